/*
 * Screen where a student picks a query type, enters an email, subject and message, and submits
 * them through Webservice.feedback. The student record arrives as a serialized HashMap in the
 * intent extra "hashmap". onCreate copies its fields, turns the literal text "null" into empty
 * strings and shows the name. The same map is reused: sending adds the keys type, studentemail,
 * subject and body to it, and closing passes it on to MainActivity under the same extra key. When
 * the extra is absent, Webservice.Update_address_select is given the handler, whose messages call
 * Global_2.ShowList_Students(109).
 */
package com.peldebex.sss;

import Global.Global_2;

import Tools.MessageBox;
import Tools.Webservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;
import java.util.regex.Pattern;

public class Feedback extends AppCompatActivity {
    TextView txt_st_name;
    EditText Edt_stu_email_id, Edt_title_mess, Edt_feedabck_text;
    Button btn_sendemail, btn_close;
    Spinner spin_query;

    String CAMPUS_CODE = "", SOL_ROLL_NO = "", STUDENT_NAME = "", ADDRESS1 = "", ADDRESS2 = "", ADDRESS3 = "",
            STATE = "", COUNTRY = "", CITY = "", PIN = "", TEL_NO = "";
    Context context;
    /**
     * Holds the student record and, after a send, the feedback fields too; onCreate replaces it
     * with the intent's map.
     */
    HashMap<String, String> hashMap = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // MessageBox and the handler reach this screen through Global_2.context, so it is set
        // before any of them can run.
        Global_2.context = this;
        Toolbar mtoolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mtoolbar);
        context = this;
        txt_st_name = (TextView) findViewById(R.id.feedback_txt_student);
        Edt_stu_email_id = (EditText) findViewById(R.id.feedback_Edt_email);
        btn_sendemail = (Button) findViewById(R.id.feedback_Btn_sendemail);
        btn_close = (Button) findViewById(R.id.feedback_Btn_close);
        // Finishes this screen and opens MainActivity, forwarding hashMap including any feedback
        // keys added by an earlier send.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent sendintent = new Intent(Global_2.context, MainActivity.class);
                sendintent.putExtra("hashmap", hashMap);
                ((Activity) Global_2.context).startActivity(sendintent);
            }
        });
        // Set before the subject, message and spinner views are looked up below; this works
        // because clicks are only delivered after onCreate returns.
        btn_sendemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean validate = Checkvalidation();
                if (validate) {
                    String emailid = Edt_stu_email_id.getText().toString();
                    String title_message = Edt_title_mess.getText().toString();
                    String feedback = Edt_feedabck_text.getText().toString();
                    // Position 0 is rejected by Checkvalidation, so the type sent is "1" or
                    // higher.
                    int spin_query_select = spin_query.getSelectedItemPosition();
                    hashMap.put("type", String.valueOf(spin_query_select));
                    hashMap.put("studentemail", emailid);
                    hashMap.put("subject", title_message);
                    hashMap.put("body", feedback);
                    // The web call receives the whole map: the student fields from the intent plus
                    // the four feedback keys put above.
                    Webservice.feedback(hashMap);
                }
            }
        });
        Edt_title_mess = (EditText) findViewById(R.id.feedback_Edt_Mess_subject);
        Edt_feedabck_text = (EditText) findViewById(R.id.feedback_Edt_feedback);
        spin_query = (Spinner) findViewById(R.id.feedback_spin_query);

        hashMap = new HashMap<String, String>();
        try {
            hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("hashmap");
            if (hashMap == null) {
                // Without an extra, the address lookup reports back through handler, which opens
                // the student list.
                Webservice.Update_address_select(handler);
            }
            // The send button is enabled only when the passed record has at least one entry.
            if (hashMap.size() > 0) {
                btn_sendemail.setEnabled(true);
            }
        } catch (Exception ex) {
            Log.e("Feedback", ex.toString());
        }
        try {
            if (hashMap.size() > 0) {
                // hashMap.get returns null for an absent key, and the equalsIgnoreCase checks
                // below then throw, so the catch skips the rest and the name is never shown.
                CAMPUS_CODE = hashMap.get("CAMPUS_CODE");
                SOL_ROLL_NO = hashMap.get("SOL_ROLL_NO");
                STUDENT_NAME = hashMap.get("STUDENT_NAME");
                ADDRESS1 = hashMap.get("ADDRESS1");
                ADDRESS2 = hashMap.get("ADDRESS2");
                ADDRESS3 = hashMap.get("ADDRESS3");
                STATE = hashMap.get("STATE");
                COUNTRY = hashMap.get("COUNTRY");
                CITY = hashMap.get("CITY");
                PIN = hashMap.get("PIN");
                TEL_NO = hashMap.get("TEL_NO");

                // Matching ignores case, so "null" and "NULL" both become empty strings instead of
                // being shown as words.
                if (CAMPUS_CODE.equalsIgnoreCase("null")) {
                    CAMPUS_CODE = "";
                }
                if (SOL_ROLL_NO.equalsIgnoreCase("null")) {
                    SOL_ROLL_NO = "";
                }
                if (STUDENT_NAME.equalsIgnoreCase("null")) {
                    STUDENT_NAME = "";
                }
                if (ADDRESS1.equalsIgnoreCase("null")) {
                    ADDRESS1 = "";
                }
                if (ADDRESS2.equalsIgnoreCase("null")) {
                    ADDRESS2 = "";
                }
                if (STATE.equalsIgnoreCase("null")) {
                    STATE = "";
                }
                if (COUNTRY.equalsIgnoreCase("null")) {
                    COUNTRY = "";
                }
                if (CITY.equalsIgnoreCase("null")) {
                    CITY = "";
                }
                if (PIN.equalsIgnoreCase("null")) {
                    PIN = "";
                }
                if (TEL_NO.equalsIgnoreCase("null")) {
                    TEL_NO = "";
                }
                if (ADDRESS3.equalsIgnoreCase("null")) {
                    ADDRESS3 = "";
                }

                // Only the name is displayed; the other cleaned values stay in the fields.
                txt_st_name.setText(STUDENT_NAME);
            }
        } catch (Exception ex) {
            Log.e("Feedback", ex.toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public boolean isValidEmail(String emailid) {
        Pattern Email_pattern = Patterns.EMAIL_ADDRESS;
        return Email_pattern.matcher(emailid).matches();
    }

    /**
     * Checks spinner, email, subject and message in that order, stopping at the first failure to
     * show its message and focus that control; it returns true only when all pass and false if
     * anything throws.
     */
    public Boolean Checkvalidation() {
        Boolean status = false;
        try {
            String emailid = Edt_stu_email_id.getText().toString();
            String title_message = Edt_title_mess.getText().toString();
            String feedback = Edt_feedabck_text.getText().toString();
            int spin_item = spin_query.getSelectedItemPosition();
            // Position 0 is taken as "nothing chosen"; an empty spinner reports -1 and is caught
            // here too.
            if (spin_item <= 0) {
                MessageBox.ShowMessage(Global_2.context, "  First Select Your Query", "Feedback", 2);
                spin_query.performClick();
                spin_query.requestFocus();
            } else if (!isValidEmail(emailid)) {
                MessageBox.ShowMessage(Global_2.context, "  Please Enter Your Correct Email Id", "Feedback", 2);
                Edt_stu_email_id.setHintTextColor(Color.RED);
                Edt_stu_email_id.setSelection(0);
                Edt_stu_email_id.requestFocus();
            } else if (title_message.length() <= 0) {
                MessageBox.ShowMessage(Global_2.context, "  Please Enter Your Feedback's Tilte", "Feedback", 2);
                Edt_title_mess.setHintTextColor(Color.RED);
                Edt_title_mess.setSelection(0);
                Edt_title_mess.requestFocus();
            } else if (feedback.length() <= 0) {
                MessageBox.ShowMessage(Global_2.context, "  Please Enter Your Feedback's Message", "Feedback", 2);
                Edt_feedabck_text.setHintTextColor(Color.RED);
                Edt_feedabck_text.setSelection(0);
                Edt_feedabck_text.requestFocus();
            } else {
                status = true;
            }
        } catch (Exception ex) {
            Log.e("Feedback_checkvalidatio", ex.toString());
        }
        return status;
    }

    /**
     * Any message, whatever its content, opens the student list with 109; created on the thread
     * that builds the activity, so it runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                Global_2.ShowList_Students(109);
            } catch (Exception ex) {
                Log.e("Feedback", ex.toString());
            }
        }
    };

    /**
     * Locks orientation by screen size class: large gives portrait, normal and small give
     * landscape, anything else (for example xlarge) gives portrait; a phone reporting
     * SCREENLAYOUT_SIZE_NORMAL ends up landscape. The context must be an Activity or the cast
     * throws.
     */
    public static void isDeviceTablet(Context context) {
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
