/*
 * Sends an OTP code for a phone number through Webservice.sendotpcode on a background thread and
 * handles the JSON reply on the UI thread. doInBackground checks connectivity first, keeping the
 * result in Netconnect so onPostExecute can choose between a no-connection message, a server-busy
 * message or parsing the reply. On status 0 the server's message is shown. On status 1 the first
 * object of the "data" array is handed to BindDataInArrayList.
 */
package asyntask;

import Global.Global_2;

import Tools.InternetConnection;
import Tools.MessageBox;
import Tools.Webservice;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class sendotpcode extends AsyncTask<String, Void, JSONObject>{
    String Progressbartitle = "";
    int taskid = 0;
    JSONObject Result = new JSONObject();
    int Netconnect = 0;
    Handler handler = null;
    String studentinfo;
    ArrayList<HashMap<String, String>> otpcodeinfo;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected JSONObject doInBackground(String... param) {

        try {
            // execute must be called with the phone first and the code second; the student name
            // sent is always the fixed text "Student".
            String phone = param[0];
            String otpcode = param[1];
            String stud_name = "Student";
            // 1 means the request may proceed; other values return null and are reported by
            // onPostExecute.
            Netconnect = InternetConnection.IsNetAvailable(Global_2.context);
            if (Netconnect != 1) {
                // no network or server busy
                return null;
            }
            Result = Webservice.sendotpcode(phone,otpcode,stud_name);
            Log.e("Otp Code", Result.toString());
        } catch (Exception ex) {
            Log.e("Otp Code", ex.toString());
        }
        return Result;
    }


    @Override
    protected void onPostExecute(JSONObject result) {
        try {
            if (Netconnect == 0) {
                MessageBox.ShowMessage(Global_2.context, "Please Check Your Internet Connection......", "Internet Connection",
                        4);
                Global_2.StopProgressBar(Global_2.context);
            } else if (Netconnect == 2) {
                MessageBox.ShowMessage(Global_2.context, "Server is Busy, Try After Some Time.", "", 7);
                Global_2.StopProgressBar(Global_2.context);
            } else {
                if (result != null && result.length() > 0) {
                    String Status = result.getString("status");
                    String Message = result.getString("message");

                    // Status 0 shows the server's own message under an "OTP Code" heading; values
                    // other than 0 and 1 show nothing.
                    if (Integer.valueOf(Status) == 0) {
                        MessageBox.ShowMessage(Global_2.context, Message, "OTP Code", 4);
                    } else if (Integer.valueOf(Status) == 1) {
                        if (result != null && result.length() > 0) {
                            // Throws if "data" is missing, is not an array or is empty; the catch
                            // below only logs.
                            result = result.getJSONArray("data").getJSONObject(0);
                            BindDataInArrayList(result);
                            Log.e("Otp Code", result.toString());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("Otp Code", ex.toString());
        }
    }

    public void BindDataInArrayList(JSONObject result)
    {

    }
}
