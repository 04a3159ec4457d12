/*
 * Turns a JSON reply the caller already holds into a list of mark-sheet rows and shows that list.
 * The constructor picks a message-box heading from the task id. doInBackground only passes the
 * given JSONObject on to onPostExecute, which reads the "Status", "message" and "Data" keys.
 * Status 0 shows the message; status 1 binds each "Data" entry through BindDataInArrayList,
 * publishes the list in Global_2 and opens the student list with code 110.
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

public class Marksheet extends AsyncTask<JSONObject, Void, JSONObject> {
    String Status = "0";
    String Message = "";
    String Progressbartitle = "";
    int taskid = 0;
    JSONObject Result = new JSONObject();
    String studentinfo;
    ArrayList<HashMap<String, String>> arraylist_studentinfo;
    int Netconnect = 0;
    Handler handler = null;
    String Messagebox_heading = "";

    /**
     * Task ids 1 to 7 and 20 each select a heading; any other id leaves Messagebox_heading at its
     * initial value. The heading is used only when the reply status is 0.
     */
    public Marksheet(String progressbartitle, int taskid) {
        try {

            Progressbartitle = progressbartitle;
            this.taskid = taskid;
            switch (this.taskid) {
                case 1:
                    Messagebox_heading = "Forgot enrollment Number";
                    break;
                case 2:
                    Messagebox_heading = "Forgot Online User Id";
                    break;
                case 3:
                    Messagebox_heading = "Forgot password";
                    break;
                case 4:
                    Messagebox_heading = "Forgot Exam Roll Number";
                    break;
                case 5:
                    Messagebox_heading = "Forgot Sol Roll Number";
                    break;
                case 6:
                    Messagebox_heading = "Forgot mobilenumber";
                    break;
                case 7:
                    Messagebox_heading = "Forgot Barcode";
                    break;
                case 20:
                    Messagebox_heading = "Download Fee Receipt";
                    break;
            }
        } catch (Exception e) {
            Log.e("MarkSheet", e.toString());
        }

    }


    public void setHandler(Handler h) {
        handler = h;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * Does no work of its own: only the first argument is used, and if none is given the index
     * error is logged and the initial empty JSONObject is returned.
     */
    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        try {
            Result = params[0];

        } catch (Exception e) {
            Log.e("MarkSheet", e.toString());
        }
        return Result;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        try {
            if (result != null && result.length() > 0) {

                Status = result.getString("Status");
                Message = result.getString("message");
                // Status arrives as text and is parsed at each comparison; values other than 0 and
                // 1 produce neither a message nor a list.
                if (Integer.valueOf(Status) == 0) {
                    MessageBox.ShowMessage(Global_2.context, Message, Messagebox_heading, 7);
                } else if (Integer.valueOf(Status) == 1) {
                    if (result != null && result.length() > 0) {
                        arraylist_studentinfo = new ArrayList<HashMap<String, String>>();
                        // Rows are numbered from 1 in the order of the "Data" array. A row whose
                        // binding fails is dropped but keeps its number, so three rows with the
                        // second one broken give SNO 1 and 3.
                        for (int i = 0; i < result.getJSONArray("Data").length(); i++) {
                            JSONObject studentjsonobject = result.getJSONArray("Data").getJSONObject(i);
                            BindDataInArrayList(studentjsonobject, i + 1);
                            Log.e("MarkSheet", studentjsonobject.toString());
                        }

                        // The list is published only after the whole loop, so if reading "Data"
                        // throws partway, this global keeps its earlier value.
                        Global_2.HAVE_YOU_FORGOTTEN_ARRAY_LIST = arraylist_studentinfo;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("MarkSheet", e.toString());
        } finally {

            // Runs even after an exception, so rows bound before the failure are still shown. The
            // list checks come first, so Status is parsed here only when a list exists.
            if (arraylist_studentinfo != null && !arraylist_studentinfo.isEmpty() && Integer.valueOf(Status) != 0) {
                Global_2.GLOBAL_ARRAY_LIST = Global_2.HAVE_YOU_FORGOTTEN_ARRAY_LIST;
                Global_2.ShowList_Students(110);
            }

        }

    }

    /**
     * Builds a new map for one row, adds it to arraylist_studentinfo, and leaves
     * Global_2.forgot_enrollmentno_hashmap pointing at the latest row. onPostExecute creates the
     * list before calling this.
     */
    public void BindDataInArrayList(JSONObject jsonobject, int sno) {
        try {
            Global_2.forgot_enrollmentno_hashmap = new HashMap<String, String>();
            Global_2.forgot_enrollmentno_hashmap.put("SNO", String.valueOf(sno));
            // A missing key throws before the add, so a row with any absent field is dropped whole
            // rather than added in part.
            Global_2.forgot_enrollmentno_hashmap.put("SOL_ROLL_NO", jsonobject
                    .get("SOL_ROLL_NO").toString());
            Global_2.forgot_enrollmentno_hashmap.put("EXAM_ROLL_NO", jsonobject
                    .get("EXAM_ROLL_NO").toString());
            Global_2.forgot_enrollmentno_hashmap.put("YEAR_OF_EXAM", jsonobject
                    .get("YEAR_OF_EXAM").toString());
            Global_2.forgot_enrollmentno_hashmap.put("COURSE_CODE", jsonobject
                    .get("COURSE_CODE").toString());
            Global_2.forgot_enrollmentno_hashmap.put("COURSE_NAME", jsonobject
                    .get("COURSE_NAME").toString());
            Global_2.forgot_enrollmentno_hashmap.put("PART", jsonobject
                    .get("PART").toString());
            Global_2.forgot_enrollmentno_hashmap.put("URL", jsonobject.get("URL").toString());

            Log.e("MarkSheet", Global_2.forgot_enrollmentno_hashmap.toString());
            arraylist_studentinfo.add(Global_2.forgot_enrollmentno_hashmap);
        } catch (Exception e) {
            Log.e("MarkSheet", e.toString());
        }

    }

}
