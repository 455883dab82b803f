/*
 * Checks the payment screen opened with the fixture event and amount 1180.0. Pay sends the payment
 * to the server, which records it as pending. The app then shows a toast and returns to the event
 * list. For a user the server does not know, the server's message appears and the screen stays.
 */
package com.melvirio.fifa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvirio.fifa.activity.LandingActivity;
import com.melvirio.fifa.activity.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PaymentActivityTest extends AppTest {

    private static PaymentActivity pay(String userid) {
        Intent intent = new Intent().putExtra("userid", userid).putExtra("event_details", event())
                .putExtra("registration_amt", 1180.0).putExtra("registration_type", "6").putExtra("launchfrom", 6);
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // Pays right after setup; the server's answer is handled through the main looper.
        activity.findViewById(R.id.btn_pay).performClick();
        return activity;
    }

    @Test
    public void payRecordsAnOfflinePaymentAndReturnsToTheEventList() throws Exception {
        PaymentActivity activity = pay("2");
        assertEquals("Annual Members Meet", ((TextView) activity.findViewById(R.id.tv_eventname)).getText().toString());
        assertEquals("1180.0", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());

        nextActivity(activity, LandingActivity.class);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment of 1180.0 recorded"));
        // The server is shared across tests, so this payment is the last one in its list, not the
        // only one.
        List<JsonObject> payments = server.getPayments();
        JsonObject payment = payments.get(payments.size() - 1);
        assertEquals("2", payment.get("userid").getAsString());
        assertEquals("101", payment.get("eventid").getAsString());
        // paymenttype "9" and status pending are the fixed values the test expects the server to
        // record.
        assertEquals("9", payment.get("paymenttype").getAsString());
        assertEquals("6", payment.get("registrationtype").getAsString());
        assertEquals("pending", payment.get("status").getAsString());
    }

    @Test
    public void refusedPaymentShowsTheMessageAndStays() throws Exception {
        // The server knows no user 999 and answers with its own message.
        PaymentActivity activity = pay("999");
        until(() -> "Unknown user".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
