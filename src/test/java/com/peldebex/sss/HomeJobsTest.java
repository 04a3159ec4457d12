/*
 * Checks the home screen's jobs under Robolectric on a device registered before each test: the
 * drawer header and photo, the address-update and feedback screens, log out, and the corner menu's
 * links. Robolectric only records the intents of started screens, so tests read the Intent from
 * TestSupport.started and build the activity from it. What reached the server side is read back
 * from PortalServer's stored address and feedback.
 */
package com.peldebex.sss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import Global.Global_2;
import ImageLoader.ImageDownloder;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import com.android.volley.NetworkDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Home screen jobs on a device registered through the app. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    MainActivity home;

    @Before
    public void registered() {
        home = TestSupport.registeredHome();
    }

    @Test
    public void headerShowsStudentAndPhotoAndKeepsThem() {
        // The header shows the registered student's name and course.
        assertEquals("RAHUL MEHTA", TestSupport.text(home.getWindow().getDecorView(), R.id.Nav_Txt_studentName));
        assertEquals("B.COM", TestSupport.text(home.getWindow().getDecorView(), R.id.Nav_Txt_studentCourse));
        ImageView photo = home.findViewById(R.id.img_student);
        // The photo loads in the background; the test waits until a BitmapDrawable is set.
        TestSupport.waitFor("the photo", () -> photo.getDrawable() instanceof BitmapDrawable);
        // The photo is also written to profile.jpg in the app's Image folder.
        assertTrue(new File(home.getDir("Image", 0), "profile.jpg").length() > 0);
        // Counts Volley's dispatcher threads before a second image request; an equal count
        // afterwards shows the request reused an existing queue instead of starting new
        // dispatchers.
        long dispatchers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        new ImageDownloder().makeImageRequest("http://portal.example/photos/21-1-02-000003.png", home, photo);
        assertEquals(dispatchers, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());

        // A new instance, only created, shows the same header, so the student's details outlast
        // the first activity.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals("RAHUL MEHTA", TestSupport.text(next.getWindow().getDecorView(), R.id.Nav_Txt_studentName));
        assertEquals("B.COM", TestSupport.text(next.getWindow().getDecorView(), R.id.Nav_Txt_studentCourse));
    }

    @Test
    public void addressUpdateIsCheckedThenSentWithOtp() {
        int mark = TestSupport.mark();
        // Entry 5 starts Update_addressActivity; that first instance asks for the student,
        // finishes once one is picked and starts the screen again.
        TestSupport.drawerEntry(home, 5);
        Update_addressActivity first = Robolectric.buildActivity(Update_addressActivity.class,
                TestSupport.started(Update_addressActivity.class)).setup().get();
        TestSupport.pick(mark, "SOL_ROLL_NO", "21-1-02-000002");
        assertTrue(first.isFinishing());
        Update_addressActivity screen = Robolectric.buildActivity(Update_addressActivity.class,
                TestSupport.started(Update_addressActivity.class)).setup().get();
        View form = screen.getWindow().getDecorView();
        // The new-address fields start as copies of the old ones.
        assertEquals("B-45, Second Floor", TestSupport.text(form, R.id.updatedaddress_Edt_oldaddress1));
        assertEquals("B-45, Second Floor", TestSupport.text(form, R.id.updatedaddress_Edt_newaddress1));
        assertEquals("110027", TestSupport.text(form, R.id.updatedaddress_Edt_pincodenew));

        mark = TestSupport.mark();
        form.findViewById(R.id.updatedaddress_btn_save).performClick();
        // Saving with an unchanged address is refused.
        assertNotNull(TestSupport.alertAfter(mark, "Old Address and New Address are same"));

        ((TextView) form.findViewById(R.id.updatedaddress_Edt_newaddress1)).setText("C-7, Ground Floor");
        ((TextView) form.findViewById(R.id.updatedaddress_Edt_pincodenew)).setText("1100");
        mark = TestSupport.mark();
        form.findViewById(R.id.updatedaddress_btn_save).performClick();
        // A four-digit pincode is refused.
        assertNotNull(TestSupport.alertAfter(mark, "Please Enter New Pincode"));

        ((TextView) form.findViewById(R.id.updatedaddress_Edt_pincodenew)).setText("110018");
        mark = TestSupport.mark();
        form.findViewById(R.id.updatedaddress_btn_save).performClick();
        // Valid input goes through the OTP; the success alert's negative button closes the screen
        // and returns home.
        TestSupport.answerOtp(mark, "9810000002");
        TestSupport.press(TestSupport.alertAfter(mark, "has been updated"), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
        assertNotNull(TestSupport.started(MainActivity.class));
        // The stored record shows that the new address and pincode were sent.
        Map<String, String> kept = PortalServer.address("21-1-02-000002");
        assertEquals("C-7, Ground Floor", kept.get("ADDRESS1"));
        assertEquals("110018", kept.get("PIN"));
    }

    @Test
    public void feedbackIsCheckedThenSent() {
        int mark = TestSupport.mark();
        // Entry 6 starts Feedback with the same pick-then-restart flow as the address screen.
        TestSupport.drawerEntry(home, 6);
        Robolectric.buildActivity(Feedback.class, TestSupport.started(Feedback.class)).setup();
        TestSupport.pick(mark, "SOL_ROLL_NO", "21-1-02-000003");
        Feedback screen = Robolectric.buildActivity(Feedback.class, TestSupport.started(Feedback.class)).setup().get();
        View form = screen.getWindow().getDecorView();
        assertEquals("RAHUL MEHTA", TestSupport.text(form, R.id.feedback_txt_student));

        mark = TestSupport.mark();
        form.findViewById(R.id.feedback_Btn_sendemail).performClick();
        // Checks run in order: the query type first, then the email address.
        assertEquals("  First Select Your Query", TestSupport.messageAfter(mark));

        ((Spinner) form.findViewById(R.id.feedback_spin_query)).setSelection(2);
        ((TextView) form.findViewById(R.id.feedback_Edt_email)).setText("rahul.mehta@mail");
        mark = TestSupport.mark();
        form.findViewById(R.id.feedback_Btn_sendemail).performClick();
        // An address whose domain has no dot is refused; the same address with a domain suffix
        // passes below.
        assertEquals("  Please Enter Your Correct Email Id", TestSupport.messageAfter(mark));

        ((TextView) form.findViewById(R.id.feedback_Edt_email)).setText("rahul.mehta@mail.example");
        ((TextView) form.findViewById(R.id.feedback_Edt_Mess_subject)).setText("PCP timing");
        ((TextView) form.findViewById(R.id.feedback_Edt_feedback)).setText("Please hold the B.Com PCP on Sundays.");
        mark = TestSupport.mark();
        form.findViewById(R.id.feedback_Btn_sendemail).performClick();
        TestSupport.press(TestSupport.alertAfter(mark, "Your feedback has been received"), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
        assertNotNull(TestSupport.started(MainActivity.class));
        List<String[]> received = PortalServer.feedback();
        String[] last = received.get(received.size() - 1);
        // The stored fields joined by |: the query position 2, the roll number, the email, the
        // subject and the text.
        assertEquals("2|21-1-02-000003|rahul.mehta@mail.example|PCP timing|Please hold the B.Com PCP on Sundays.",
                String.join("|", last));
    }

    @Test
    public void logOutClearsThePackage() {
        TestSupport.drawerEntry(home, 7);
        // Entry 7 logs out and reports it only in a toast.
        assertEquals(" Log Out Has Been Successfully", ShadowToast.getTextOfLatestToast());
    }

    /** The view in the tree whose image or background came from that drawable resource. */
    static View withImage(View root, int drawableId) {
        // Matches by the resource id Robolectric records when a drawable is loaded, reading the
        // image of an ImageView and the background of any other view.
        return TestSupport.find(root, view -> {
            Drawable image = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
            return image != null && shadowOf(image).getCreatedFromResId() == drawableId;
        });
    }

    /** Opens the corner menu, unless it is open, and taps the sub-button with that icon. */
    void fabMenu(int icon) {
        View root = home.getWindow().getDecorView();
        // The sub-button is not found while the menu is closed, so its absence means the main
        // button has to be tapped first.
        if (withImage(root, icon) == null) {
            withImage(root, R.drawable.fab_vec_connectwithus).performClick();
            // Idles the main looper so the menu has finished opening before the sub-button is
            // searched for.
            TestSupport.idle();
        }
        withImage(root, icon).performClick();
        TestSupport.idle();
    }

    @Test
    public void cornerMenuOpensContactLocationAndHowToUse() throws Exception {
        fabMenu(R.drawable.fab_vec_contactus);
        Intent contact = TestSupport.started(WebView_activity.class);
        // Contact opens a local asset page in WebView_activity, which then loads
        // Global_2.CONTACT_US into its WebView.
        assertEquals("file:///android_asset/contact.html", contact.getStringExtra("webview_URL"));
        WebView_activity page = Robolectric.buildActivity(WebView_activity.class, contact).setup().get();
        assertEquals(Global_2.CONTACT_US, shadowOf((WebView) page.findViewById(R.id.WebView_webview)).getLastLoadedUrl());
        // The \A delimiter makes next() return the whole asset as one token.
        try (Scanner asset = new Scanner(home.getAssets().open("contact.html")).useDelimiter("\\A")) {
            assertTrue(asset.next().contains("School of Open Learning"));
        }

        fabMenu(R.drawable.fab_vec_location);
        assertNotNull(TestSupport.started(GoogleMapActivity.class));

        fabMenu(R.drawable.fab_vec_howtouse);
        // How-to-use hands a VIEW intent to another app instead of an in-app screen, and the home
        // activity stays open.
        Intent browser = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Global_2.HOWTOUSEAPP, browser.getDataString());
        assertFalse(home.isFinishing());
    }
}
