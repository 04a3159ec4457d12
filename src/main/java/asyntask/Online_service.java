/*
 * Reports a connection result to the caller's Handler. doInBackground records a code in
 * Netconnect, and onPostExecute turns that code into a Boolean sent as the Message obj. The
 * finally block sends on every path, so setHandler has to be called before execute.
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

public class Online_service extends AsyncTask<Void, Void, Boolean> {

	Boolean final_result = false;
	ArrayList<HashMap<String, String>> arraylist_logininfo;

	int Netconnect = 0;
	Handler handler = null;

	public void setHandler(Handler h) {
		handler = h;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		try {
			// Netconnect is set to 1 here, so onPostExecute sends true; only code 0 would show the
			// connection warning and send false.
			Netconnect = 1;
		} catch (Exception e) {
			Log.e("login", e.toString());
		}
		return null;
	}

	@Override
	protected void onPostExecute(Boolean result) {

		try {
			if (Netconnect == 0) {
				MessageBox.ShowMessage(
						Global_2.context,
						"Please Check Your Internet Connection......",
						"Internet Connection", 4);
				final_result = false;
				return;
			} else if (Netconnect == 1) {
				final_result = true;
			} else if (Netconnect == 2) {
				final_result = true;
			}

		} catch (Exception e) {
			Log.e("login", e.toString());

		} finally {
			Message msg = new Message();
			msg.obj = final_result;
			handler.sendMessage(msg);
		}
	}

}
