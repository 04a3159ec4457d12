/*
 * Exercises the app's secondary screens under Robolectric, mostly by tapping a view or menu item
 * and checking the intent, dialog or message that results. Outgoing links are checked by
 * assertBrowser, which takes the next started intent from the queue. Dialogs are found with
 * TestSupport's mark-then-wait pattern: the shown-dialog count is taken before an action, and the
 * wait polls the looper and sleeps until a matching dialog shows up at or past that count. Most
 * tests first call TestSupport.device(), directly or through registeredHome, so the portal runs
 * and the phone has its telephony values set.
 */
package com.peldebex.sss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import Global.Global_2;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

/** The other screens: old home, pull SMS, online services, PCP calendar, online page, send SMS, video, web page. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Each link must be a VIEW intent pinned to one browser package and carry exactly the given
     * URL. Each call takes one intent off the started-activity queue, so the calls must follow the
     * clicks in the same order.
     */
    static void assertBrowser(String url) {
        Intent browser = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("com.android.chrome", browser.getPackage());
        assertEquals(url, browser.getDataString());
    }

    @Test
    public void oldHomeButtons() {
        // Registering first means the screen opens on a device with a stored student, and
        // registeredHome waits until the header has loaded.
        TestSupport.registeredHome();
        MainActivity_old screen = Robolectric.buildActivity(MainActivity_old.class).setup().get();
        screen.findViewById(R.id.Btn_login).performClick();
        assertBrowser(Global_2.ONLINEADMMISSION);
        screen.findViewById(R.id.Btn_news).performClick();
        assertBrowser(Global_2.SERVERURL_WEB + "my/Announcements.php");
        screen.findViewById(R.id.Btn_pcp).performClick();
        assertBrowser(Global_2.SERVERURL_WEB + "my/pcp.php?ses=");
        screen.findViewById(R.id.Btn_faq).performClick();
        assertBrowser(Global_2.SERVERURL_WEB + "my/FAQ.php");

        int mark = TestSupport.mark();
        screen.findViewById(R.id.Btn_pullsms).performClick();
        // The charges alert and the pull-SMS dialog are both looked for after the same mark. The
        // test expects the alert's negative button to be the one that opens the query dialog.
        TestSupport.press(TestSupport.alertAfter(mark, "SMS Charges Will Be Apply"), AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(TestSupport.dialogAfter(mark, R.id.pullsms_spin_query));

        screen.findViewById(R.id.Btn_forgotten).performClick();
        // Besides starting forgotActivity, this button also finishes the old home.
        assertEquals(forgotActivity.class.getName(), TestSupport.nextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void oldHomeMenu() {
        TestSupport.registeredHome();
        MainActivity_old screen = Robolectric.buildActivity(MainActivity_old.class).setup().get();
        int mark = TestSupport.mark();
        // clickMenuItem calls the activity's menu handler without the menu being shown.
        shadowOf(screen).clickMenuItem(R.id.Main_registration);
        // The device is already registered, so the registration item shows a message instead of
        // the form.
        assertEquals("Your Device Already Registered", TestSupport.messageAfter(mark));
        shadowOf(screen).clickMenuItem(R.id.Main_sol_website);
        assertBrowser(Global_2.SERVERURL_WEB);
        shadowOf(screen).clickMenuItem(R.id.Main_update_address);
        assertEquals(Update_addressActivity.class.getName(), TestSupport.nextStartedActivity().getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.Main_feedback);
        assertEquals(Feedback.class.getName(), TestSupport.nextStartedActivity().getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.Main_how_to_useapp);
        assertBrowser(Global_2.HOWTOUSEAPP);

        // Online services: choosing an entry opens its page in the browser.
        mark = TestSupport.mark();
        shadowOf(screen).clickMenuItem(R.id.Main_online_services);
        Spinner services = (Spinner) TestSupport.dialogAfter(mark, R.id.onlineservice_spin_selectservice)
                .findViewById(R.id.onlineservice_spin_selectservice);
        // The service list sits in a dialog. Its selection listener runs only once the looper is
        // idled on the next line, and the test expects position 7 to open the pcp page.
        services.setSelection(7);
        TestSupport.idle();
        assertBrowser(Global_2.SERVERURL_WEB + "my/pcp.php?ses=");
    }

    @Test
    public void pullSmsComposesQueryForTheFetchedNumber() {
        TestSupport.device();
        Robolectric.buildActivity(MainActivity_old.class).setup();
        int mark = TestSupport.mark();
        // Once the old home is set up, the pull-SMS dialog is opened by calling Global_2 directly
        // instead of through the button.
        Global_2.PullSms();
        Dialog dialog = TestSupport.dialogAfter(mark, R.id.pullsms_spin_query);
        Spinner query = (Spinner) dialog.findViewById(R.id.pullsms_spin_query);

        TestSupport.click(dialog, R.id.login_Btn_signin);
        // Submitting before any query is chosen brings the query prompt, and no SMS is composed.
        assertEquals("Please Select Your Query", TestSupport.messageAfter(mark));

        query.setSelection(2);
        TestSupport.idle();
        // Query position 2 shows the course-code and fee-type rows and hides the roll-number row.
        // The later query position 11 shows the roll-number row.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pullsms_lay_coursecode).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pullsms_lay_feetype).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.pullsms_lay_Examination_solrollno).getVisibility());
        ((Spinner) dialog.findViewById(R.id.pullsms_spin_coursecode)).setSelection(2);
        // The mark is renewed so that the still-showing earlier message dialog cannot satisfy the
        // next messageAfter before the new one appears.
        mark = TestSupport.mark();
        TestSupport.click(dialog, R.id.login_Btn_signin);
        assertEquals("Please Select Your Fee Type", TestSupport.messageAfter(mark));

        ((Spinner) dialog.findViewById(R.id.pullsms_spin_feetype)).setSelection(3);
        TestSupport.click(dialog, R.id.login_Btn_signin);
        Intent sms = TestSupport.nextStartedActivity();
        // The SMS is handed to the messaging app as an intent, not sent directly. The body is the
        // one the test expects for course position 2 and fee type 3.
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("SOL ADMFEE 02 P", sms.getStringExtra("sms_body"));
        // The pull-SMS number is fetched from the portal on another thread and stored in the
        // database. The enrolment SMS below expects it as its address, so the wait has to finish
        // first.
        TestSupport.waitFor("the fetched pull-SMS number", () -> "9212345678".equals(Global_2.db.GetPullSmsmobilenumber()));

        query.setSelection(11);
        TestSupport.idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pullsms_lay_Examination_solrollno).getVisibility());
        // With query 11 the admission-year row stays hidden and only the roll number is read.
        assertEquals(View.GONE, dialog.findViewById(R.id.pullsms_lay_Examination_adminissionyear).getVisibility());
        TestSupport.type(dialog, R.id.pullsms_Edt_Examination_solrollno, "15-1-01-000001");
        TestSupport.click(dialog, R.id.login_Btn_signin);
        sms = TestSupport.nextStartedActivity();
        assertEquals("9212345678", sms.getStringExtra("address"));
        // The body is the fixed prefix followed by the typed roll number, unchanged.
        assertEquals("SOL ENRN 15-1-01-000001", sms.getStringExtra("sms_body"));
    }

    /** The calendar's visible day cell with that number. */
    static View dayCell(View calendar, String day) {
        // The search walks the whole tree depth-first and returns the first match. isShown leaves
        // out day cells hidden by themselves or by a parent, so a hidden cell with the same number
        // is skipped.
        return TestSupport.find(calendar, view -> view.getClass().getSimpleName().equals("DayView") && view.isShown()
                && day.equals(((TextView) view).getText().toString()));
    }

    @Test
    public void pcpCalendarMarksListsRefreshesAndGoesHome() {
        TestSupport.device();
        Pcp pcp = Robolectric.buildActivity(Pcp.class).setup().get();
        Calendar today = Calendar.getInstance();
        // The portal's data gives the current month four PCP dates, and day 12 is expected among
        // them.
        TestSupport.waitFor("the month's PCPs", () -> pcp.dates.size() == 4);
        assertTrue(pcp.dates.contains(CalendarDay.from(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 12)));

        int mark = TestSupport.mark();
        dayCell(pcp.widget, "12").performClick();
        // Each course on the day is numbered from 1 and preceded by two newlines, and a number, a
        // colon and three spaces come before the name.
        assertEquals("\n\n1:   B.COM PART II\n\n2:   B.A. (HONS.) ENGLISH PART III", TestSupport.messageAfter(mark));
        mark = TestSupport.mark();
        dayCell(pcp.widget, "13").performClick();
        // A day without PCPs gives a fixed message instead of an empty list.
        assertEquals("Any Pcp is Not Available", TestSupport.messageAfter(mark));

        shadowOf(pcp).clickMenuItem(R.id.action_refresh);
        // After the refresh fetches the month again, the test expects 8 entries where there were 4
        // before.
        TestSupport.waitFor("the month fetched again", () -> pcp.dates.size() == 8);

        MaterialCalendarView widget = pcp.widget;
        widget.goToNext();
        TestSupport.idle();
        // Calendar.add moves the year forward too when today is in December, so the expected label
        // still matches the page goToNext shows.
        today.add(Calendar.MONTH, 1);
        // Current_month follows the shown page and is formatted as a three-letter English month, a
        // dash and a four-digit year.
        assertEquals(new SimpleDateFormat("MMM-yyyy", Locale.US).format(today.getTime()), pcp.Current_month);

        shadowOf(pcp).clickMenuItem(R.id.action_home);
        // The home item returns to the old home screen, not MainActivity, and finishes the
        // calendar.
        assertEquals(MainActivity_old.class.getName(), TestSupport.nextStartedActivity().getComponent().getClassName());
        assertTrue(pcp.isFinishing());
    }

    @Test
    public void pcpCalendarListsTheDayInAnotherLanguage() {
        Locale language = Locale.getDefault();
        // With French as the default locale, the same day must give the same English text, so the
        // day lookup cannot depend on the default locale.
        Locale.setDefault(Locale.FRANCE);
        try {
            TestSupport.device();
            Pcp pcp = Robolectric.buildActivity(Pcp.class).setup().get();
            TestSupport.waitFor("the month's PCPs", () -> pcp.dates.size() == 4);
            int mark = TestSupport.mark();
            dayCell(pcp.widget, "12").performClick();
            assertEquals("\n\n1:   B.COM PART II\n\n2:   B.A. (HONS.) ENGLISH PART III", TestSupport.messageAfter(mark));
        } finally {
            // The default locale is shared by the whole JVM. Restoring it in finally keeps later
            // tests on the original locale even if an assertion fails.
            Locale.setDefault(language);
        }
    }

    @Test
    public void onlineServiceLoadsItsLinkAndClosesTheLoadingDialog() {
        int mark = TestSupport.mark();
        OnlineService screen = Robolectric.buildActivity(OnlineService.class,
                new Intent().putExtra("Link", "http://portal.example/examinationtest/")).setup().get();
        // The loading dialog is expected as soon as the screen is set up, before the page is asked
        // for.
        Dialog loading = TestSupport.dialogAfter(mark, R.id.onlineservice_img_process);
        WebView page = screen.findViewById(R.id.onlineservice_webview);
        TestSupport.waitFor("the page to load", () -> "http://portal.example/examinationtest/".equals(shadowOf(page).getLastLoadedUrl()));
        assertTrue(loading.isShowing());
        // The shadow WebView only records the URL and fires no callbacks. The test calls
        // onPageFinished itself, and that is what closes the dialog.
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://portal.example/examinationtest/");
        assertFalse(loading.isShowing());
    }

    @Test
    public void sendSmsSendsToThePullNumberAndShowsTheResults() throws Exception {
        TestSupport.device();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // Clearing the last-sent record means the wait below can only be satisfied by the SMS this
        // screen sends.
        sms.clearLastSentTextMessageParams();
        Send_Sms screen = Robolectric.buildActivity(Send_Sms.class,
                new Intent().putExtra("message_phonenumber", new String[]{"SOL ENRN 15-1-01-000001"})).setup().get();
        TestSupport.waitFor("the SMS", () -> sms.getLastSentTextMessageParams() != null);
        // The destination is the pull-SMS number from the portal, not anything in the intent,
        // which carries only the message text.
        assertEquals("9212345678", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("SOL ENRN 15-1-01-000001", sms.getLastSentTextMessageParams().getText());

        int mark = TestSupport.mark();
        // Firing the sent PendingIntent with RESULT_OK imitates the radio's report, and the screen
        // answers with the success alert. The delivery intent with RESULT_CANCELED gives the
        // failure alert.
        sms.getLastSentTextMessageParams().getSentIntent().send(screen, Activity.RESULT_OK, null);
        assertNotNull(TestSupport.alertAfter(mark, "SMS Has Been Sent Successfully"));
        mark = TestSupport.mark();
        sms.getLastSentTextMessageParams().getDeliveryIntent().send(screen, Activity.RESULT_CANCELED, null);
        assertNotNull(TestSupport.alertAfter(mark, "SMS Has Not Been Sent Successfully"));

        mark = TestSupport.mark();
        // An empty message text shows the failure alert on its own, without any PendingIntent
        // being fired.
        Robolectric.buildActivity(Send_Sms.class, new Intent().putExtra("message_phonenumber", new String[]{""})).setup();
        assertNotNull(TestSupport.alertAfter(mark, "SMS Has Not Been Sent Successfully"));
    }

    @Test
    public void videoWebPageAndTheUncalledDialogs() {
        TestSupport.device();
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class).setup().get();
        VideoView video = player.findViewById(R.id.VideoView);
        // The video URI is set from the Global_2 constant, possibly after setup returns, so the
        // test waits for it.
        TestSupport.waitFor("the video", () -> Global_2.HOWTOUSEAPP_VIDEO.equals(shadowOf(video).getVideoURIString()));
        assertNotNull(shadowOf(video).getOnPreparedListener());

        WebView_activity web = Robolectric.buildActivity(WebView_activity.class,
                new Intent().putExtra("webview_URL", "http://portal.example/hallticket/15-1-01-000001.html")).setup().get();
        assertEquals("http://portal.example/hallticket/15-1-01-000001.html",
                shadowOf((WebView) web.findViewById(R.id.WebView_webview)).getLastLoadedUrl());
        // Back on the web page starts MainActivity.
        web.onBackPressed();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStartedActivity().getComponent().getClassName());

        int mark = TestSupport.mark();
        // The how-to dialog is opened by calling Global_2 directly. It loads its own fixed URL,
        // not HOWTOUSEAPP_VIDEO.
        Global_2.howtouseapp();
        Dialog howTo = TestSupport.dialogAfter(mark, R.id.howtouseapp_videoView);
        assertEquals("https://www.youtube.com/watch?v=chvki68McG0",
                shadowOf((VideoView) howTo.findViewById(R.id.howtouseapp_videoView)).getVideoURIString());
        TestSupport.click(howTo, R.id.howtouseapp_img_cross);
        assertFalse(howTo.isShowing());

        mark = TestSupport.mark();
        Global_2.Feedback();
        Dialog feedback = TestSupport.dialogAfter(mark, R.id.feedback_Btn_send);
        TestSupport.click(feedback, R.id.feedback_Btn_send);
        // The feedback dialog is itself after the mark, but alertAfter accepts only AlertDialogs
        // whose message holds the words, so only the empty-feedback alert matches.
        assertNotNull(TestSupport.alertAfter(mark, "Please Type Your Feedback"));
        TestSupport.click(feedback, R.id.feedback_img_cross);
        assertFalse(feedback.isShowing());
    }
}
