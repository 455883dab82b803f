/*
 * Drives the login screen with and without an event in its intent and checks where each kind of
 * account lands. Paid members go to payment for an event and to the event list otherwise. Unpaid
 * members get a toast, and members with a pending OTP go to OTP confirmation. A wrong password
 * leaves the screen in place with no stored user. The screen also hides sign-up when opened for an
 * event.
 */
package com.melvirio.fifa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melvirio.fifa.activity.LandingActivity;
import com.melvirio.fifa.activity.LoginActivity;
import com.melvirio.fifa.activity.OptInActivity;
import com.melvirio.fifa.activity.OtpConfirmationActivity;
import com.melvirio.fifa.activity.PaymentActivity;
import com.melvirio.fifa.activity.RegistrationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    private static LoginActivity login(boolean forEvent, String loginId, String password) {
        // The event extra is what makes login continue to payment or opt-in instead of the event
        // list.
        Intent intent = forEvent ? new Intent().putExtra("event_details", event()) : new Intent();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.etv_loginid)).setText(loginId);
        ((EditText) activity.findViewById(R.id.etvpwd)).setText(password);
        // Submits at once; the answer comes later through the main looper, which nextActivity or
        // until pumps.
        activity.findViewById(R.id.next).performClick();
        return activity;
    }

    @Test
    public void paidMemberGoesToPaymentForAnEventElseToTheEventList() throws Exception {
        // An email login for an event; the amount is the fixture's member total 1000 + 180.
        Intent payment = nextActivity(login(true, "asha@example.com", "paid123"), PaymentActivity.class);
        assertEquals("1", payment.getStringExtra("userid"));
        assertEquals(1180.0, payment.getDoubleExtra("registration_amt", 0), 0.001);

        // The login id may also be a mobile number.
        nextActivity(login(false, "9800000001", "paid123"), LandingActivity.class);
        assertTrue(storedUser().contains("\"enid\":\"1\""));
    }

    @Test
    public void unpaidMemberIsToldAndGoesToOptInForAnEventElseToTheEventList() throws Exception {
        nextActivity(login(true, "ravi@example.com", "unpaid123"), OptInActivity.class);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment Yet to Received."));

        nextActivity(login(false, "ravi@example.com", "unpaid123"), LandingActivity.class);
        assertTrue(storedUser().contains("\"enid\":\"2\""));
    }

    @Test
    public void pendingOtpGoesToOtpConfirmationWithTheUser() throws Exception {
        // A newly registered member has not confirmed the OTP; the password is the one the server
        // sent to the email.
        String[] user = register();
        Intent otp = nextActivity(login(false, user[1], passwordOf(user[1])), OtpConfirmationActivity.class);
        assertEquals(user[0], otp.getStringExtra("userid"));
        // launchfrom 3 is the value expected without an event; with an event it is 2, checked
        // below.
        assertEquals(3, otp.getIntExtra("launchfrom", -1));

        // The second login uses the mobile number.
        otp = nextActivity(login(true, user[2], passwordOf(user[1])), OtpConfirmationActivity.class);
        assertEquals(2, otp.getIntExtra("launchfrom", -1));
    }

    @Test
    public void wrongPasswordShowsTheFailureAndStays() throws Exception {
        LoginActivity activity = login(false, "asha@example.com", "wrong");
        // The failure arrives asynchronously, so the test waits for any toast before reading it.
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Failed to get Response", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An empty stored user shows the failed login saved nothing.
        assertEquals("", storedUser());
    }

    @Test
    public void signUpIsHiddenForAnEventAndOpensMemberRegistration() throws Exception {
        LoginActivity forEvent = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("event_details", event())).setup().get();
        // INVISIBLE, not GONE, so the layout keeps the button's space.
        assertEquals(View.INVISIBLE, forEvent.findViewById(R.id.signUp).getVisibility());

        LoginActivity plain = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, plain.findViewById(R.id.signUp).getVisibility());
        plain.findViewById(R.id.signUp).performClick();
        // Sign-up passes registration type "8".
        assertEquals("8", nextActivity(plain, RegistrationActivity.class).getStringExtra("registration_type"));
    }
}
