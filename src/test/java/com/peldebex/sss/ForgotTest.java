/*
 * Exercises the recovery features under Robolectric: the home screen's lookup buttons,
 * forgotActivity, the input dialog from Global_2.FortgotInput_DialogBox, the login dialog, and the
 * lower-level HttpConnection calls and reply tasks. Most lookups run one chain, a confirming
 * alert, an OTP dialog and then a student list, driven by recover or by inputDialog with onlyRow.
 * TestSupport.mark() works as the number of dialogs shown so far, used as an index into
 * ShadowDialog's list, so each step reads only what appeared after it.
 */
package com.peldebex.sss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Spinner;

import Global.Global_2;
import Tools.HttpConnection;
import asyntask.have_you_forgot;
import asyntask.have_you_forgotten;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** "Have you forgotten": the home strip, forgotActivity, the recovery-input and login dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ForgotTest {

    /** A button's lookup: OTP alert, OTP from the SMS, the phone's students, the picked one's answer. */
    static String recover(int buttonId, Activity screen, String roll) {
        // Marked before the click so the alert, OTP dialog and list that this lookup opens all
        // come after it.
        int mark = TestSupport.mark();
        screen.findViewById(buttonId).performClick();
        // Confirms the OTP alert naming this phone and enters the code sent by SMS.
        TestSupport.answerOtp(mark, "9810000002");
        // Picks, from the phone's student list, the row whose SOL_ROLL_NO equals roll.
        TestSupport.pick(mark, "SOL_ROLL_NO", roll);
        return TestSupport.messageAfter(mark);
    }

    @Test
    public void homeButtonsAnswerForThePickedStudent() {
        MainActivity home = TestSupport.registeredHome();
        // Two students share this phone, so the roll picked decides which record each button
        // reads.
        assertEquals("Your Barcdoe is 2102000002", recover(R.id.Imgbutton_Barcode, home, "21-1-02-000002"));
        assertEquals("Your PHONE NO is 9810000002", recover(R.id.Imgbutton_Mobile, home, "21-1-02-000003"));
        assertEquals("Your enrollment Number is DU/2021/200003", recover(R.id.Imgbutton_Enrollmentno, home, "21-1-02-000003"));
        assertEquals("Your solrollno is 21-1-02-000002", recover(R.id.Imgbutton_solrollno, home, "21-1-02-000002"));

        // A wrong OTP is refused.
        int mark = TestSupport.mark();
        home.findViewById(R.id.Imgbutton_onlinepwd).performClick();
        // The confirming alert names the phone the OTP goes to; here it is accepted by hand so a
        // code that was never sent can be typed.
        TestSupport.press(TestSupport.alertAfter(mark, "OTP Will Come on 9810000002"), AlertDialog.BUTTON_POSITIVE);
        Dialog otp = TestSupport.dialogAfter(mark, R.id.otpcode_Edt_code);
        TestSupport.type(otp, R.id.otpcode_Edt_code, "99999");
        TestSupport.click(otp, R.id.otpcode_btn_submit);
        // A wrong code ends with this message and no student list.
        assertEquals("Please Enter Correct OTP Code", TestSupport.messageAfter(mark));
    }

    @Test
    public void forgotScreenGivesOnlineUserIdAndPassword() {
        // Registration goes first because forgotActivity runs its lookups against the registered
        // phone.
        TestSupport.registeredHome();
        forgotActivity screen = Robolectric.buildActivity(forgotActivity.class).setup().get();
        // The user ID is the picked student's roll number at the portal's learning domain.
        assertEquals("Your Online User ID 21-1-02-000003@learn.portal.example",
                recover(R.id.Btn_forgot_emailid, screen, "21-1-02-000003"));
        // Picking the other student gives that student's password from the same screen.
        assertEquals("Your Online password is rohan#21", recover(R.id.Btn_forgot_password, screen, "21-1-02-000002"));
    }

    @Test
    public void examRollNumberBySessionAndMode() {
        MainActivity home = TestSupport.registeredHome();
        int mark = TestSupport.mark();
        home.findViewById(R.id.Imgbutton_Examrollno).performClick();
        // The exam roll lookup opens a dialog with year and mode spinners before any OTP.
        Dialog dialog = TestSupport.dialogAfter(mark, R.id.forgot_examrollno_Btn_submit);
        Spinner year = (Spinner) dialog.findViewById(R.id.forgot_examrollno_spinyear);
        Spinner mode = (Spinner) dialog.findViewById(R.id.forgot_examrollno_spinexammode);

        // Submitting with the default selections is refused before any lookup.
        TestSupport.click(dialog, R.id.forgot_examrollno_Btn_submit);
        assertEquals("Please Select Your Year of examination", TestSupport.messageAfter(mark));

        // Exams of 2011 (session 10): the portal has none for this phone.
        year.setSelection(position(year, "2011"));
        mode.setSelection(1);
        mark = TestSupport.mark();
        TestSupport.click(dialog, R.id.forgot_examrollno_Btn_submit);
        // With no matching record the flow stops at this message, before any OTP alert.
        assertTrue(TestSupport.messageAfter(mark).startsWith("No examination roll number found"));

        year.setSelection(position(year, "2023"));
        mode.setSelection(2);
        mark = TestSupport.mark();
        TestSupport.click(dialog, R.id.forgot_examrollno_Btn_submit);
        TestSupport.answerOtp(mark, "9810000002");
        TestSupport.pick(mark, "SOL_ROLL_NO", "21-1-02-000003");
        // Each line of the answer is a label and a value joined by :=; exams of 2023 give session
        // 22 here, as 2011 gives 10 above.
        assertEquals("examination Roll Number:=2371020003\nexamination Type:=Supplementry\nACADEMIC SESSION:=22",
                TestSupport.messageAfter(mark));
    }

    /**
     * Matches items with equals and fails with the missing item as the message, so a changed year
     * list shows up as an error instead of a wrong selection.
     */
    static int position(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                return i;
            }
        }
        throw new AssertionError(item);
    }

    /** Global_2.FortgotInput_DialogBox: roll number boxes, date of birth from the picker, mother's name. */
    static Dialog inputDialog(int task, String roll, int year, int month, int day, String mother) {
        // Marked before the dialog opens, so the date picker shown later is found after it too.
        int mark = TestSupport.mark();
        // The task number picks the field recovered: 1 gives the enrollment number, 3 the online
        // password and 5 the roll number, as the tests below show.
        Global_2.FortgotInput_DialogBox(task);
        Dialog dialog = TestSupport.dialogAfter(mark, R.id.forgot_enrol_Btn_submit);
        if (roll != null) {
            // Tapping this image switches the dialog to the four-box roll number entry.
            TestSupport.click(dialog, R.id.forgot_enrollment_solrollno_image);
            // A roll number such as 15-1-01-000001 splits into four parts, one per box; fewer than
            // four parts would throw here.
            String[] parts = roll.split("-");
            TestSupport.type(dialog, R.id.forgot_Edt_solrollno_1, parts[0]);
            TestSupport.type(dialog, R.id.forgot_Edt_solrollno_2, parts[1]);
            TestSupport.type(dialog, R.id.forgot_Edt_solrollno_3, parts[2]);
            TestSupport.type(dialog, R.id.forgot_Edt_solrollno_4, parts[3]);
        }
        if (mother != null) {
            TestSupport.type(dialog, R.id.forgot_enrol_Edt_mothername, mother);
        }
        // A year of 0 or less leaves the date of birth empty.
        if (year > 0) {
            TestSupport.click(dialog, R.id.forgot_enrol_Edt_dateofbirth);
            DatePickerDialog picker = (DatePickerDialog) TestSupport.dialogAfter(mark, "the date picker",
                    d -> d instanceof DatePickerDialog);
            // DatePicker months count from zero, so month 3 is passed as 2 and the field then
            // reads 5-3-1997.
            picker.updateDate(year, month - 1, day);
            TestSupport.press(picker, DatePickerDialog.BUTTON_POSITIVE);
        }
        return dialog;
    }

    @Test
    public void inputDialogChecksThenLooksUpAndSendsOtp() {
        // The device is left unregistered, which the input dialog does not depend on.
        TestSupport.device();
        Robolectric.buildActivity(MainActivity.class).setup();

        // The last part has five digits instead of six, so the roll number is rejected.
        Dialog dialog = inputDialog(1, "15-1-01-00001", 0, 0, 0, null);
        int mark = TestSupport.mark();
        TestSupport.click(dialog, R.id.forgot_enrol_Btn_submit);
        assertEquals("Please enter your SOL Roll Number", TestSupport.messageAfter(mark));

        // A complete roll number but no date of birth gives the next check's message.
        dialog = inputDialog(1, "15-1-01-000001", 0, 0, 0, null);
        mark = TestSupport.mark();
        TestSupport.click(dialog, R.id.forgot_enrol_Btn_submit);
        assertEquals("Please enter Your Date of Birth", TestSupport.messageAfter(mark));

        dialog = inputDialog(1, "15-1-01-000001", 1997, 3, 5, null);
        // The field shows day-month-year without zero padding.
        assertEquals("5-3-1997", TestSupport.text(dialog, R.id.forgot_enrol_Edt_dateofbirth));
        mark = TestSupport.mark();
        TestSupport.click(dialog, R.id.forgot_enrol_Btn_submit);
        TestSupport.answerOtp(mark, "9810000001");
        // The lookup finds exactly one student, shown in the list after the OTP.
        assertEquals("Your enrollment Number is DU/2015/100001", onlyRow(mark));

        dialog = inputDialog(3, "12-2-03-000004", 1993, 11, 14, null);
        mark = TestSupport.mark();
        TestSupport.click(dialog, R.id.forgot_enrol_Btn_submit);
        // This record gets a refusal instead of an OTP alert.
        assertEquals("Sorry,this facility is not available for you at this moment", TestSupport.messageAfter(mark));

        dialog = inputDialog(3, "15-1-01-000001", 1997, 3, 5, null);
        mark = TestSupport.mark();
        TestSupport.click(dialog, R.id.forgot_enrol_Btn_submit);
        TestSupport.answerOtp(mark, "9810000001");
        assertEquals("Your Online password is asha@2015", onlyRow(mark));

        // Task 5: the twins share date of birth and mother's name, so the portal asks for the bar code.
        dialog = inputDialog(5, null, 2002, 7, 21, "Neeta Mehta");
        mark = TestSupport.mark();
        TestSupport.click(dialog, R.id.forgot_enrol_Btn_submit);
        // Two records match, so a bar code dialog narrows them to one before the OTP.
        Dialog barcode = TestSupport.dialogAfter(mark, R.id.barcode_btn_submit);
        TestSupport.type(barcode, R.id.barcode_Edt_code, "2102000003");
        TestSupport.click(barcode, R.id.barcode_btn_submit);
        TestSupport.answerOtp(mark, "9810000002");
        assertEquals("Your solrollno is 21-1-02-000003", onlyRow(mark));
    }

    /** The list after the OTP holds just the student that the lookup found: taps it, returns the answer. */
    static String onlyRow(int mark) {
        // Asserts a single row, taps position 0 and idles the main looper so the answer is shown
        // before it is read.
        ListView list = (ListView) TestSupport.dialogAfter(mark, R.id.student_multi_data_listv_stu_list)
                .findViewById(R.id.student_multi_data_listv_stu_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        TestSupport.idle();
        return TestSupport.messageAfter(mark);
    }

    @Test
    public void loginChecksFieldsThenThePortal() {
        TestSupport.device();
        Robolectric.buildActivity(MainActivity.class).setup();
        int mark = TestSupport.mark();
        // Shows the login dialog on the activity set up above.
        Global_2.Login();
        Dialog login = TestSupport.dialogAfter(mark, R.id.login_Btn_signin);

        // Empty fields are checked in order: roll number first, then password.
        TestSupport.click(login, R.id.login_Btn_signin);
        assertEquals("Please Enter Your Sol Roll Number", TestSupport.messageAfter(mark));
        TestSupport.type(login, R.id.login_Edt_username, "15-1-01-000001");
        mark = TestSupport.mark();
        TestSupport.click(login, R.id.login_Btn_signin);
        assertEquals("Please Enter Your password", TestSupport.messageAfter(mark));

        TestSupport.type(login, R.id.login_Edt_pwd, "wrong");
        mark = TestSupport.mark();
        TestSupport.click(login, R.id.login_Btn_signin);
        // The exact wording of the wrong-password reply is not fixed, only that it mentions the
        // password.
        assertTrue(TestSupport.messageAfter(mark).toLowerCase().contains("password"));

        TestSupport.type(login, R.id.login_Edt_pwd, "asha@2015");
        int signIn = TestSupport.mark();
        TestSupport.click(login, R.id.login_Btn_signin);
        // The mark equals the number of dialogs shown so far, so this index holds the first dialog
        // the sign-in click opened.
        Dialog progress = ShadowDialog.getShownDialogs().get(signIn);
        assertTrue(progress instanceof ProgressDialog);
        // The portal call runs off the main thread; the test waits until the progress dialog is
        // dismissed.
        TestSupport.waitFor("the portal's answer", () -> !progress.isShowing());
        // Exactly one more dialog, the progress dialog, means no message followed a correct
        // password.
        assertEquals("no message after a right password", signIn + 1, TestSupport.mark());
    }

    @Test
    public void failedPortalCallAnswersNothingRatherThanTheCallBefore() throws Exception {
        TestSupport.device();
        // A successful call sits between two failing ones, so a failure must return null and not
        // the earlier response; both GET and POST are checked.
        assertNotNull(HttpConnection.executeGet(Global_2.PULLSMS_PHONENUMBER));
        assertNull(HttpConnection.executeGet("http://portal.example/missing"));
        assertNotNull(HttpConnection.executeGet(Global_2.PULLSMS_PHONENUMBER));
        assertNull(HttpConnection.executePost("http://portal.example/missing", new ArrayList<>()));
    }

    @Test
    public void replyWithAnUnreadableStatusShowsNothing() throws Exception {
        TestSupport.device();
        Robolectric.buildActivity(MainActivity.class).setup();
        int mark = TestSupport.mark();
        // Both reply tasks get a status value neither one handles.
        AsyncTask<JSONObject, ?, ?>[] tasks = new AsyncTask[] {new have_you_forgot("", 1), new have_you_forgotten("", 2)};
        for (AsyncTask<JSONObject, ?, ?> task : tasks) {
            task.execute(new JSONObject("{\"status\":\"error\",\"message\":\"Server error\"}"));
            // Each task runs in the background, so the test polls until it finishes before
            // starting the next.
            TestSupport.waitFor("the reply read", () -> task.getStatus() == AsyncTask.Status.FINISHED);
        }
        // An unchanged mark means neither task showed a dialog.
        assertEquals(mark, TestSupport.mark());
    }

    @Test
    public void unregisteredDeviceIsAskedToRegister() {
        TestSupport.device();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int mark = TestSupport.mark();
        // Without registration, a lookup button first says the roll number must be registered and
        // then opens the registration dialog.
        home.findViewById(R.id.Imgbutton_Enrollmentno).performClick();
        assertNotNull(TestSupport.alertAfter(mark, "Please Registered Your SOL Roll Number"));
        assertNotNull(TestSupport.dialogAfter(mark, R.id.regis_Btn_save));
    }
}
