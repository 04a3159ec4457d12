/*
 * Looks up one student by roll number and date of birth through a web-service call on a background
 * thread, then reports the outcome on the UI thread. doInBackground records connectivity in
 * Netconnect, and onPostExecute uses it to choose between a connection message, a server-busy
 * message, or parsing the reply. For a status-1 reply, the data object becomes a one-row list
 * published to shared static state. The finally block uses that row to set the shared phone and
 * name and show an OTP alert tagged with the task id.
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

public class Forgot_password_emailid extends AsyncTask<String, Void, JSONObject> {
    String Status = "0", Message = "", Progressbartitle = "";
    int taskid = 0;
    ArrayList<HashMap<String, String>> arraylist_studentinfo;
    String studentinfo;
    JSONObject Result = new JSONObject();
    int Netconnect = 0;
    Handler handler = null;
    String Messagebox_heading = "";

    /**
     * IDs 2 and 3 pick the heading used by the message boxes; any other ID leaves it empty.
     */
    public Forgot_password_emailid(String progressbartitle, int ID) {
        try {
            this.Progressbartitle = progressbartitle;
            this.taskid = ID;
            switch (taskid) {
                case 2:
                    Messagebox_heading = "Forgot Email Id";
                    break;
                case 3:
                    Messagebox_heading = "Forgot password";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("forget_Examrollno", e.toString());
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    protected void onPreExecute() {
        Global_2.showProgressBar(Global_2.context, Progressbartitle, "Processing....");

    }

    @Override
    protected JSONObject doInBackground(String... params) {
        try {
            Netconnect = InternetConnection.IsNetAvailable(Global_2.context);
            // Without a usable connection there is no result
            if (Netconnect != 1) {
                return null;
            }
            // The roll number must come first and the date of birth second. With fewer arguments
            // the index fails, the error is logged, and the empty JSONObject in Result is
            // returned, which onPostExecute ignores.
            String solrollno = params[0];
            String dateofbirth = params[1];
            Result = Webservice.forgoet_password_emailid(solrollno, dateofbirth);
            Log.e("forget_Password_emaild", "status: " + Result.optString("status"));
        } catch (Exception e) {
            Log.e("forget_Password_emaild", e.toString());
        }
        return Result;
    }

    protected void onPostExecute(JSONObject rst) {
        try {
            // Netconnect 0 and 2 each show their own message, and any other value falls through to
            // parsing. A value other than 0, 1 or 2 also makes doInBackground return null, so only
            // the progress bar is closed.
            if (Netconnect == 0) {
                MessageBox.ShowMessage(Global_2.context, "Please Check Your Internet Connection......", Messagebox_heading, 7);
                Global_2.StopProgressBar(Global_2.context);
            } else if (Netconnect == 2) {
                MessageBox.ShowMessage(Global_2.context, "Server is Busy, Try After Some Time.", Messagebox_heading, 7);
                Global_2.StopProgressBar(Global_2.context);
            } else {
                if (rst != null && rst.length() > 0) {
                    Status = rst.getString("status");
                    Message = rst.getString("message");
                    if (Integer.valueOf(Status) == 0) {
                        MessageBox.ShowMessage(Global_2.context, Message, Messagebox_heading, 7);
                        // The finally block still runs after this return, and with Status "0" it
                        // only closes the progress bar.
                        return;
                    } else if (Integer.valueOf(Status) == 1) {
                        if (rst != null && rst.length() > 0) {
                            {
                                // data is read as a single object, so at most one student is
                                // announced. If data is missing or not an object, the catch leaves
                                // the list unset and no alert is shown.
                                JSONObject obj = rst.getJSONObject("data");
                                BindDataInArrayList(obj);
                                Log.e("forget_Password_emaild", "student data received");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("forget_Password_emaild", e.toString());
        } finally {
            // Always stop the progress bar; unless the status was 0, announce the OTP for the student found
            Global_2.StopProgressBar(Global_2.context);
            if (arraylist_studentinfo != null && !arraylist_studentinfo.isEmpty()
                    && Integer.valueOf(Status) != 0) {
                // These lookups depend on the "PHONE_NO" and "Student Name" keys written by
                // BindDataInArrayList; renaming either key there makes get return null and
                // toString throw.
                Global_2.PHONE = arraylist_studentinfo.get(0).get("PHONE_NO").toString();
                Global_2.ST_NAME = arraylist_studentinfo.get(0).get("Student Name").toString();
                {
                    MessageBox.ShowAlertWithAction(Global_2.context,
                            "OTP Will Come on " + arraylist_studentinfo.get(0).get("PHONE_NO").toString() + " By SMS",
                            "", 0, taskid);
                }
            }
        }
    }

    /**
     * Each call replaces both arraylist_studentinfo and the shared list with a new one-row list.
     * Name, e-mail and password are each stored under two keys, and the mobile number is stored
     * under "PHONE_NO". A missing JSON key throws before the append, which leaves the list empty
     * so no alert follows.
     */
    public void BindDataInArrayList(JSONObject j_studentinfo) {
        try {
            {
                Global_2.forgot_enrollmentno_hashmap = new HashMap<String, String>();
                arraylist_studentinfo = new ArrayList<HashMap<String, String>>();
                {
                    Global_2.forgot_enrollmentno_hashmap.put("email", j_studentinfo.get("STUDENT_EMAILID").toString());
                    Global_2.forgot_enrollmentno_hashmap.put("Student Name", j_studentinfo.get("STUDENT_NAME").toString());
                    Global_2.forgot_enrollmentno_hashmap.put("PHONE_NO", j_studentinfo.get("STUDENT_MOBILENUMBER").toString());
                    Global_2.forgot_enrollmentno_hashmap.put("password", j_studentinfo.get("STUDENT_PASSWORD").toString());
                    Global_2.forgot_enrollmentno_hashmap.put("STUDENT_NAME", j_studentinfo.get("STUDENT_NAME").toString());
                    Global_2.forgot_enrollmentno_hashmap.put("STUDENT_EMAILID", j_studentinfo.get("STUDENT_EMAILID").toString());
                    Global_2.forgot_enrollmentno_hashmap.put("STUDENT_PASSWORD", j_studentinfo.get("STUDENT_PASSWORD").toString());
                    Log.e("forget_Password_emaild", "fields: " + Global_2.forgot_enrollmentno_hashmap.keySet());
                }
                arraylist_studentinfo.add(Global_2.forgot_enrollmentno_hashmap);
                Global_2.HAVE_YOU_FORGOTTEN_ARRAY_LIST = arraylist_studentinfo;
            }
        } catch (Exception e) {
            Log.e("forget_Password_emaild", e.toString());
        }
    }
}
