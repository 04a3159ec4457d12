/*
 * Shows a processing indicator and starts pullsms_phoneno in the background with a handler
 * attached. When the handler gets a message, it takes the first string of the
 * "message_phonenumber" array from the launching intent and texts it to a number read from the
 * local database. Sent and delivered outcomes arrive as "SMS_SENT" and "SMS_DELIVERED" broadcasts.
 * Their receivers are registered in onResume and unregistered in onPause, and each one stops the
 * indicator and shows a result dialog. Global_2.context points at this activity so the shared
 * helpers target it.
 */
package com.peldebex.sss;

import Global.Global_2;

import Tools.MessageBox;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.ImageView;

import asyntask.pullsms_phoneno;

public class Send_Sms extends Activity {
    Button btnSend;
    BroadcastReceiver smsSentReceiver, smsDeliveredReceiver;
    ImageView img_processing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_sms);
        // Set before the task starts so that shared helpers and dialogs use this activity.
        Global_2.context = this;
        img_processing=(ImageView)findViewById(R.id.sendsms_img_process);

        /****************Processing****************/
        try{
            Global_2.StartProcessing(img_processing);
            pullsms_phoneno pull_phone_number=new pullsms_phoneno();
            // The handler is attached before execute so the task has somewhere to post its
            // completion.
            pull_phone_number.setHandler(handler);
            pull_phone_number.execute();
        }
        catch (Exception Ex){
            System.out.println("SemsSmsActivity"+Ex.toString());
        }
        /*****************Processing****************/
    }

    /**
     * Created without a Looper argument, so it binds to the thread that creates the activity, the
     * main thread, and handleMessage runs on the UI thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try{
                String result = (String) msg.obj;
                // The extra must be a String[] whose element 0 is the message text; if it is
                // missing, the resulting exception is caught and shown through ShowCatch.
                String[] message_phonenumber=(String[]) getIntent().getSerializableExtra("message_phonenumber");
                // Relies on Global_2.db having been created earlier, as Splash does.
                String phonenumber=Global_2.db.GetPullSmsmobilenumber();
                SendMessage(message_phonenumber[0],phonenumber);
            }
            catch (Exception e){
                MessageBox.ShowCatch(e.toString());
            }
        }

    };
    /**
     * Sends a single text; the two PendingIntents carry the action strings that the receivers in
     * onResume filter on.
     */
    public void SendMessage(String message,String phone)
    {
        try{
            String SENT = "SMS_SENT";
            String DELIVERED = "SMS_DELIVERED";
            SmsManager sms = SmsManager.getDefault();
            // Request code 0 and no flags; the broadcast intents carry only the action.
            PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,new Intent(SENT), 0);
            PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,new Intent(DELIVERED), 0);

            // A null service centre address uses the default one, and any exception thrown here is
            // reported with the failure dialog in the catch block.
            sms.sendTextMessage(phone, null, message, sentPI, deliveredPI);
        }
        catch (Exception Ex){
            System.out.println("Send Message"+Ex.toString());
            Global_2.StopProcessing(img_processing);
            MessageBox.ShowMessageWithAction(Global_2.context, "SMS Has Not Been Sent Successfully", "Pull SMS", 4, 8);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both receivers are created anew on each resume.
        smsSentReceiver = new BroadcastReceiver() {

            public void onReceive(Context arg0, Intent arg1) {
                try {
                    String message = "";
                    // Result codes not listed below keep type 4 and an empty message.
                    int resultCode = 4;
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            message = "SMS Has Been Sent Successfully";
                            // 5 marks success and 4 marks failure, passed as the dialog type to
                            // MessageBox.
                            resultCode = 5;
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            message = "SMS Has Not Been Sent Successfully";
                            resultCode = 4;
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            message = "Your Device is not receiving Network";
                            resultCode = 4;
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            message = "SMS Has Not Been Sent Successfully";
                            resultCode = 4;
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            message = "Your Device is not receiving Network";
                            resultCode = 4;
                            break;
                    }
                    Global_2.StopProcessing(img_processing);
                    MessageBox.ShowMessageWithAction(Global_2.context, message, "Pull SMS", resultCode, 8);
                }
                catch (Exception Ex){
                    System.out.println("SmsSentReceiver"+Ex.toString());
                }
            }
        };
        smsDeliveredReceiver = new BroadcastReceiver() {
            public void onReceive(Context arg0, Intent arg1) {
                try {
                    String message = "";
                    // Unlisted delivery codes keep type 0 and an empty message.
                    int resultCode = 0;
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            message = "SMS Has Been Sent Successfully";
                            resultCode = 5;
                            break;
                        case Activity.RESULT_CANCELED:
                            message = "SMS Has Not Been Sent Successfully";
                            resultCode = 4;
                            break;
                    }
                    // Both receivers stop the indicator and show a dialog, so a text that is sent
                    // and then delivered produces two dialogs.
                    Global_2.StopProcessing(img_processing);
                    MessageBox.ShowMessageWithAction(Global_2.context,message,"Pull SMS",resultCode, 8);
                }
                catch (Exception Ex){
                    System.out.println("smsDeliveredReciver"+Ex.toString());
                }
            }
        };
        // Paired with the unregister calls in onPause, so broadcasts that arrive while the
        // activity is paused are not received.
        registerReceiver(smsSentReceiver, new IntentFilter("SMS_SENT"));
        registerReceiver(smsDeliveredReceiver, new IntentFilter("SMS_DELIVERED"));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(smsSentReceiver);
        unregisterReceiver(smsDeliveredReceiver);
    }
}
