/*
 * Checks OTP confirmation for members registered through the app's client. A correct OTP stores
 * the user with otp_flg 0 and continues by the launchfrom extra: 4 leads to payment, 3 to login
 * and 2 to opt-in. The payment screen receives the forwarded user id, amount and registration
 * type. A wrong OTP leaves the screen open and stores nothing.
 */
package com.melvirio.fifa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melvirio.fifa.activity.LoginActivity;
import com.melvirio.fifa.activity.OptInActivity;
import com.melvirio.fifa.activity.OtpConfirmationActivity;
import com.melvirio.fifa.activity.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OtpConfirmationActivityTest extends AppTest {

    private static OtpConfirmationActivity verify(String userid, int launchFrom, String otp) {
        // Event, amount and registration type are given so the payment route has values to
        // forward.
        Intent intent = new Intent().putExtra("userid", userid).putExtra("launchfrom", launchFrom)
                .putExtra("event_details", event()).putExtra("registration_amt", 1180.0).putExtra("registration_type", "7");
        OtpConfirmationActivity activity = Robolectric.buildActivity(OtpConfirmationActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.etv_otp)).setText(otp);
        // Verifying sends the OTP to the server; the result arrives through the main looper.
        activity.findViewById(R.id.btn_verify).performClick();
        return activity;
    }

    @Test
    public void verifiedOtpStoresTheUserAndContinuesByLaunchFrom() throws Exception {
        String[] user = register();
        // otpOf reads the real code the server sent to the member's mobile.
        Intent payment = nextActivity(verify(user[0], 4, otpOf(user[2])), PaymentActivity.class);
        assertEquals(user[0], payment.getStringExtra("userid"));
        assertEquals(1180.0, payment.getDoubleExtra("registration_amt", 0), 0.001);
        assertEquals("7", payment.getStringExtra("registration_type"));
        // otp_flg 0 in the stored JSON shows the confirmed record was saved.
        assertTrue(storedUser().contains("\"enid\":\"" + user[0] + "\"") && storedUser().contains("\"otp_flg\":0"));

        String[] forLogin = register();
        // Each route uses a fresh member, so no OTP is verified twice.
        nextActivity(verify(forLogin[0], 3, otpOf(forLogin[2])), LoginActivity.class);

        String[] forOptIn = register();
        nextActivity(verify(forOptIn[0], 2, otpOf(forOptIn[2])), OptInActivity.class);
    }

    @Test
    public void wrongOtpStaysOnTheScreen() throws Exception {
        String[] user = register();
        // Chooses a code different from the real one: 111111 if the real OTP is 000000, else
        // 000000.
        String wrong = otpOf(user[2]).equals("000000") ? "111111" : "000000";
        Activity activity = verify(user[0], 4, wrong);
        // Waits for the server's refusal, so the checks below do not pass before any answer has
        // come.
        answer();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("", storedUser());
    }
}
