/*
 * Registers this device for a student off the UI thread and reports the outcome on it.
 * onPreExecute shows a progress bar, doInBackground checks connectivity and passes six strings to
 * Webservice.registered_to_device, and onPostExecute reads the JSON status. On success it stores
 * the returned student fields in Global_2.GLOBAL_HASHMAP and Global_2.PHONE, then shows an alert
 * that an OTP will arrive by SMS. All three steps use Global_2.context, so it must point at a live
 * screen while the task runs. BindDataInArrayList is a separate helper that fills
 * Global_2.forgot_enrollmentno_hashmap from a given JSON object.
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

public class registered_to_device_server extends AsyncTask<String,Void,JSONObject> {
    /**
     * Starts as "0" and is replaced by the server's status in onPostExecute; the finally block
     * compares against it.
     */
    String Status = "0";
    String Message = "", Progressbartitle = "";
    int taskid = 0;
    /**
     * Starts empty, so if the web call throws, doInBackground returns this empty object and
     * onPostExecute's length check skips every message.
     */
    JSONObject Result = new JSONObject();
    /**
     * Connectivity result kept between threads: onPostExecute treats 0 as no connection, 2 as
     * server busy, and anything else as a go-ahead to parse the reply.
     */
    int Netconnect = 0;
    Handler handler = null;
    String Messagebox_heading = "";
    String studentinfo;
    ArrayList<HashMap<String, String>> arraylist_studentinfo;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        Global_2.showProgressBar(Global_2.context, "", "Processing....");
    }

    @Override
    protected JSONObject doInBackground(String... param) {
        try {
            // Checked on the background thread and saved in the field so that onPostExecute can
            // pick the matching message after a null return.
            Netconnect = InternetConnection.IsNetAvailable(Global_2.context);
            if (Netconnect != 1) {
                // no network or server busy
                return null;
            }
            // Expected execute order is roll number, phone, barcode, SIM id, device id, IP, while
            // the web call takes phone, device, SIM, roll, barcode, IP; fewer than six params
            // throws into the catch, leaving Result empty.
            String solrollno=param[0];
            String phone_number=param[1];
            String barcode=param[2];
            String sim_id=param[3];
            String device_id=param[4];
            String ip_address=param[5];
            Result = Webservice.registered_to_device(phone_number,device_id,sim_id,solrollno,barcode,ip_address);
            Log.e("registered_to_device_se",Result.toString());
        } catch (Exception Ex) {
            Log.e("registered_to_device_se", Ex.toString());
        }
        return Result;
    }

    @Override
    protected void onPostExecute(JSONObject Result) {
        try {
            if (Netconnect == 0) {
                MessageBox.ShowMessage(Global_2.context, "Please Check Your Internet Connection......", Messagebox_heading, 7);
                Global_2.StopProgressBar(Global_2.context);
            } else if (Netconnect == 2) {
                MessageBox.ShowMessage(Global_2.context, "Server is Busy, Try After Some Time.", Messagebox_heading, 7);
                Global_2.StopProgressBar(Global_2.context);
            } else {
                if (Result != null && Result.length() > 0) {
                    // getString throws if "status" or "message" is missing; the catch only logs,
                    // and finally still stops the progress bar.
                    Status = Result.getString("status");
                    Message = Result.getString("message");

                    // A non-numeric status throws NumberFormatException into the catch; 0 shows
                    // the server's message, 1 is success, and any other number shows nothing.
                    if (Integer.valueOf(Status) == 0) {
                        MessageBox.ShowMessage(Global_2.context, Message, Messagebox_heading, 7);
                    } else if (Integer.valueOf(Status) == 1) {
                        if (Result != null && Result.length() > 0) {
                            // All six keys are read before the global map is replaced, so a
                            // missing key throws here and leaves the previous GLOBAL_HASHMAP
                            // untouched.
                            JSONObject Studentinfo = Result.getJSONObject("data");
                            String SOL_ROLL_NO = Studentinfo.get("SOL_ROLL_NO").toString();
                            String PHONE_NUMBER = Studentinfo.get("TEL_NO").toString();
                            String BAR_CODE = Studentinfo.get("BAR_CODE").toString();
                            String DEVICE_ID = Studentinfo.get("DEVICE_IMEI_NO").toString();
                            String SIM_ID = Studentinfo.get("SIM_SERIAL_NO").toString();
                            String IP_ADDRESS = Studentinfo.get("IP_ADDRESS").toString();

                            // A fresh map drops keys from any earlier registration; keys reuse the
                            // server's field names, so TEL_NO holds the phone number.
                            Global_2.GLOBAL_HASHMAP = new HashMap<String, String>();
                            Global_2.GLOBAL_HASHMAP.put("SOL_ROLL_NO", SOL_ROLL_NO);
                            Global_2.GLOBAL_HASHMAP.put("TEL_NO", PHONE_NUMBER);
                            Global_2.GLOBAL_HASHMAP.put("BAR_CODE", BAR_CODE);
                            Global_2.GLOBAL_HASHMAP.put("DEVICE_IMEI_NO", DEVICE_ID);
                            Global_2.GLOBAL_HASHMAP.put("SIM_SERIAL_NO", SIM_ID);
                            Global_2.GLOBAL_HASHMAP.put("IP_ADDRESS", IP_ADDRESS);
                            Global_2.PHONE=PHONE_NUMBER;
                            Global_2.ST_NAME="Student";
                            MessageBox.ShowAlertWithAction(Global_2.context,"OTP Will Come on " +PHONE_NUMBER+ " By SMS", "", 0, 11);
                            Log.e("registered_to_device_se", Studentinfo.toString());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("registered_to_device_se", ex.toString());
        } finally {
            // Runs after success, failure and exceptions alike, so the progress bar from
            // onPreExecute is always closed.
            Global_2.StopProgressBar(Global_2.context);
            if ("0".equals(Status)) {

            }
        }
    }

    /**
     * Builds a new global map with STUDENT_NAME, TEL_NO and EXAM_ROLL_NO and wraps it in a
     * one-element list; the global is replaced before the puts, so a missing key leaves it partly
     * filled.
     */
    public void BindDataInArrayList(JSONObject Result_Obj) {
        try {
            Global_2.forgot_enrollmentno_hashmap = new HashMap<String, String>();
            arraylist_studentinfo = new ArrayList<HashMap<String, String>>();
            Global_2.forgot_enrollmentno_hashmap.put("Student Name", Result_Obj.get("STUDENT_NAME").toString());
            Global_2.forgot_enrollmentno_hashmap.put("PHONE_NO", Result_Obj.get("TEL_NO").toString());
            Global_2.forgot_enrollmentno_hashmap.put("EXAM_ROLL_NO", Result_Obj.get("EXAM_ROLL_NO").toString());
            Log.e("Global_enrollmentno", Global_2.forgot_enrollmentno_hashmap.toString());
            arraylist_studentinfo.add(Global_2.forgot_enrollmentno_hashmap);

        } catch (Exception Ex) {
            Log.e("registered_to_device_se", Ex.toString());
        }
    }
}
