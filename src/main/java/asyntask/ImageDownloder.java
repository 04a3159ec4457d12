/*
 * Fetches the student's photo details in the background and starts the image load on the UI
 * thread. A status 1 reply must carry a "data" object; its photo_path is handed to a new ImageGet
 * task, which fills the student image view. A status 0 reply shows the server's message. Network
 * failures return quietly.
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

public class ImageDownloder extends AsyncTask<Void, Void, JSONObject> {

	String Status = "0";
	String Message = "";
	JSONObject Result = new JSONObject();
	int Netconnect = 0;
	String studentinfo;
	ArrayList<HashMap<String, String>> arraylist_studentinfo;
	Handler handler = null;
	String Messagebox_heading = "";

	public void setHandler(Handler h) {
		handler = h;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected JSONObject doInBackground(Void... params) {

		try {

			Netconnect = InternetConnection.IsNetAvailable(Global_2.context);

			if (Netconnect == 0) {
				return null;
			} else if (Netconnect == 2) {
				return null;
			} else if (Netconnect == 1) {
				// The whole reply is logged before it is returned.
				Result = Webservice.Student_Image_Load();
				Log.e("Image_Downloader", Result.toString());
				return Result;
			}
		} catch (Exception e) {
			Log.e("Image_Downloader", e.toString());
			return Result;
		}
		return null;

	}

	@Override
	protected void onPostExecute(JSONObject Result) {
		try {
			if (Netconnect == 0) {

				return;
			} else if (Netconnect == 2) {

				return;
			}
			if (Result != null) {
				if (Result.length() > 0) {
					Status = Result.getString("status");
					Message = Result.getString("message");

					if (Integer.valueOf(Status) == 0) {
						// Messagebox_heading keeps its initial empty value within this class, so
						// the dialog has an empty heading.
						MessageBox.ShowMessage(Global_2.context, Message, Messagebox_heading, 7);
					} else if (Integer.valueOf(Status) == 1) {
						if (Result != null) {
							if (Result.length() > 0) {
								JSONObject Result_Obj = Result.getJSONObject("data");
								if (Result_Obj != null) {
									GetStudentImagePath(Result_Obj);
								}
							}
						}
					}

				}
			}
		} catch (Exception e) {
			Log.e("forget_Examrollno", e.toString());
		}
	}

	public void GetStudentImagePath(JSONObject Result_Obj) {
		try {
			// Both photo_path and base64 must be present; if either is missing, get throws before
			// ImageGet is started.
			String photo_path = Result_Obj.get("photo_path").toString();
			String base64 = Result_Obj.get("base64").toString();
			// This is started from onPostExecute, so ImageGet is executed on the UI thread.
			new ImageGet().execute(photo_path);
		} catch (Exception e) {
			Log.e("have_you_forgotten", e.toString());
		}
	}
}
