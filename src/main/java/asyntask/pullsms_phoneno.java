/*
 * Fetches a phone number from a web service in the background and saves it to the local database.
 * doInBackground checks connectivity first and records the result in Netconnect, which
 * onPostExecute reads to skip parsing when there was no connection. On a status-one reply, the
 * MOBILE value of the data object is inserted through Global_2.db. Whatever happens, an empty
 * Message is then sent to the handler, so setHandler must be called before execute.
 */
package asyntask;

import Global.Global_2;

import Tools.InternetConnection;
import Tools.Webservice;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class pullsms_phoneno extends AsyncTask<Void, Void, JSONObject> {
    JSONObject Result=new JSONObject();
    int Netconnect=0;
    ArrayList<HashMap<String, String>> arraylist_logininfo;
    Handler handler=null;
    public void setHandler(Handler handler)
    {
        this.handler=handler;
    }
    @Override
    protected void onPreExecute() {

    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try
        {
            // Stored in the field so onPostExecute can tell a connectivity failure from an empty
            // reply.
            Netconnect= InternetConnection.IsNetAvailable(Global_2.context);
            // Values 0, 2 and anything other than 1 return null without calling the service.
            if(Netconnect==0)
            {
                return null;
            }
            else if(Netconnect==2)
            {
                return null;
            }
            else if(Netconnect==1)
            {
                // If this call throws, the catch leaves Result as its initial empty JSONObject.
                // onPostExecute then skips it because its length is 0.
                Result= Webservice.GetPullSms_phonenumber();
                Log.e("GetPullSms_phonenumber", Result.toString());
            }
            else
            {
                return null;
            }
        }
        catch (Exception ex) {
            Log.e("GetPullSms_phonenumber", ex.toString());
        }
        return Result;

    }

    @Override
    protected void onPostExecute(JSONObject Result) {
        try
        {
            String Status="0",Message="";
            if(Netconnect==0)
            {
            }
            else if(Netconnect==2)
            {
            }
            else if(Result != null &&  Result.length()>0)
            {
                Status=Result.getString("status");
                Message = Result.getString("message");

                if(Integer.valueOf(Status)==0)
                {
                }
                else if(Integer.valueOf(Status)==1)
                {
                    if (Result != null && Result.length() > 0) {
                        // Here data is a single object, not an array, so only one number is stored
                        // per reply.
                        JSONObject jsonObject = Result.getJSONObject("data");
                        update_pullsms_phonenumber(jsonObject);
                        Log.e("GetPullSms_phonenumber", jsonObject.toString());
                    }
                }
            }
        }
        catch (Exception ex)
        {
            Log.e("GetPullSms_phonenumber", ex.toString());
        }
        finally
        {
            // Runs in finally, so the handler is notified on success, on failure and when there
            // was no connection. The handler field is dereferenced here.
            Message message=new Message();
            message.obj="";
            handler.sendMessage(message);

        }

    }
    /**
     * Reads MOBILE and inserts it. A missing key throws before the insert, and the catch only logs
     * it.
     */
    public void update_pullsms_phonenumber(JSONObject jsonObject){
        try {
            String MOBILE = jsonObject.get("MOBILE").toString();
            Global_2.db.Insert_PullSms_Phonenumber(MOBILE);
            Log.e("GetPullSms_phonenumber", MOBILE);
        }
        catch (Exception ex)
        {
            Log.e("GetPullSms_phonenumber", ex.toString());
        }
    }
}
