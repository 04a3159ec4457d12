/*
 * Passes a photo path through its background step unchanged. It then asks
 * ImageLoader.ImageDownloder to load that path into the img_student view of the Activity held by
 * Global_2.context.
 */
package asyntask;

import Global.Global_2;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.peldebex.sss.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ImageGet extends AsyncTask<String, Void, String> {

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
	protected String doInBackground(String... params) {

			// Needs at least one argument, and only the first is used.
			return params[0];

	}

	@Override
	protected void onPostExecute(String photo_path) {
		try {

			// Global_2.context must be an Activity containing img_student; a failed cast is caught
			// and logged.
			View img_student = ((Activity) Global_2.context).findViewById(R.id.img_student);
			ImageLoader.ImageDownloder image_downloader = new ImageLoader.ImageDownloder();

			image_downloader.makeImageRequest(photo_path, Global_2.context, img_student);

		} catch (Exception e) {
			Log.e("ImageGet", e.toString());
		}
	}

	}
