/*
 * Logs in against the server. onPreExecute shows a progress bar, doInBackground checks
 * connectivity and sends a username and password to Webservice.Loginfromserver, and onPostExecute
 * reads "status" and "message". Status 0 shows the message. Status 1 takes the first element of
 * the "data" array and passes it to BindDataInArrayList. The progress bar is stopped in a finally
 * block whatever the outcome.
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

public class Login extends AsyncTask<String, Void, JSONObject> {

	JSONObject Result = new JSONObject();
	int Netconnect = 0;
	
	ArrayList<HashMap<String, String>> arraylist_logininfo;
	Handler handler = null;

	public void setHandler(Handler h) {
		handler = h;
	}

	@Override
	protected void onPreExecute() {
		Global_2.showProgressBar(Global_2.context, "Login From Server", "Login....");
	}

	@Override
	protected JSONObject doInBackground(String... params) {

		try {

			// 0 and 2 return null here, and onPostExecute shows a matching message.
			Netconnect = InternetConnection.IsNetAvailable(Global_2.context);

			if (Netconnect == 0) {
				return null;
			} else if (Netconnect == 2) {
				return null;
			} else if (Netconnect == 1) {
				// params needs at least two entries, username then password; with fewer, the index
				// exception is caught and the empty Result is returned.
				String username = params[0];
				String pwd = params[1];
				Result = Webservice.Loginfromserver(username, pwd);
				return Result;
			}
		} catch (Exception e) {
			Log.e("login", e.toString());
			return Result;
		}
		return null;

	}

	@Override
	protected void onPostExecute(JSONObject Result) {
		try {
			if (Netconnect == 0) {

				// The heading and the last argument here differ from those used for the busy
				// server case below.
				MessageBox.ShowMessage(Global_2.context, "Please Check Your Internet Connection......", "Internet Connection", 4);
				Global_2.StopProgressBar(Global_2.context);

				return;
			} else if (Netconnect == 2) {
				MessageBox.ShowMessage(Global_2.context, "Server is Busy, Try After Some Time.", " ", 7);
				Global_2.StopProgressBar(Global_2.context);

				return;
			}
			if (Result != null) {
				if (Result.length() > 0) {
					String Status = Result.getString("status");
					String Message = Result.getString("message");

					// Integer.valueOf throws on a non-numeric status, and the catch only logs it.
					if (Integer.valueOf(Status) == 0) {
						MessageBox.ShowMessage(Global_2.context, Message, "Login From Server", 4);
					} else if (Integer.valueOf(Status) == 1) {
						if (Result != null) {
							if (Result.length() > 0) {
								// "data" must be a non-empty array; only element 0 is used, and an
								// empty array throws, which the catch logs.
								JSONObject Result_Obj = Result.getJSONArray("data").getJSONObject(0);
								BindDataInArrayList(Result_Obj);
							}

						}
					}

				}

			}
		} catch (Exception e) {
			Log.e("login", e.toString());
		} finally {
			// This runs after the early returns too, so the network failure paths stop the
			// progress bar twice.
			Global_2.StopProgressBar(Global_2.context);
		}
	}

	public void BindDataInArrayList(JSONObject Result_Obj) {

		try {

			HashMap<String, String> logininfo_hashmap = new HashMap<String, String>();
			arraylist_logininfo = new ArrayList<HashMap<String, String>>();

			// Logs the map before anything is added to it.
			Log.e("login_hashmap", logininfo_hashmap.toString());

			arraylist_logininfo.add(logininfo_hashmap);

		} catch (Exception e) {
			Log.e("arraylist_logininfo", e.toString());
		}

	}
}
