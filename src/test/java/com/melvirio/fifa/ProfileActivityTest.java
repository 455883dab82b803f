/*
 * Checks the profile screen against server records that fetch reads through a silent-login
 * request. The stored user's fields and dropdowns show that user's data once the city lists load.
 * Updating with picked photos changes the record on the server and returns to the event list. A
 * stored photo name that is not a link is sent so the server keeps it under its uploads path. A
 * refused update shows the server's message.
 */
package com.melvirio.fifa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.melvirio.fifa.activity.LandingActivity;
import com.melvirio.fifa.activity.ProfileActivity;
import com.melvirio.fifa.model.SilentReqDO;
import com.melvirio.fifa.model.UserDetail;
import com.melvirio.fifa.utils.RestClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ProfileActivityTest extends AppTest {

    /**
     * A synchronous call that returns the first record of the answer; it seeds the stored user and
     * later reads the server's state back.
     */
    private static UserDetail fetch(String userid) throws Exception {
        SilentReqDO req = new SilentReqDO();
        req.setReqid("20185024");
        req.setUserid(userid);
        return RestClient.getClient(null, null, false).requestSilentLogin(req).execute().body().getData().get(0);
    }

    private static String selected(ProfileActivity activity, int id) {
        // The selected item is null while the spinner has no items, which until treats as not
        // ready.
        Object item = ((Spinner) activity.findViewById(id)).getSelectedItem();
        return item == null ? null : item.toString();
    }

    @Test
    public void showsTheStoredUserWithItsDropdownsSelected() throws Exception {
        storeUser(new Gson().toJson(fetch("1")));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        assertEquals("Asha", ((EditText) activity.findViewById(R.id.etv_firstname)).getText().toString());
        assertEquals("ABCDE1234F", ((EditText) activity.findViewById(R.id.panno)).getText().toString());
        // The city lists load asynchronously, so both city spinners are awaited before the other
        // dropdowns are checked.
        until(() -> "Pune".equals(selected(activity, R.id.spinner_city)) && "Mumbai".equals(selected(activity, R.id.spinner_res_city)));
        assertEquals("Maharashtra", selected(activity, R.id.spinner_state));
        assertEquals("Indian", selected(activity, R.id.spinner_nationality));
        assertEquals("Trader", selected(activity, R.id.spinner_business_type));
    }

    @Test
    public void updateChangesTheUserOnTheServerAndReturnsToTheEventList() throws Exception {
        String[] user = register();
        storeUser(new Gson().toJson(fetch(user[0])));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // A new member has no state, so the "Select State" entry shows once the list is loaded.
        until(() -> "Select State".equals(selected(activity, R.id.spinner_state)));
        ((EditText) activity.findViewById(R.id.etv_firstname)).setText("Renamed");
        activity.findViewById(R.id.radiobtn_life).performClick();
        // Picks two images, so the update has photos to upload with the record.
        pick(activity, R.id.iv_adhar, File.createTempFile("aadhaar", ".jpg"));
        pick(activity, R.id.iv_userlogo, File.createTempFile("photo", ".jpg"));

        activity.findViewById(R.id.btn_update).performClick();
        nextActivity(activity, LandingActivity.class);
        // Only the event list was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Renamed", fetch(user[0]).getFirstName());
        // The email is unchanged, so the update kept the fields it did not edit.
        assertEquals(user[1], fetch(user[0]).getEmail());
    }

    @Test
    public void opensWithoutAStoredUserAndFillsTheDropdowns() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        until(() -> "Select State".equals(selected(activity, R.id.spinner_res_state))
                && ((Spinner) activity.findViewById(R.id.spinner_nationality)).getCount() > 1
                && ((Spinner) activity.findViewById(R.id.spinner_business_type)).getCount() > 1);
    }

    @Test
    public void keepsAStoredPhotoNameThatIsNotALink() throws Exception {
        String[] user = register();
        // Puts a photo name as the first JSON key; for example {"enid":"5",...} becomes
        // {"aadhar_photo":"aadhaar.png","enid":"5",...}.
        storeUser(new Gson().toJson(fetch(user[0])).replaceFirst("\\{", "{\"aadhar_photo\":\"aadhaar.png\","));
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.findViewById(R.id.btn_update).performClick();
        nextActivity(activity, LandingActivity.class);
        // After the update the server gives the photo its uploads path, ending in
        // /uploads/aadhaar.png.
        assertTrue(fetch(user[0]).getAadharPhoto().endsWith("/uploads/aadhaar.png"));
    }

    @Test
    public void refusedUpdateShowsTheServersMessage() throws Exception {
        // User 999 is unknown to the server, so the update is refused.
        storeUser("{\"enid\":\"999\",\"payment_flg\":\"0\",\"otp_flg\":0,\"nationality\":\"1\"}");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.findViewById(R.id.btn_update).performClick();

        // The server's own refusal text is shown as the toast.
        until(() -> "Unknown user".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
