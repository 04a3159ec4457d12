/*
 * Shows the server's reply to a feedback submission. doInBackground passes the given JSONObject
 * through unchanged, and onPostExecute reads "status" and "message" from it. Status 0 shows a
 * plain message box, and status 1 shows a message box with action code 12.
 */
package asyntask;

import Global.Global_2;

import Tools.MessageBox;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class feedback extends AsyncTask<JSONObject, Void, JSONObject> {
    String Status = "0";
    String Message = "";

    JSONObject Result = new JSONObject();
    String studentinfo;
    ArrayList<HashMap<String, String>> arraylist_studentinfo;
    int Netconnect = 0;
    Handler handler = null;
    String Messagebox_heading = "";

    public void setHandler(Handler h) {
        handler = h;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        try {
            Result = params[0];

        } catch (Exception e) {
            Log.e("Feedback_New", e.toString());
        }
        return Result;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        try {

            // Both keys must be present; if either is missing, getString throws, the error is
            // logged and no message is shown.
            if (result != null && result.length() > 0) {

                Status = result.getString("status");
                Message = result.getString("message");

                // Status is parsed from text, so a non-numeric value throws and is only logged.
                // Values other than 0 and 1 show nothing.
                if (Integer.valueOf(Status) == 0) {
                    MessageBox
                            .ShowMessage(Global_2.context, Message,
                                    Messagebox_heading,
                                    7);
                } else if (Integer.valueOf(Status) == 1) {
                    if (result != null && result.length() > 0) {

                        MessageBox
                                .ShowMessageWithAction(
                                        Global_2.context,
                                        Message,
                                        Messagebox_heading,
                                        5,
                                        12);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("forget_Examrollno", e.toString());
        }
    }
}
