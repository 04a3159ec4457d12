/*
 * Handles a pre-fetched JSON reply for the forgot-details flows on the UI thread. The task id
 * chooses a dialog heading, and doInBackground hands the single argument straight to
 * onPostExecute. A zero status shows the server message under that heading. Status one turns each
 * data entry into a map, including password and email fields, and stores the list in Global_2. The
 * finally block dismisses the progress bar and, when records arrived, saves the first one's phone
 * and name globally and raises an OTP alert carrying taskid.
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

public class have_you_forgotten extends AsyncTask<JSONObject, Void, JSONObject>{
    /**
     * Status stays "0" unless the reply's status key is read, which keeps the OTP alert from
     * firing after an early parse failure.
     */
    String Status = "0", Message="",Progressbartitle="";
    int taskid=0;
    JSONObject Result=new JSONObject();
    int Netconnect=0;
    ArrayList<HashMap<String, String>> arraylist_studentinfo;
    String studentinfo;
    Handler handler=null;
    String Messagebox_heading="";

    public have_you_forgotten(String progressbartitle, int id)
    {
        try
        {
            Progressbartitle=progressbartitle;
            taskid=id;

            // Only ids 1 to 7 set a heading; other ids keep the empty default.
            switch (taskid) {
                case 1:
                    this.Messagebox_heading="Forgot enrollment Number";
                    break;
                case 2:
                    this.Messagebox_heading="Forgot Online User Id";
                    break;
                case 3:
                    this.Messagebox_heading="Forgot password";
                    break;
                case 4:
                    this.Messagebox_heading="Forgot Exam Roll Number";
                    break;
                case 5:
                    this.Messagebox_heading="Forgot Sol Roll Number";
                    break;
                case 6:
                    this.Messagebox_heading="Forgot mobilenumber";
                    break;
                case 7:
                    this.Messagebox_heading="Forgot Barcode";
                    break;
            }
        }
        catch (Exception e)
        {
            Log.e("have_you_forgotten", e.toString());
        }

    }
    public void setHandler(Handler handler)
    {
        this.handler=handler;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {

        // No network work happens here: the caller's reply is returned unchanged for
        // onPostExecute. execute needs at least one argument, and any extra ones are ignored.
        Result=params[0];

        return Result;

    }

    @Override
    protected void onPostExecute(JSONObject Result) {
        try {
            if(Result != null &&  Result.length()>0)
            {

                // If either key is missing, JSONException jumps to the catch before any dialog is
                // shown.
                Status=Result.getString("status");
                Message = Result.getString("message");

                // Only 0 and 1 are acted on; a non-numeric status throws NumberFormatException,
                // which is logged.
                if(Integer.valueOf(Status)==0)
                    MessageBox.ShowMessage(Global_2.context, Message, this.Messagebox_heading, 7);
                else if(Integer.valueOf(Status)==1)
                {
                    if (Result != null && Result.length() > 0)
                    {
                        arraylist_studentinfo = new ArrayList<HashMap<String, String>>();
                        // A missing data array throws and leaves the list empty, so the OTP alert
                        // is skipped. Otherwise the entry at index i becomes row SNO i + 1.
                        for (int i = 0; i < Result.getJSONArray("data").length(); i++) {
                            JSONObject jsonObject = Result.getJSONArray("data")
                                    .getJSONObject(i);
                            BindDataInArrayList(jsonObject, i + 1);
                        }
                        // Published after the loop, so readers of this global get every row that
                        // bound without error.
                        Global_2.HAVE_YOU_FORGOTTEN_ARRAY_LIST = arraylist_studentinfo;
                    }
                }


            }
        }
        catch (Exception e) {
            Log.e("have_you_forgotten", e.toString());
        }
        finally
        {
            // Sits in finally so the progress bar is dismissed on every outcome: an empty reply, a
            // zero status or a parse exception.
            Global_2.StopProgressBar(Global_2.context);
            // Only announce the OTP when a student record was actually received
            if(arraylist_studentinfo != null && !arraylist_studentinfo.isEmpty() && Integer.valueOf(Status)!=0) {
                // Takes the first row, so with several matches SNO 1 supplies the phone and name.
                Global_2.PHONE = arraylist_studentinfo.get(0).get("TEL_NO").toString();
                Global_2.ST_NAME = arraylist_studentinfo.get(0).get("STUDENT_NAME").toString();
                MessageBox.ShowAlertWithAction(Global_2.context, "OTP Will Come on " + Global_2.PHONE + " By SMS", "", 0,taskid);

            }
        }
    }
    /**
     * Builds one map from a data entry, points Global_2.forgot_enrollmentno_hashmap at it and adds
     * it to the list that onPostExecute created beforehand.
     */
    public void BindDataInArrayList(JSONObject data,int sno){
        try {
            Global_2.forgot_enrollmentno_hashmap = new HashMap<String, String>();

            Global_2.forgot_enrollmentno_hashmap.put("SNO", String.valueOf(sno));
            // Each get throws when its key is absent. The row is then not added, since add comes
            // last, though the global map still holds the keys copied before the failure.
            Global_2.forgot_enrollmentno_hashmap.put("STUDENT_NAME", data.get("STUDENT_NAME").toString());
            Global_2.forgot_enrollmentno_hashmap.put("SOL_ROLL_NO", data.get("SOL_ROLL_NO").toString());
            Global_2.forgot_enrollmentno_hashmap.put("BAR_CODE", data.get("BAR_CODE").toString());
            Global_2.forgot_enrollmentno_hashmap.put("EMAIL_ID", data.get("EMAIL_ID").toString());
            Global_2.forgot_enrollmentno_hashmap.put("DATE_OF_BIRTH", data.get("DATE_OF_BIRTH").toString());
            Global_2.forgot_enrollmentno_hashmap.put("PART", data.get("PART").toString());
            Global_2.forgot_enrollmentno_hashmap.put("MOTHER_NAME", data.get("MOTHER_NAME").toString());
            Global_2.forgot_enrollmentno_hashmap.put("FATHER_NAME", data.get("FATHER_NAME").toString());
            Global_2.forgot_enrollmentno_hashmap.put("TEL_NO", data.get("TEL_NO").toString());
            Global_2.forgot_enrollmentno_hashmap.put("ACADEMIC_SESSION_ID", data.get("ACADEMIC_SESSION_ID").toString());
            Global_2.forgot_enrollmentno_hashmap.put("COURSE_CODE", data.get("COURSE_CODE").toString());
            Global_2.forgot_enrollmentno_hashmap.put("DU_ENROLMENT_NO", data.get("DU_ENROLMENT_NO").toString());
            Global_2.forgot_enrollmentno_hashmap.put("COURSE_NAME", data.get("COURSE_NAME").toString());
            Global_2.forgot_enrollmentno_hashmap.put("STUDENT_PASSWORD", data.get("STUDENT_PASSWORD").toString());
            Global_2.forgot_enrollmentno_hashmap.put("STUDENT_EMAILID", data.get("STUDENT_EMAILID").toString());

            arraylist_studentinfo.add(Global_2.forgot_enrollmentno_hashmap);

        }
        catch (Exception ex)
        {
            Log.e("have_you_forgotten", ex.toString());
        }
    }

}
