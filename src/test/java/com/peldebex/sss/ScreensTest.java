/*
 * Opens each of the app's activities under Robolectric with the extras it reads, and checks that
 * each one shows content and does not finish at once. The extras are built first: a student map
 * with every field set to the text "null", and a small PDF file written to the app's cache
 * directory. The activities are then set up one after another in the order they were added, with
 * the looper idled after each.
 */
package com.peldebex.sss;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every activity of the manifest opens with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyActivityOpens() throws Exception {
        HashMap<String, String> student = new HashMap<>();
        // These are the keys the Feedback and address screens get in their "hashmap" extra. Every
        // value is the literal text "null", not a Java null.
        for (String key : new String[]{"CAMPUS_CODE", "SOL_ROLL_NO", "STUDENT_NAME", "ADDRESS1", "ADDRESS2",
                "ADDRESS3", "STATE", "COUNTRY", "CITY", "PIN", "TEL_NO"}) {
            student.put(key, "null");
        }
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.pdf");
        // Only a PDF header and end marker are written, which is just enough for ShowPdf to be
        // given a real file path.
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        }
        // LinkedHashMap keeps insertion order, so the screens open in the order they are listed,
        // starting with Splash.
        Map<Class<? extends Activity>, Intent> screens = new LinkedHashMap<>();
        screens.put(Splash.class, new Intent());
        screens.put(MainActivity.class, new Intent());
        screens.put(MainActivity_old.class, new Intent());
        screens.put(forgotActivity.class, new Intent());
        screens.put(Feedback.class, new Intent().putExtra("hashmap", student));
        screens.put(Update_addressActivity.class, new Intent().putExtra("hashmap", student));
        screens.put(WebView_activity.class, new Intent().putExtra("webview_URL", "file:///android_asset/contact.html"));
        screens.put(OnlineService.class, new Intent().putExtra("Link", "http://portal.example/"));
        screens.put(Pcp.class, new Intent());
        screens.put(Send_Sms.class, new Intent().putExtra("message_phonenumber", new String[]{"SOL ENRN 15-1-01-000001"}));
        screens.put(VideoPlayer.class, new Intent());
        screens.put(ShowPdf.class, new Intent().putExtra("Path", pdf));
        screens.put(FacebookSOL.class, new Intent());
        screens.put(GoogleMapActivity.class, new Intent());
        for (Map.Entry<Class<? extends Activity>, Intent> screen : screens.entrySet()) {
            // setClass fills in the component, so each extra-carrying intent is addressed to the
            // activity it is paired with.
            Intent intent = screen.getValue().setClass(RuntimeEnvironment.getApplication(), screen.getKey());
            Activity activity = Robolectric.buildActivity(screen.getKey(), intent).setup().get();
            // Work the activity posts during setup runs here, so a screen that finishes or clears
            // itself in a posted step still fails the checks below.
            TestSupport.idle();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertNotNull(screen.getKey().getSimpleName() + " shows its content", content.getChildAt(0));
            // A screen that calls finish() during startup, for example because of a missing extra,
            // fails here, and the message names it.
            assertFalse(screen.getKey().getSimpleName() + " stays open", activity.isFinishing());
        }
    }
}
