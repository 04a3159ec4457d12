package com.peldebex.sss;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;

/** Shared steps of the tests: the device's SIM, waiting on the app's threads, reading dialogs. */
final class TestSupport {
    static final String IMEI = "356938035643809";
    static final String SIM = "8991101200003204510";

    private TestSupport() {
    }

    /** The portal stand-in runs, and the device is a touch-screen phone with a SIM and READ_PHONE_STATE granted. */
    static void device() {
        PortalServer.start();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId(IMEI);
        shadowOf(telephony).setSimSerialNumber(SIM);
        shadowOf(telephony).setNetworkOperatorName("Test Network");
    }

    /** Runs the main looper until the condition holds; the app's AsyncTasks and Volley use real threads. */
    static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out waiting for " + what, i < 6000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many dialogs have been shown so far; the waits below look at the ones shown after it. */
    static int mark() {
        return ShadowDialog.getShownDialogs().size();
    }

    static Dialog dialogAfter(int mark, String what, Predicate<Dialog> test) {
        Dialog[] found = new Dialog[1];
        waitFor(what, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= mark; i--) {
                if (shown.get(i).isShowing() && test.test(shown.get(i))) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A dialog shown after the mark that holds the view. */
    static Dialog dialogAfter(int mark, int viewId) {
        return dialogAfter(mark, "a dialog with view " + viewId, d -> d.findViewById(viewId) != null);
    }

    /** The text of the app's message dialog (Global_2.Forgot_showResult) shown after the mark. */
    static String messageAfter(int mark) {
        return text(dialogAfter(mark, R.id.forgot_reult_Txt_result), R.id.forgot_reult_Txt_result);
    }

    /** An alert (MessageBox.ShowAlertWithAction / ShowMessageWithAction) shown after the mark whose text holds the words. */
    static AlertDialog alertAfter(int mark, String words) {
        return (AlertDialog) dialogAfter(mark, "an alert saying " + words,
                d -> d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(words));
    }

    /** Presses an alert's button (AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE). */
    static void press(AlertDialog alert, int which) {
        alert.getButton(which).performClick();
        idle();
    }

    /** The OTP code the portal sent to the phone by SMS after the outbox held `sent` messages. */
    static String otpSentAfter(int sent, String phone) {
        waitFor("an OTP SMS to " + phone, () -> PortalServer.outbox().size() > sent
                && PortalServer.outbox().get(PortalServer.outbox().size() - 1)[0].equals(phone));
        return PortalServer.lastOtp(phone);
    }

    /** Types the OTP the portal sent into the app's OTP dialog and submits it. */
    static void enterOtp(int mark, int sent, String phone) {
        Dialog otp = dialogAfter(mark, R.id.otpcode_Edt_code);
        type(otp, R.id.otpcode_Edt_code, otpSentAfter(sent, phone));
        click(otp, R.id.otpcode_btn_submit);
    }

    /** Fills the registration form (a dialog's or the fragment's view) and presses Register. */
    static void fillRegistration(View form, String roll, String phone, String barcode) {
        form.findViewById(R.id.regis_solrollnumber_image).performClick();
        String[] parts = roll.split("-");
        int[] boxes = {R.id.regis_Edt_solrollnumber_1, R.id.regis_Edt_solrollnumber_2,
                R.id.regis_Edt_solrollnumber_3, R.id.regis_Edt_solrollnumber_4};
        for (int i = 0; i < boxes.length; i++) {
            ((TextView) form.findViewById(boxes[i])).setText(i < parts.length ? parts[i] : "");
        }
        ((TextView) form.findViewById(R.id.regis_Edt_phonenumber)).setText(phone);
        ((TextView) form.findViewById(R.id.regis_Edt_barcode)).setText(barcode);
        form.findViewById(R.id.regis_Btn_save).performClick();
        idle();
    }

    /** The "OTP Will Come on" alert's Ok, then the OTP from the SMS typed into the OTP dialog. */
    static void answerOtp(int mark, String phone) {
        int sent = PortalServer.outbox().size();
        press(alertAfter(mark, "OTP Will Come on " + phone), AlertDialog.BUTTON_POSITIVE);
        enterOtp(mark, sent, phone);
    }

    /** After Register: the OTP, the success message and its Ok. */
    static void confirmRegistration(int mark, String phone) {
        answerOtp(mark, phone);
        press(alertAfter(mark, "Successfully Registered"), AlertDialog.BUTTON_NEGATIVE);
    }

    /** Registers the device through the home screen's drawer login button, as a user does. */
    static void register(MainActivity home, String roll, String phone, String barcode) {
        int mark = mark();
        home.findViewById(R.id.Nav_ImgButton_login).performClick();
        fillRegistration(dialogAfter(mark, R.id.regis_Btn_save).getWindow().getDecorView(), roll, phone, barcode);
        confirmRegistration(mark, phone);
    }

    /**
     * A home screen on a device registered through the app to the twins' phone, once its header has
     * loaded, as a user sees it (the loading reads the database from other threads meanwhile).
     */
    static MainActivity registeredHome() {
        device();
        register(Robolectric.buildActivity(MainActivity.class).setup().get(), "21-1-02-000003", "9810000002", "2102000003");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, nextStartedActivity()).setup().get();
        waitFor("the student header", () -> "RAHUL MEHTA".equals(text(home.getWindow().getDecorView(), R.id.Nav_Txt_studentName)));
        return home;
    }

    /** The first view in the tree that passes the test, or null. */
    static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the drawer entry at that position. */
    static void drawerEntry(MainActivity home, int position) {
        RecyclerView entries = home.findViewById(R.id.main_recycler_view);
        entries.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** In the student list shown after the mark, taps the row of that roll number (or mark-sheet year). */
    static void pick(int mark, String key, String value) {
        ListView list = (ListView) dialogAfter(mark, R.id.student_multi_data_listv_stu_list)
                .findViewById(R.id.student_multi_data_listv_stu_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (value.equals(((Map<?, ?>) list.getAdapter().getItem(i)).get(key))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row with " + key + " " + value);
    }

    /** The started activity of that class after the app's threads finish, waiting for it. */
    static Intent started(Class<?> activity) {
        Intent[] found = new Intent[1];
        waitFor(activity.getSimpleName() + " to start", () -> {
            Intent next = nextStartedActivity();
            while (next != null && !activity.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                next = nextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        return found[0];
    }

    static void click(Dialog dialog, int viewId) {
        dialog.findViewById(viewId).performClick();
        idle();
    }

    static void type(Dialog dialog, int viewId, String text) {
        ((TextView) dialog.findViewById(viewId)).setText(text);
    }

    static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    static String text(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }

    static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
