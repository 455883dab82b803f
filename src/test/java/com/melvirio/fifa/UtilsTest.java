/*
 * Checks that Utils.convertStringFormat turns a server timestamp into the card's day/month/year
 * date.
 */
package com.melvirio.fifa;

import static org.junit.Assert.assertEquals;

import com.melvirio.fifa.utils.Utils;

import org.junit.Test;

public class UtilsTest {
    private static final String SERVER_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    @Test
    public void convertsTheServersDateForTheCardAndKeepsAValueThatDoesNotMatch() {
        assertEquals("20/12/2026", Utils.convertStringFormat("2026-12-20T23:59:59.000Z", SERVER_DATE, "dd/MM/yyyy"));
        // Text that the server pattern cannot parse is returned as given, with no exception.
        assertEquals("soon", Utils.convertStringFormat("soon", SERVER_DATE, "dd/MM/yyyy"));
    }
}
