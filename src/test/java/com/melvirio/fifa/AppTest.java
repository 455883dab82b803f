/*
 * Base class for the Robolectric screen tests, which all talk to one local backend server over
 * loopback. The first startServer call creates that server with a temporary uploads folder and
 * publishes its address in a system property. Later calls reuse the same server. Answers from the
 * server land on the main looper, so until and answer pump that looper, and awaitRequests drains
 * it after each test. The other helpers read started intents, drive the image picker, and store or
 * read the signed-in user's JSON. They also register members through the app's own client and read
 * back the OTPs and passwords the server sends.
 */
package com.melvirio.fifa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.Gson;
import com.melvirio.fifa.model.EventListResDO;
import com.melvirio.fifa.model.RegistrationReqDO;
import com.melvirio.fifa.utils.RestClient;
import com.melvirio.fifa.utils.SharedPreference;
import com.nguyenhoanglam.imagepicker.model.Image;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

// Runs the app under Robolectric against the backend stand-in, started once on a free loopback port
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so every test class and test shares one server, and its records (members, payments,
     * sent messages) build up across tests.
     */
    protected static BackendServer server;
    protected static File uploads;
    /**
     * Counts registrations in this JVM; register joins it with nanoTime so that no two generated
     * emails are the same.
     */
    private static int registered;

    @BeforeClass
    public static void startServer() throws IOException {
        // Only the first call builds a server; while the field stays set, later test classes reuse
        // it and its uploads folder.
        if (server == null) {
            uploads = Files.createTempDirectory("uploads").toFile();
            // Port 0 lets the operating system choose a free port, which getPort then reports.
            server = new BackendServer(InetAddress.getLoopbackAddress(), 0, uploads);
            System.setProperty("fifa.server.url", "http://127.0.0.1:" + server.getPort() + "/");
        }
    }

    // Lets the requests still on their way (OkHttp names its thread after the call's URL) answer while this
    // test's activities live, so that no answer reaches the next test's main looper before it has an application
    @After
    public void awaitRequests() throws Exception {
        // until idles the looper on each round, so answers that arrive during the wait are
        // delivered, not left for the next test.
        until(() -> {
            Thread.sleep(50);
            return shadowOf(Looper.getMainLooper()).isIdle()
                    && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http"));
        });
    }

    // Runs the main looper, where the server's answers arrive, until the condition holds (10 s at most)
    protected static void until(Callable<Boolean> condition) throws Exception {
        // Deadline of 10 000 ms from now.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every task queued on the main looper, including answers posted from network
            // threads, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The condition is checked before this deadline test, so a condition that first holds
            // on the last round still passes.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    // Waits for one answer of the server and runs its callback
    protected static void answer() throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        // Polls until something is queued on the main looper; after 10 s it simply goes on, and
        // does not fail as until does.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextActivity(Activity activity, Class<? extends Activity> expected) throws Exception {
        // A one-slot array lets the lambda hand the intent out, since a captured local must be
        // effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after it.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertTrue(next[0].getComponent().getClassName(), next[0].getComponent().getClassName().equals(expected.getName()));
        return next[0];
    }

    // Taps a camera icon, chooses Gallery and picks the file in the image picker
    protected static void pick(Activity activity, int icon, File file) {
        activity.findViewById(icon).performClick();
        // The item goes straight to onContextItemSelected; no menu is really shown.
        activity.onContextItemSelected(new RoboMenuItem(2));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // startActivityForResult also records the picker in the plain started list; this drops it
        // so the test's nextActivity sees the real next screen.
        shadowOf(activity).getNextStartedActivity();
        ArrayList<Image> images = new ArrayList<>(Arrays.asList(new Image(7, file.getName(), file.getPath())));
        // Replies as the picker would, with RESULT_OK and the chosen image list under the
        // ImagePickerImages extra.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
    }

    /**
     * Walks the tree depth-first and collects the text of every view with this id in layout order;
     * list rows share ids, so findViewById would give only the first.
     */
    protected static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }

    protected static EventListResDO.EventDetail event() {
        // Fixture event 101: member 1000 plus tax 180 gives 1180, and non-member 2000 plus 360
        // gives 2360, the totals the tests expect.
        return new Gson().fromJson("{\"eid\":\"101\",\"ename\":\"Annual Members Meet\",\"memrate\":\"1000\","
                + "\"memratetax\":\"180\",\"nmemrate\":\"2000\",\"nmemratetax\":\"360\"}", EventListResDO.EventDetail.class);
    }

    protected static void storeUser(String json) {
        // Sets the signed-in user as JSON; the tests store "" to stand for no user.
        SharedPreference.getInstance(RuntimeEnvironment.getApplication()).setStringValue("userdetails", json);
    }

    protected static String storedUser() {
        return SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getStringValue("userdetails", "");
    }

    // Registers a new member through the app's client; answers {userid, email, mobile}
    protected static String[] register() throws IOException {
        registered++;
        // For example, the third call gives member3-<nanoTime>@example.com.
        String email = "member" + registered + "-" + System.nanoTime() + "@example.com";
        String mobile = String.valueOf(System.nanoTime());
        RegistrationReqDO req = new RegistrationReqDO();
        req.setReqid("20185010");
        req.setFirstName("New");
        req.setEmail(email);
        req.setMobileno(mobile);
        // Synchronous call on the test thread, so it needs no looper; it returns the server's new
        // user id.
        String userid = RestClient.getClient(null, null, false).requestRegistration(req).execute().body().getUserid();
        return new String[] {userid, email, mobile};
    }

    protected static String otpOf(String mobile) {
        String message = server.sentTo(mobile);
        // Keeps the last six characters of the last message sent to the mobile; "Your FIFA OTP is
        // 123456" gives "123456".
        return message.substring(message.length() - 6);
    }

    protected static String passwordOf(String email) {
        String message = server.sentTo(email);
        // Keeps the text after the last space of the message sent to the email, for example "...
        // is k7Qp2x" gives "k7Qp2x".
        return message.substring(message.lastIndexOf(' ') + 1);
    }
}
