/*
 * Loads student records in the background and shows the one that belongs to this device. After a
 * status 1 reply, it walks the "data" array and compares each SOL_ROLL_NO, ignoring case, with the
 * roll number that Global_2.db.GetPhone_deviceid returns. The first match has its name and course
 * saved through Global_2.db.InsertStudentInfo and written into two navigation TextViews. No
 * failure path shows a dialog; errors are only logged.
 */
package asyntask;

import Global.Global_2;

import Tools.InternetConnection;
import Tools.Webservice;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.peldebex.sss.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStudentInfo extends AsyncTask<Void, Void, JSONObject> {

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

			// A result of 0 or 2 returns null, and onPostExecute then returns without any message.
			Netconnect = InternetConnection.IsNetAvailable(Global_2.context);

			if (Netconnect == 0) {
				return null;
			} else if (Netconnect == 2) {
				return null;
			} else if (Netconnect == 1) {
				Result = Webservice.GetStudentInfo();
				return Result;
			}
		} catch (Exception e) {
			Log.e("GetStudentInfo", e.toString());
			// Returns the field, which is the empty initial JSONObject unless the service call
			// already assigned it.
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

					// A status 0 reply is ignored.
					if (Integer.valueOf(Status) == 0) {

					} else if (Integer.valueOf(Status) == 1) {
						if (Result != null) {
							if (Result.length() > 0) {
								JSONArray jArray = Result.getJSONArray("data");
								int lenghtJsonArr = jArray.length();
								// The stored record is read once before the loop; if it has no
								// "solrollno" entry, toString throws and the catch logs it.
								HashMap<String, String> map = Global_2.db.GetPhone_deviceid();
								for (int i = 0; i < lenghtJsonArr; i++) {
									// Element i is read again from Result on each pass; "data"
									// must be an array.
									JSONObject Result_Obj = Result.getJSONArray("data").getJSONObject(i);
									if (Result_Obj != null) {

										String Regstired_solrollno = map.get("solrollno").toString();
										String solrollno = Result_Obj.get("SOL_ROLL_NO").toString();
										Log.e("Regstired_solrollno::", Regstired_solrollno);
										Log.e("solrollno::", solrollno);
										// For example, a stored value "ab12" matches a record
										// "AB12" because case is ignored.
										Boolean flag = solrollno.equalsIgnoreCase(Regstired_solrollno);
										Log.e("Sol Roll No is Matching", flag.toString());
										if (flag) {
											// The first match wins, and returning ends the scan,
											// so any later duplicate record is ignored.
											GetStudentInformation(Result_Obj);
											return;
										}

									} else {
										// A null element ends the scan without looking at the
										// records after it.
										return;
									}
								}

							}

						}
					}

				}

			}
		} catch (Exception e) {
			Log.e("GetStudentInfo", e.toString());
		}
	}

	public void GetStudentInformation(JSONObject Result_Obj) {
		try {
			// Global_2.context must be an Activity whose layout holds these views; otherwise the
			// cast or setText throws and the catch logs it.
			TextView Txt_studentCourse = (TextView) ((Activity) Global_2.context).findViewById(R.id.Nav_Txt_studentCourse);
			TextView Txt_studentName = (TextView) ((Activity) Global_2.context).findViewById(R.id.Nav_Txt_studentName);

			String Student_course = Result_Obj.get("COURSE_NAME").toString();
			String Student_name = Result_Obj.get("STUDENT_NAME").toString();

			// Both keys are read before anything is saved, so a missing COURSE_NAME leaves the
			// database and the views unchanged.
			Global_2.db.InsertStudentInfo(Student_name, Student_course);
			Txt_studentCourse.setText(Student_course);
			Txt_studentName.setText(Student_name);

		} catch (Exception e) {
			Log.e("GetStudentInfo", e.toString());
		}

	}

}
