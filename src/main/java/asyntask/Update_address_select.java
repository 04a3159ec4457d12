/*
 * Loads a student's address rows from a JSON reply the caller already holds and hands them to the
 * caller's Handler. doInBackground passes the JSONObject through, and onPostExecute reads the
 * "status", "message" and "data" keys. On status 1 it binds each row through BindDataInArrayList
 * into arraylist_studentinfo and Global_2.GLOBAL_ARRAY_LIST. The finally block then stops the
 * progress bar, copies the first row's phone and name into Global_2 and sends the list.
 */
package asyntask;

import Global.Global_2;

import Tools.MessageBox;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Update_address_select extends AsyncTask<JSONObject, Void, JSONObject> {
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
     * The list reaches the caller only through this handler, so it has to be set before execute.
     */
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
            Log.e("Update_address_select", e.toString());
        }
        return Result;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        try {
            if (result != null && result.length() > 0) {
                // This task reads the lowercase keys "status", "message" and "data", unlike the
                // capitalised keys Marksheet reads.
                Status = result.getString("status");
                Message = result.getString("message");
                // On status 0 only the message is shown and no list is built, so the finally block
                // fails at its first row lookup and the handler receives nothing.
                if (Integer.valueOf(Status) == 0) {
                    MessageBox.ShowMessage(Global_2.context, Message, Messagebox_heading, 7);
                } else if (Integer.valueOf(Status) == 1) {
                    if (result != null && result.length() > 0) {
                        arraylist_studentinfo = new ArrayList<HashMap<String, String>>();
                        for (int i = 0; i < result.getJSONArray("data").length(); i++) {
                            JSONObject studentjsonobject = result.getJSONArray("data").getJSONObject(i);
                            BindDataInArrayList(studentjsonobject, i + 1);
                            Log.e("Update_address_select", studentjsonobject.toString());
                        }
                        Global_2.GLOBAL_ARRAY_LIST = arraylist_studentinfo;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Update_address_select", e.toString());
        } finally {
            try {
                // The progress bar is stopped first, so it closes even when the reads below fail.
                // PHONE and ST_NAME come from the first row only; with no rows the lookup throws,
                // the error is logged and no message reaches the handler.
                Global_2.StopProgressBar(Global_2.context);
                Global_2.PHONE = arraylist_studentinfo.get(0).get("TEL_NO").toString();
                Global_2.ST_NAME = arraylist_studentinfo.get(0).get("STUDENT_NAME").toString();
                Message msg = new Message();
                msg.obj = arraylist_studentinfo;
                Log.e("Update_address_select", arraylist_studentinfo.toString());
                handler.sendMessage(msg);
            } catch (Exception e) {
                Log.e("Update_address", e.toString());
            }
        }
    }

    /**
     * Each call stores a fresh map in Global_2.GLOBAL_HASHMAP before adding it, so after the loop
     * that global holds the last row. Update_student_address_update_2 reads STUDENT_NAME from it
     * when constructed. A missing key throws before the add and drops the whole row.
     */
    public void BindDataInArrayList(JSONObject jsonobject, int sno) {
        try {
            Global_2.GLOBAL_HASHMAP = new HashMap<String, String>();
            Global_2.GLOBAL_HASHMAP.put("SNO", String.valueOf(sno));
            Global_2.GLOBAL_HASHMAP.put("CAMPUS_CODE", jsonobject.get("CAMPUS_CODE").toString());
            Global_2.GLOBAL_HASHMAP.put("SOL_ROLL_NO", jsonobject.get("SOL_ROLL_NO").toString());
            Global_2.GLOBAL_HASHMAP.put("FATHER_NAME", jsonobject.get("FATHER_NAME").toString());
            Global_2.GLOBAL_HASHMAP.put("STUDENT_NAME", jsonobject.get("STUDENT_NAME").toString());
            Global_2.GLOBAL_HASHMAP.put("ADDRESS1", jsonobject.get("ADDRESS1").toString());
            Global_2.GLOBAL_HASHMAP.put("ADDRESS2", jsonobject.get("ADDRESS2").toString());
            Global_2.GLOBAL_HASHMAP.put("ADDRESS3", jsonobject.get("ADDRESS3").toString());
            Global_2.GLOBAL_HASHMAP.put("CITY", jsonobject.get("CITY").toString());
            Global_2.GLOBAL_HASHMAP.put("STATE", jsonobject.get("STATE").toString());
            Global_2.GLOBAL_HASHMAP.put("COUNTRY", jsonobject.get("COUNTRY").toString());
            Global_2.GLOBAL_HASHMAP.put("TEL_NO", jsonobject.get("TEL_NO").toString());
            Global_2.GLOBAL_HASHMAP.put("PIN", jsonobject.get("PIN").toString());

            Log.e("Update_address_select", Global_2.GLOBAL_HASHMAP.toString());
            arraylist_studentinfo.add(Global_2.GLOBAL_HASHMAP);
        } catch (Exception e) {
            Log.e("Update_address_select", e.toString());
        }

    }

}
