/*
 * Turns a JSON reply about students, supplied by the caller, into rows of strings kept in shared
 * static state. When the reply's status is not 0, it then announces where an OTP will be sent.
 * doInBackground only passes the reply through, so all parsing runs in onPostExecute on the UI
 * thread. Each element of data goes through BindDataInArrayList, and the finally block reads the
 * first row to set the shared phone and name and show an alert tagged with the task id.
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

public class Forgot_examrollno extends AsyncTask<JSONObject, Void, JSONObject> {
    String Status = "0", Message = "", Progressbartitle = "";
    int taskid = 0;
    ArrayList<HashMap<String, String>> arraylist_studentinfo;
    String studentinfo;
    JSONObject Result = new JSONObject();
    int Netconnect = 0;
    Handler handler = null;
    String Messagebox_heading = "";

    /**
     * Only ID 4 gives the message boxes a heading; any other ID leaves it empty but is still
     * passed to the final alert.
     */
    public Forgot_examrollno(String progressbartitle, int ID) {
        try {
            this.Progressbartitle = progressbartitle;
            this.taskid = ID;
            switch (taskid) {

                case 4:
                    Messagebox_heading = "Forgot Exam Roll Number";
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
    protected JSONObject doInBackground(JSONObject... params) {
        try {
            // No network call happens here, and the first argument is returned as is. With no
            // arguments the index fails, the error is logged and the empty JSONObject held in
            // Result is returned.
            Result = params[0];
        } catch (Exception e) {
            Log.e("forget_Examrollno", e.toString());
        }
        return Result;
    }

    protected void onPostExecute(JSONObject rst) {
        try {
            if (rst != null && rst.length() > 0) {
                // getString throws if either key is missing; the catch logs it, no rows are built,
                // and the finally block has nothing to announce.
                Status = rst.getString("status");
                Message = rst.getString("message");
                if (Integer.valueOf(Status) == 0) {
                    MessageBox.ShowMessage(Global_2.context, Message, Messagebox_heading, 7);
                    // The finally block still runs after this return, but with Status "0" it only
                    // closes the progress bar.
                    return;
                } else if (Integer.valueOf(Status) == 1) {
                    if (rst != null && rst.length() > 0) {
                        {
                            arraylist_studentinfo = new ArrayList<HashMap<String, String>>();
                            // Rows are numbered from 1, so a data array of three students gives
                            // SNO values "1", "2" and "3".
                            for (int i = 0; i < rst.getJSONArray("data").length(); i++) {
                                JSONObject obj = rst.getJSONArray("data").getJSONObject(i);
                                BindDataInArrayList(obj, i + 1);
                                Log.e("StudentInfo", obj.toString());
                            }
                            // The shared list is set only after the whole loop. If an element
                            // throws, this line is skipped, yet the finally block can still
                            // announce the rows already added.
                            Global_2.HAVE_YOU_FORGOTTEN_ARRAY_LIST = arraylist_studentinfo;

                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("forget_Examrollno", e.toString());
        } finally {
            // Always stop the progress bar; unless the status was 0, announce the OTP for the first student found
            Global_2.StopProgressBar(Global_2.context);
            if (arraylist_studentinfo != null && !arraylist_studentinfo.isEmpty()
                    && Integer.valueOf(Status) != 0) {
                Global_2.PHONE = arraylist_studentinfo.get(0).get("TEL_NO").toString();
                Global_2.ST_NAME = arraylist_studentinfo.get(0).get("STUDENT_NAME").toString();
                {
                    MessageBox.ShowAlertWithAction(Global_2.context,
                            "OTP Will Come on " + arraylist_studentinfo.get(0).get("TEL_NO").toString() + " By SMS",
                            "", 0, taskid);
                }
            }
        }
    }

    /**
     * arraylist_studentinfo must already exist. Each call stores a fresh map in the shared static
     * field and appends it, so after the loop that field holds the last student's row. A missing
     * JSON key makes get throw before the append, and the row is dropped with only a log entry.
     */
    public void BindDataInArrayList(JSONObject j_studentinfo, int count) {
        try {
            {
                Global_2.forgot_enrollmentno_hashmap = new HashMap<String, String>();
                {
                    Global_2.forgot_enrollmentno_hashmap.put("SNO", String.valueOf(count));
                    Global_2.forgot_enrollmentno_hashmap.put("STUDENT_NAME", j_studentinfo.get("STUDENT_NAME").toString());
                    Global_2.forgot_enrollmentno_hashmap.put("SOL_ROLL_NO", j_studentinfo.get("SOL_ROLL_NO").toString());
                    Global_2.forgot_enrollmentno_hashmap.put("FATHER_NAME", j_studentinfo.get("FATHER_NAME").toString());
                    Global_2.forgot_enrollmentno_hashmap.put("TEL_NO", j_studentinfo.get("TEL_NO").toString());
                    Global_2.forgot_enrollmentno_hashmap.put("ACADEMIC_SESSION_ID", j_studentinfo.get("ACADEMIC_SESSION_ID").toString());
                    Global_2.forgot_enrollmentno_hashmap.put("EXAM_TYPE", j_studentinfo.get("EXAM_TYPE").toString());
                    Global_2.forgot_enrollmentno_hashmap.put("EXAM_ROLL_NO", j_studentinfo.get("EXAM_ROLL_NO").toString());
                    Log.e("have_you_forgotten", Global_2.forgot_enrollmentno_hashmap.toString());
                }
                arraylist_studentinfo.add(Global_2.forgot_enrollmentno_hashmap);
            }
        } catch (Exception e) {
            Log.e("have_you_forgotten", e.toString());
        }
    }
}
