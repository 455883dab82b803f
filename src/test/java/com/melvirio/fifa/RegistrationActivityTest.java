/*
 * Drives the registration screen, whose term and state lists load from the server. Amount and tax
 * follow the registration type and the chosen term, with tax at 18 percent. Submitting creates the
 * member and sends an OTP to the mobile, then opens OTP confirmation with the amount. Empty email
 * or mobile stops at field errors. A picked document is uploaded after submit. The test checks the
 * upload by its bytes in the server's uploads folder, then downloads it again through the link in
 * the member's profile.
 */
package com.melvirio.fifa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.melvirio.fifa.activity.OtpConfirmationActivity;
import com.melvirio.fifa.activity.ProfileActivity;
import com.melvirio.fifa.activity.RegistrationActivity;
import com.melvirio.fifa.model.LoginReqDO;
import com.melvirio.fifa.model.UserDetail;
import com.melvirio.fifa.utils.RestClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public class RegistrationActivityTest extends AppTest {

    /**
     * The intent carries the registration type and, for event registrations, the fixture event.
     */
    private static RegistrationActivity start(String registrationType, boolean forEvent) throws Exception {
        Intent intent = new Intent().putExtra("registration_type", registrationType);
        if (forEvent) {
            intent.putExtra("event_details", event());
        }
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        // Ready once the term and state spinners each hold the three entries from the server.
        until(() -> ((Spinner) activity.findViewById(R.id.term)).getCount() == 3
                && ((Spinner) activity.findViewById(R.id.spinner_state)).getCount() == 3);
        return activity;
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void chooseTerm(RegistrationActivity activity, int position, String amount, String tax) throws Exception {
        ((Spinner) activity.findViewById(R.id.term)).setSelection(position);
        // The amount and tax fields update asynchronously after a term is chosen, so the test
        // waits for both values.
        until(() -> amount.equals(text(activity, R.id.amount)) && tax.equals(text(activity, R.id.tax)));
    }

    @Test
    public void submitRegistersTheMemberAndOpensOtpConfirmation() throws Exception {
        RegistrationActivity activity = start("8", false);
        // nanoTime makes the mobile, and the email built from it, unique on the shared server.
        String mobile = String.valueOf(System.nanoTime());
        set(activity, R.id.etv_firstname, "Meera");
        set(activity, R.id.email, "meera" + mobile + "@example.com");
        set(activity, R.id.mobileno, mobile);
        ((Spinner) activity.findViewById(R.id.spinner_state)).setSelection(2);
        // Choosing a state loads its cities; this state has three entries and Mysuru is the third.
        until(() -> ((Spinner) activity.findViewById(R.id.spinner_city)).getCount() == 3);
        assertEquals("Mysuru", ((Spinner) activity.findViewById(R.id.spinner_city)).getItemAtPosition(2).toString());
        // Term 1 costs 5000.0 with tax 900.0, which is 18 percent.
        chooseTerm(activity, 1, "5000.0", "900.0");

        // This button submits the registration.
        activity.findViewById(R.id.iv_sinin).performClick();
        Intent otp = nextActivity(activity, OtpConfirmationActivity.class);
        assertEquals(5, otp.getIntExtra("launchfrom", -1));
        // 5000 + 900 = 5900, the amount passed on for payment after the OTP.
        assertEquals(5900.0, otp.getDoubleExtra("registration_amt", 0), 0.001);
        // The server recorded an OTP message sent to the new member's mobile.
        assertTrue(server.sentTo(mobile).startsWith("Your FIFA OTP is "));
        assertTrue(otp.getStringExtra("userid").matches("\\d+"));
    }

    @Test
    public void emptyEmailAndMobileStopTheRegistration() throws Exception {
        RegistrationActivity activity = start("8", false);
        activity.findViewById(R.id.iv_sinin).performClick();

        // Each empty field gets its own error text; the email message ends with a space.
        assertEquals("Please enter your email id ", ((EditText) activity.findViewById(R.id.email)).getError().toString());
        assertEquals("Please enter your mobile number", ((EditText) activity.findViewById(R.id.mobileno)).getError().toString());
        // No answer is expected, so the test waits a fixed time and drains the looper to let any
        // late start show up.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void opensWithAStoredUsersPhotoNameThatIsNotALink() throws Exception {
        // The stored photo name is a bare file name, not a link; the screen must still open and
        // take the email from the stored user.
        storeUser("{\"enid\":\"2\",\"email\":\"ravi@example.com\",\"pan_photo\":\"pan.png\",\"payment_flg\":\"-1\"}");
        assertEquals("ravi@example.com", text(start("7", true), R.id.email));
    }

    @Test
    public void amountAndTaxFollowTheRegistrationTypeAndTerm() throws Exception {
        // Type "6" with an event hides the term list and charges the fixture's non-member rate:
        // 2000.0 and 360.0 tax.
        RegistrationActivity eventOnly = start("6", true);
        assertEquals(View.GONE, eventOnly.findViewById(R.id.term).getVisibility());
        assertEquals("2000.0", text(eventOnly, R.id.amount));
        assertEquals("360.0", text(eventOnly, R.id.tax));

        // Type "7" starts at the member rate of 1000.0; term 2 then gives 13000.0 with 2340.0 tax
        // (18 percent).
        RegistrationActivity memberForEvent = start("7", true);
        assertEquals(View.VISIBLE, memberForEvent.findViewById(R.id.term).getVisibility());
        assertEquals("1000.0", text(memberForEvent, R.id.amount));
        chooseTerm(memberForEvent, 2, "13000.0", "2340.0");

        RegistrationActivity member = start("8", false);
        // Type "8" without an event shows 0.0 until a term is chosen.
        assertEquals("0.0", text(member, R.id.amount));
        chooseTerm(member, 1, "5000.0", "900.0");
    }

    @Test
    public void aPickedDocumentIsUploadedAfterSubmitAndServedInTheMembersProfile() throws Exception {
        RegistrationActivity activity = start("8", false);
        // The content is unique, so this upload can be told apart from earlier ones in the shared
        // uploads folder.
        byte[] photo = ("aadhaar scan " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        File file = File.createTempFile("aadhaar", ".jpg");
        Files.write(file.toPath(), photo);

        pick(activity, R.id.iv_adhar, file);
        // Picking adds one thumbnail to the image container.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_imagecontainer)).getChildCount());

        String mobile = String.valueOf(System.nanoTime());
        set(activity, R.id.email, "scan" + mobile + "@example.com");
        set(activity, R.id.mobileno, mobile);
        activity.findViewById(R.id.iv_sinin).performClick();
        nextActivity(activity, OtpConfirmationActivity.class);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The upload finishes after the OTP screen opens, so the test polls for a file ending in
        // "_.jpg" with exactly these bytes.
        until(() -> {
            // listFiles returns null when the folder cannot be read; that round then counts as not
            // found.
            File[] files = uploads.listFiles((dir, name) -> name.endsWith("_.jpg"));
            for (File uploaded : files == null ? new File[0] : files) {
                if (Arrays.equals(photo, Files.readAllBytes(uploaded.toPath()))) {
                    return true;
                }
            }
            return false;
        });

        LoginReqDO login = new LoginReqDO();
        login.setReqid("20185001");
        login.setLoginid(mobile);
        // Logs in by mobile with the password the server emailed, then stores the returned member
        // as the signed-in user.
        login.setPwd(passwordOf("scan" + mobile + "@example.com"));
        UserDetail member = RestClient.getClient(null, null, false).requestLogin(login).execute().body().getData().get(0);
        storeUser(new Gson().toJson(member));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The profile shows the stored member.
        assertEquals(mobile, text(profile, R.id.mobileno));
        // Downloads the photo from the server's link into the temp file, replacing it, and then
        // compares it with the bytes that were picked.
        try (InputStream in = new URL(member.getAadharPhoto()).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertArrayEquals(photo, Files.readAllBytes(file.toPath()));
    }
}
