/*
 * Runs one "forgot" lookup off the UI thread and reports the result in dialogs. The constructor
 * turns the task id into a dialog heading, onPreExecute shows a progress bar, doInBackground
 * checks connectivity and sends two inputs to one of two web service calls, and onPostExecute
 * reads "status" and "message" from the reply. Status 0 shows the message, or for task 5 reopens a
 * bar code dialog. Status 1 copies the student record into shared Global_2 fields and then shows
 * an OTP alert.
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

public class Forgot_studentinfo extends AsyncTask<String, Void, JSONObject> {

	/**
	 * Starts as "0" so the OTP check in the finally block stays false when no reply was parsed.
	 */
	String Status = "0";
	String Message = "";
	String Progressbartitle = "";
	/**
	 * Values 1 to 7 pick a heading, and any other value leaves it empty; 5 also selects the roll
	 * number service and the bar code retry path.
	 */
	int taskid = 0;
	JSONObject Result = new JSONObject();
	int Netconnect = 0;
	String studentinfo;
	ArrayList<HashMap<String, String>> arraylist_studentinfo;
	Handler handler = null;
	String Messagebox_heading = "";

	public void setHandler(Handler h) {
		handler = h;
	}

	public Forgot_studentinfo(String progressBartitle, int taskId) {
		try {

			Progressbartitle = progressBartitle;
			taskid = taskId;

			switch (taskid) {
			case 1:
				Messagebox_heading = "Forgot enrollment Number";
				break;
			case 2:
				Messagebox_heading = "Forgot Email Id";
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
			}

		} catch (Exception e) {
			// A failure here is only logged, and the task keeps whatever fields were already set.
			Log.e("forget_enrollmentno", e.toString());
		}
	}

	@Override
	protected void onPreExecute() {
		Global_2.showProgressBar(Global_2.context, Progressbartitle, "Processing....");
	}

	@Override
	protected JSONObject doInBackground(String... params) {

		try {

			// The same Netconnect value is read again in onPostExecute to choose the message; 0
			// and 2 return null here, and any value other than 0, 1 or 2 reaches the final return
			// null.
			Netconnect = InternetConnection.IsNetAvailable(Global_2.context);

			if (Netconnect == 0) {
				return null;
			} else if (Netconnect == 2) {
				return null;
			} else if (Netconnect == 1) {
				String solroll_bar_code = "";
				String dob = "";

				if (taskid == 5) {
					solroll_bar_code = params[0];
					dob = params[1];

					// The inputs and task id are kept in Global_2.parmas_barcode so the bar code
					// dialog can reuse them if the server asks for a bar code.
					Global_2.parmas_barcode[0] = solroll_bar_code;
					Global_2.parmas_barcode[1] = dob;
					Global_2.parmas_barcode[2] = String.valueOf(taskid);
					Result = Webservice.forgoet_solrollno(solroll_bar_code, dob);
				} else {
					// params needs at least two entries; with fewer, the index exception is caught
					// below.
					solroll_bar_code = params[0];
					dob = params[1];
					Result = Webservice.forgoet_enrollmentnumber(solroll_bar_code, dob);
				}
				return Result;
			}
		} catch (Exception e) {
			Log.e("forget_enrollmentno", e.toString());
			// Returns the field, which is the initial empty JSONObject unless a service call
			// already replaced it; length 0 then skips all parsing.
			return Result;
		}
		return null;

	}

	@Override
	protected void onPostExecute(JSONObject Result) {
		try {
			if (Netconnect == 0) {

				MessageBox.ShowMessage(Global_2.context, "Please Check Your Internet Connection......", Messagebox_heading, 7);
				// The finally block also calls StopProgressBar, so on this path it is called
				// twice.
				Global_2.StopProgressBar(Global_2.context);

				return;
			} else if (Netconnect == 2) {
				MessageBox.ShowMessage(Global_2.context, "Server is Busy, Try After Some Time.", Messagebox_heading, 7);
				Global_2.StopProgressBar(Global_2.context);

				return;
			}
			if (Result != null) {
				if (Result.length() > 0) {
					// getString throws when a key is missing, and the catch only logs it.
					Status = Result.getString("status");
					Message = Result.getString("message");

					// Integer.valueOf throws on a non-numeric status such as "", and the catch
					// logs it.
					if (Integer.valueOf(Status) == 0) {
						if (taskid == 5) {
							// Spaces are removed and case is ignored, so "Input Bar Code" and
							// "inputbarcode" both match.
							Boolean match = Message.replace(" ", "").equalsIgnoreCase("InputBarCode");
							
							if (match) {
								Global_2.Forgot_Solrollno_barcode_DialogBox(Global_2.parmas_barcode);
							}else{
							MessageBox.ShowMessage(Global_2.context, Message, Messagebox_heading, 7);
							}}else{

								MessageBox.ShowMessage(Global_2.context, Message, Messagebox_heading, 7);
							}

						// The finally block still runs, but Status is 0, so no OTP alert is shown.
						return;
					} else if (Integer.valueOf(Status) == 1) {
						if (Result != null) {
							if (Result.length() > 0) {
								// "data" must be a single object here, not an array.
								JSONObject Result_Obj = Result.getJSONObject("data");
								BindDataInArrayList(Result_Obj);
							}

						}
					}

				}

			}

		} catch (Exception e) {
			Log.e("forget_enrollmentno", e.toString());
		} finally {
			Global_2.StopProgressBar(Global_2.context);

			// The alert runs only after BindDataInArrayList filled the list and the status was
			// non-zero, which in practice means status 1.
			if (arraylist_studentinfo != null && !arraylist_studentinfo.isEmpty() && Integer.valueOf(Status) != 0) {
				// The values come from the map's "PHONE_NO" and "Student Name" keys, which
				// BindDataInArrayList fills from TEL_NO and STUDENT_NAME.
				Global_2.PHONE = arraylist_studentinfo.get(0).get("PHONE_NO").toString();
				Global_2.ST_NAME = arraylist_studentinfo.get(0).get("Student Name").toString();
				MessageBox.ShowAlertWithAction(Global_2.context, "OTP Will Come on " + arraylist_studentinfo.get(0).get("PHONE_NO").toString() + " By SMS", "", 0, taskid);
			}
		}
	}

	public void BindDataInArrayList(JSONObject Result_Obj) {

		try {

			// A fresh map replaces the previous global one, and this same map object is then added
			// to the list that is published globally.
			Global_2.forgot_enrollmentno_hashmap = new HashMap<String, String>();
			arraylist_studentinfo = new ArrayList<HashMap<String, String>>();

			// get throws if a key is missing. For example, if TEL_NO is absent, the entries before
			// it stay in the map, but the list stays empty and is not published, so the finally
			// block skips the OTP alert.
			Global_2.forgot_enrollmentno_hashmap.put("email", Result_Obj.get("EMAIL_ID").toString());
			Global_2.forgot_enrollmentno_hashmap.put("Student Name", Result_Obj.get("STUDENT_NAME").toString());
			Global_2.forgot_enrollmentno_hashmap.put("SOL_ROLL_NO", Result_Obj.get("SOL_ROLL_NO").toString());
			Global_2.forgot_enrollmentno_hashmap.put("PHONE_NO", Result_Obj.get("TEL_NO").toString());
			Global_2.forgot_enrollmentno_hashmap.put("Enrollment_no", Result_Obj.get("DU_ENROLMENT_NO").toString());
			// "password" and "BAR_CODE" both receive the same BAR_CODE value; several fields are
			// likewise stored under two keys.
			Global_2.forgot_enrollmentno_hashmap.put("password", Result_Obj.get("BAR_CODE").toString());
			Global_2.forgot_enrollmentno_hashmap.put("BAR_CODE", Result_Obj.get("BAR_CODE").toString());
			Global_2.forgot_enrollmentno_hashmap.put("STUDENT_NAME", Result_Obj.get("STUDENT_NAME").toString());
			Global_2.forgot_enrollmentno_hashmap.put("TEL_NO", Result_Obj.get("TEL_NO").toString());
			Global_2.forgot_enrollmentno_hashmap.put("DU_ENROLMENT_NO", Result_Obj.get("DU_ENROLMENT_NO").toString());

			arraylist_studentinfo.add(Global_2.forgot_enrollmentno_hashmap);
			Global_2.HAVE_YOU_FORGOTTEN_ARRAY_LIST = arraylist_studentinfo;

		} catch (Exception e) {
			Log.e("Forgot_enrollmentno", e.toString());
		}

	}

}
