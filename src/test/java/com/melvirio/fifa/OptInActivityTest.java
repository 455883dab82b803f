/*
 * Checks the opt-in screen built for the fixture event. Its rate, tax and total follow the chosen
 * user option and registration choice. Continue goes to payment for a paid member, and refuses an
 * unpaid one with a toast. For a guest it goes to login, or to registration when the guest chooses
 * not-registered with register now.
 */
package com.melvirio.fifa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melvirio.fifa.activity.LoginActivity;
import com.melvirio.fifa.activity.OptInActivity;
import com.melvirio.fifa.activity.PaymentActivity;
import com.melvirio.fifa.activity.RegistrationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OptInActivityTest extends AppTest {

    private static OptInActivity start() {
        Intent intent = new Intent().putExtra("event_details", event());
        return Robolectric.buildActivity(OptInActivity.class, intent).setup().get();
    }

    private static String text(OptInActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Rate and tax are shown as the event's strings, while the total is a double, so 1000 and 180
     * give "1180.0".
     */
    private static void assertPrices(OptInActivity activity, String rate, String tax, String total) {
        assertEquals(rate, text(activity, R.id.tv_event_rate));
        assertEquals(tax, text(activity, R.id.tv__taxval));
        assertEquals(total, text(activity, R.id.tv__totalval));
    }

    @Test
    public void pricesFollowTheUserAndRegistrationType() {
        OptInActivity activity = start();
        assertEquals("Annual Members Meet", text(activity, R.id.tv_eventname));
        // The screen opens on member pricing: 1000 + 180 = 1180.0.
        assertPrices(activity, "1000", "180", "1180.0");

        // The non-member option switches to 2000 + 360 = 2360.0.
        activity.findViewById(R.id.radio_nonRegUser).performClick();
        assertPrices(activity, "2000", "360", "2360.0");
        // Choosing register now brings back member pricing, and skip returns to the non-member
        // pricing.
        activity.findViewById(R.id.radiobtn_regnow).performClick();
        assertPrices(activity, "1000", "180", "1180.0");
        activity.findViewById(R.id.radiobtn_skip).performClick();
        assertPrices(activity, "2000", "360", "2360.0");

        activity.findViewById(R.id.radio_regUser).performClick();
        assertPrices(activity, "1000", "180", "1180.0");
    }

    @Test
    public void continueGoesToPaymentLoginOrRegistration() throws Exception {
        // payment_flg "0" marks a paid member; continue sends registration type "6" and the member
        // total.
        storeUser("{\"enid\":\"1\",\"payment_flg\":\"0\",\"otp_flg\":0}");
        OptInActivity paid = start();
        paid.findViewById(R.id.btn_continue).performClick();
        Intent payment = nextActivity(paid, PaymentActivity.class);
        assertEquals(1180.0, payment.getDoubleExtra("registration_amt", 0), 0.001);
        assertEquals("6", payment.getStringExtra("registration_type"));

        storeUser("{\"enid\":\"2\",\"payment_flg\":\"-1\",\"otp_flg\":0}");
        OptInActivity unpaid = start();
        unpaid.findViewById(R.id.btn_continue).performClick();
        // An unpaid member is stopped on this screen; only the toast answers.
        assertNull(shadowOf(unpaid).getNextStartedActivity());
        assertEquals("Sorry For inconvenience..Your member confirmation fees yet to received. please continue with non-register option.",
                ShadowToast.getTextOfLatestToast());

        storeUser("");
        OptInActivity guest = start();
        guest.findViewById(R.id.btn_continue).performClick();
        // A guest on the default registered option is sent to log in.
        nextActivity(guest, LoginActivity.class);

        guest.findViewById(R.id.radio_nonRegUser).performClick();
        guest.findViewById(R.id.radiobtn_regnow).performClick();
        guest.findViewById(R.id.btn_continue).performClick();
        Intent registration = nextActivity(guest, RegistrationActivity.class);
        // Not registered with register now gives registration type "7" and user type "5".
        assertEquals("7", registration.getStringExtra("registration_type"));
        assertEquals("5", registration.getStringExtra("user_type"));
    }
}
