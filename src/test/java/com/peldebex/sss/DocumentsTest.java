/*
 * Drives the drawer's document entries under Robolectric on a home screen set up as registered,
 * checking what each entry does after the OTP and the choice of student. Download tests take the
 * saved file from the ShowPdf intent and inspect its bytes. Page entries check the URL handed to
 * WebView_activity. TestSupport.mark() is taken before each step so the helpers look only at
 * dialogs and messages that appear after it.
 */
package com.peldebex.sss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import Global.DownloadTask;
import Global.VolleyWebService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Documents, hall ticket and mark sheet from the drawer, on a device registered through the app. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    /**
     * Roll number chosen from the phone's student list, and also part of the expected file names
     * and URLs.
     */
    static final String ROLL = "21-1-02-000002";
    MainActivity home;
    /**
     * Set by choose, so a test can keep looking for dialogs that opened during choose's steps.
     */
    int mark;

    @Before
    public void registered() {
        home = TestSupport.registeredHome();
    }

    /** Drawer entry, OTP from the SMS, then the student picked from the phone's list. */
    void choose(int entry) {
        // Taken before the drawer tap so the OTP and list dialogs it opens come after the mark.
        mark = TestSupport.mark();
        TestSupport.drawerEntry(home, entry);
        // The phone number the OTP alert is expected to name for this registration.
        TestSupport.answerOtp(mark, "9810000002");
        TestSupport.pick(mark, "SOL_ROLL_NO", ROLL);
    }

    /** The document is fetched, saved in the app's Pdf folder and opened in ShowPdf. */
    File download(int entry, String fileName, String title) throws Exception {
        choose(entry);
        // ShowPdf gets the saved File under "Path"; comparing it with a file in getDir("Pdf")
        // checks both the folder and the name.
        File file = (File) TestSupport.started(ShowPdf.class).getSerializableExtra("Path");
        assertEquals(new File(home.getDir("Pdf", 0), fileName), file);
        // ISO-8859-1 maps every byte to one char, so the binary PDF turns into a string without
        // decoding errors and the text checks run on the raw bytes.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        // Every PDF file starts with the %PDF- header.
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains(title) && pdf.contains("ROHAN MEHTA"));
        return file;
    }

    /**
     * Drawer indexes as these tests use them: 0 ID card, 1 provisional certificate, 2 hall ticket,
     * 3 mark sheet, 4 fee receipt.
     */
    @Test
    public void idCard() throws Exception {
        download(0, "idcard_" + ROLL + ".pdf", "Identity Card");
    }

    @Test
    public void provisionalCertificate() throws Exception {
        download(1, "provisionalCertifi_" + ROLL + ".pdf", "Provisional Certificate");
    }

    @Test
    public void feeReceipt() throws Exception {
        download(4, "feereceipt_" + ROLL + ".pdf", "Fee Receipt");
    }

    @Test
    public void savedDocumentIsOfferedAgain() throws Exception {
        // The first download makes sure the file exists before the same entry is chosen again.
        File saved = download(4, "feereceipt_" + ROLL + ".pdf", "Fee Receipt");
        long size = saved.length();
        choose(4);
        // When the file is already saved, an AlertDialog comes up instead of a new download, and
        // its negative button offers the saved copy.
        AlertDialog choice = (AlertDialog) TestSupport.dialogAfter(mark, "the saved-document choice",
                d -> d instanceof AlertDialog);
        assertEquals("View Existing", choice.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals(saved, TestSupport.started(ShowPdf.class).getSerializableExtra("Path"));
        // An unchanged length indicates that the saved copy was opened without being written
        // again.
        assertEquals(size, saved.length());
    }

    @Test
    public void failedDownloadsSayWhyAndCloseTheirProgress() {
        mark = TestSupport.mark();
        // The test portal serves nothing at this address, so the web service reports a slow server
        // instead of saving a file.
        VolleyWebService.DownloadFeeReceipt(home, "http://portal.example/missing", ROLL, 20);
        assertEquals(" Server is Working Slow ... ", TestSupport.messageAfter(mark));

        mark = TestSupport.mark();
        // Constructing the task already shows its progress dialog, which is picked from the
        // shown-dialog list by the mark index.
        new DownloadTask(home, "http://admissions.example/admission/FeeReceipt_00-0-00-000000.pdf", "00-0-00-000000", 20);
        Dialog progress = ShadowDialog.getShownDialogs().get(mark);
        TestSupport.waitFor("the failed download", () -> "Download Failed ! Please Try Again..".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog has to be dismissed on failure as well as on success.
        assertFalse(progress.isShowing());
    }

    @Test
    public void hallTicketOpensItsPage() {
        choose(2);
        Intent page = TestSupport.started(WebView_activity.class);
        // The hall ticket URL is built from the roll number alone.
        assertEquals("http://portal.example/hallticket/" + ROLL + ".html", page.getStringExtra("webview_URL"));
    }

    @Test
    public void markSheetOpensTheChosenYear() {
        choose(3);
        // The exam-year list reuses the student-list layout and is told apart by its header text.
        TestSupport.dialogAfter(mark, "the exam-year list", d -> d.findViewById(R.id.student_multi_data_header) != null
                && "Please Choose Your Examination Year".equals(TestSupport.text(d, R.id.student_multi_data_header)));
        // The picked year becomes the last path segment: 2023 gives ROLL/2023.html.
        TestSupport.pick(mark, "YEAR_OF_EXAM", "2023");
        Intent page = TestSupport.started(WebView_activity.class);
        assertEquals("http://portal.example/marksheet/" + ROLL + "/2023.html", page.getStringExtra("webview_URL"));
    }
}
