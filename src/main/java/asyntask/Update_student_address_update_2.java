/*
 * Shows the server's reply to an address update and then closes the progress bar. The constructor
 * takes the student name from Global_2.GLOBAL_HASHMAP, which Update_address_select fills.
 * doInBackground passes the given JSONObject through, and onPostExecute reads "status" and
 * "message" from it.
 */
package asyntask;

import Global.Global_2;

import Tools.MessageBox;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

public class Update_student_address_update_2 extends AsyncTask<JSONObject, Void, JSONObject> {
    String Status = "0";
    String Message = "";
    String Progressbartitle = "";
    int taskid = 0;
    JSONObject Result = new JSONObject();
    int Netconnect = 0;
    String Messagebox_heading = "";
    String student_name;

    /**
     * If GLOBAL_HASHMAP is null the lookup throws and the error is logged. student_name then stays
     * null and the heading line is skipped.
     */
    public Update_student_address_update_2() {
        try {
            student_name = Global_2.GLOBAL_HASHMAP.get("STUDENT_NAME");
            Messagebox_heading = "Address Update";
        } catch (Exception e) {
            Log.e("Update_address_update_2", e.toString());
        }

    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        try {
            Result = params[0];


        } catch (Exception e) {
            Log.e("Update_address_update_2", e.toString());
        }
        return Result;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        try {
            if (result != null && result.length() > 0) {

                Status = result.getString("status");
                Message = result.getString("message");
                // Status 0 and 1 show the message the same way, with action code 109; other values
                // show nothing but still reach the finally block.
                if (Integer.valueOf(Status) == 0) {
                    MessageBox.ShowMessageWithAction(Global_2.context, Message, "", 5, 109);
                } else if (Integer.valueOf(Status) == 1) {
                    MessageBox.ShowMessageWithAction(Global_2.context, Message, "", 5, 109);
                }
            }
        } catch (Exception e) {
            Log.e("Update_address_update_2", e.toString());
        } finally {
            try {
                Global_2.StopProgressBar(Global_2.context);
            } catch (Exception e) {
                Log.e("Update_address_update_2", e.toString());
            }
        }

    }

}
