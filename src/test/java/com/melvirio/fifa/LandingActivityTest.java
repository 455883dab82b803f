/*
 * Checks the event list screen against the server's three events. It shows one card per event with
 * its name, description, date and rates. The search bar filters the cards and clearing it shows
 * them all again. The user icon opens login or profile depending on whether a user is stored. A
 * silent login at start replaces the stored user with the server's record. The opt-in button
 * routes by the stored user's payment flag.
 */
package com.melvirio.fifa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvirio.fifa.activity.LandingActivity;
import com.melvirio.fifa.activity.LoginActivity;
import com.melvirio.fifa.activity.OptInActivity;
import com.melvirio.fifa.activity.PaymentActivity;
import com.melvirio.fifa.activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class LandingActivityTest extends AppTest {

    /**
     * Events arrive asynchronously from the server, so the screen counts as ready only once all
     * three cards are drawn.
     */
    private LandingActivity startWithEvents() throws Exception {
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        until(() -> texts(activity.getWindow().getDecorView(), R.id.tv_eventname).size() == 3);
        return activity;
    }

    @Test
    public void showsTheTitleAndACardPerEvent() throws Exception {
        LandingActivity activity = startWithEvents();
        View root = activity.getWindow().getDecorView();

        assertEquals(activity.getString(R.string.fifa_events), ((TextView) activity.findViewById(R.id.tv_label)).getText().toString());
        // Card order follows the server's order; the first card is event 101.
        assertEquals(Arrays.asList("Annual Members Meet", "Tax Workshop", "Export Fair"), texts(root, R.id.tv_eventname));
        // Description, member rate and non-member rate are checked on the first card only.
        assertEquals("The federation's yearly gathering of members.", texts(root, R.id.tv_eventdesc).get(0));
        assertEquals(Arrays.asList("20/12/2026", "15/01/2027", "02/02/2027"), texts(root, R.id.tv_eventdate));
        assertEquals("1000", texts(root, R.id.tv_memberrate).get(0));
        assertEquals("2000", texts(root, R.id.tv_nonmemberrate).get(0));
    }

    @Test
    public void searchFiltersOnTheTagAndClearShowsAllAgain() throws Exception {
        LandingActivity activity = startWithEvents();
        View root = activity.getWindow().getDecorView();
        View searchBar = activity.findViewById(R.id.rl_search_bar_layout);

        // The search bar starts hidden and is shown by the search icon.
        activity.findViewById(R.id.iv_searchicon).performClick();
        assertEquals(View.VISIBLE, searchBar.getVisibility());
        ((EditText) activity.findViewById(R.id.edt_search)).setText("GST");
        assertEquals(Arrays.asList("Tax Workshop"), texts(root, R.id.tv_eventname));

        // Clearing hides the bar again and restores all three cards.
        activity.findViewById(R.id.clear_search).performClick();
        assertEquals(View.GONE, searchBar.getVisibility());
        assertEquals(3, texts(root, R.id.tv_eventname).size());
    }

    @Test
    public void userIconOpensLoginWithoutAUserAndProfileWithOne() throws Exception {
        // Nothing is stored yet, so this screen starts as a guest.
        LandingActivity guest = Robolectric.buildActivity(LandingActivity.class).setup().get();
        guest.findViewById(R.id.iv_usericon).performClick();
        nextActivity(guest, LoginActivity.class);

        // The stored user is read when an activity starts, so a new activity is built after
        // storing.
        storeUser("{\"enid\":\"1\",\"payment_flg\":\"0\",\"otp_flg\":0}");
        LandingActivity member = Robolectric.buildActivity(LandingActivity.class).setup().get();
        member.findViewById(R.id.iv_usericon).performClick();
        nextActivity(member, ProfileActivity.class);
    }

    @Test
    public void silentLoginStoresTheUserAgain() throws Exception {
        // The stored first name is Old, which differs from the server's record for user 2, so the
        // stored JSON can only match after the silent login's answer is saved.
        storeUser("{\"enid\":\"2\",\"first_name\":\"Old\",\"payment_flg\":\"-1\",\"otp_flg\":0}");
        Robolectric.buildActivity(LandingActivity.class).setup();

        until(() -> storedUser().contains("\"first_name\":\"Ravi\""));
    }

    @Test
    public void optInRoutesByThePaymentFlag() throws Exception {
        // payment_flg "0" leads to payment, with the member total 1000 + 180 = 1180.
        storeUser("{\"enid\":\"1\",\"payment_flg\":\"0\",\"otp_flg\":0}");
        LandingActivity paid = startWithEvents();
        clickFirstOptIn(paid);
        Intent payment = nextActivity(paid, PaymentActivity.class);
        assertEquals(1180.0, payment.getDoubleExtra("registration_amt", 0), 0.001);
        assertEquals("1", payment.getStringExtra("userid"));

        // payment_flg "-1" leads to opt-in with a toast saying the membership fee has not been
        // received.
        storeUser("{\"enid\":\"2\",\"payment_flg\":\"-1\",\"otp_flg\":0}");
        LandingActivity unpaid = startWithEvents();
        clickFirstOptIn(unpaid);
        nextActivity(unpaid, OptInActivity.class);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("member confirmation fees yet to received"));

        // An empty stored user acts as a guest, who goes to opt-in with the chosen event.
        storeUser("");
        LandingActivity guest = startWithEvents();
        clickFirstOptIn(guest);
        assertEquals("101", ((com.melvirio.fifa.model.EventListResDO.EventDetail)
                nextActivity(guest, OptInActivity.class).getSerializableExtra("event_details")).getEid());
    }

    private static void clickFirstOptIn(LandingActivity activity) {
        // findViewById on the decor view returns the first matching button in layout order, that
        // of event 101.
        View button = activity.getWindow().getDecorView().findViewById(R.id.btn_optin);
        button.performClick();
    }
}
