/*
 * Walks device registration the way a user does it and checks the result in both the app's
 * database and the portal. Before each test a new device is set up and the home screen is built.
 * The tests then register through the drawer or the registration fragment using TestSupport's
 * form, OTP and alert steps, feed it bad input, or check the campus and course lookups directly.
 */
package com.peldebex.sss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import Global.Global_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

/** Device registration against the portal stand-in, as a user does it. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Built again before each test, so no dialog or started intent from one test carries over to
     * the next.
     */
    MainActivity home;

    @Before
    public void openHome() {
        TestSupport.device();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void registersFromTheDrawerWithTheOtpFromTheSms() {
        // TestSupport.register fills the form, answers the OTP with the code the portal put in its
        // outbox, and confirms the success alert.
        TestSupport.register(home, "15-1-01-000001", "9810000001", "1501000001");

        assertTrue(Global_2.db.IsDeviceRegistered());
        assertEquals("15-1-01-000001", Global_2.db.GetPhone_deviceid().get("solrollno"));
        assertTrue(PortalServer.isRegistered("9810000001", TestSupport.IMEI));
        // After registering, the home screen finishes and starts a new MainActivity.
        assertTrue(home.isFinishing());
        Intent next = TestSupport.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusesShortRollNumberWrongOtpAndUnknownStudent() {
        int mark = TestSupport.mark();
        home.findViewById(R.id.Nav_ImgButton_login).performClick();
        Dialog form = TestSupport.dialogAfter(mark, R.id.regis_Btn_save);

        // The roll number splits on dashes into four boxes, and the last box gets "0001", which is
        // shorter than "000001". That short part is what brings the roll-number prompt.
        TestSupport.fillRegistration(form.getWindow().getDecorView(), "15-1-01-0001", "9810000001", "1501000001");
        assertEquals("Please enter your SOL Roll Number", TestSupport.messageAfter(mark));

        // The same form dialog is reused for each attempt. Renewing the mark keeps an older
        // message from being read as the new one.
        mark = TestSupport.mark();
        TestSupport.fillRegistration(form.getWindow().getDecorView(), "15-1-01-999999", "9899999999", "1");
        assertTrue(TestSupport.messageAfter(mark).contains("not found"));
        // An unknown student must not leave any registration on the portal for that phone.
        assertFalse(PortalServer.isRegistered("9899999999", TestSupport.IMEI));

        mark = TestSupport.mark();
        TestSupport.fillRegistration(form.getWindow().getDecorView(), "15-1-01-000001", "9810000001", "1501000001");
        TestSupport.press(TestSupport.alertAfter(mark, "OTP Will Come on 9810000001"), AlertDialog.BUTTON_POSITIVE);
        Dialog otp = TestSupport.dialogAfter(mark, R.id.otpcode_Edt_code);
        // "99999" is typed in place of the code from the portal's outbox, so the OTP check fails
        // and nothing is stored.
        TestSupport.type(otp, R.id.otpcode_Edt_code, "99999");
        TestSupport.click(otp, R.id.otpcode_btn_submit);
        assertEquals("Please Enter Correct OTP Code", TestSupport.messageAfter(mark));
        assertFalse(Global_2.db.IsDeviceRegistered());
    }

    @Test
    public void campusAndCourseOfTheRollNumberAreLookedUpInTheirLists() {
        assertTrue(Global_2.db.Insert_Campuslist("North Campus", 1));
        assertTrue(Global_2.db.Insert_Coursecode("B.COM", 2));
        // The test expects the roll number's second part (1) to match the campus stored as 1 and
        // its third part (02) to match course 2. Changing the second part to 2 makes the campus
        // check fail.
        assertTrue(Global_2.IsCampusValid("21-1-02-000003"));
        assertTrue(Global_2.IsCoursevalid("21-1-02-000003"));
        assertFalse(Global_2.IsCampusValid("21-2-02-000003"));
    }

    @Test
    public void registrationFragmentRegisters() {
        Registration fragment = new Registration();
        // commitNow attaches the fragment synchronously, so getView() returns its form on the next
        // lines.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        int mark = TestSupport.mark();
        TestSupport.fillRegistration(fragment.getView(), "21-1-02-000003", "9810000002", "2102000003");
        TestSupport.confirmRegistration(mark, "9810000002");

        assertTrue(Global_2.db.IsDeviceRegistered());
        assertEquals("21-1-02-000003", Global_2.db.GetPhone_deviceid().get("solrollno"));
        assertTrue(PortalServer.isRegistered("9810000002", TestSupport.IMEI));
    }
}
