/*
 * Builds GET URLs for student-record server endpoints and sends them in one of two ways. Some
 * methods call HttpConnection.executeGet and return its JSON reply. Others hand the URL to
 * VolleyWebService with a progress title and a numeric id, and then return an empty JSONObject.
 * Query values come from arguments, from the phone number, device id and roll number stored in
 * Global_2.db, or from Global_2 fields, appended directly to Global_2 URL prefixes. Each call
 * first replaces the shared static Result with a new empty object; exceptions are caught and
 * logged, and whatever Result holds is returned.
 */
package Tools;

import Global.Global_2;
import Global.VolleyWebService;

import android.os.Handler;
import android.util.Log;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * All members are static, so the class is used without an instance and every method works on the
 * same Result field.
 */
public class Webservice {
	/**
	 * Every method reassigns this at the start, and the synchronous ones then overwrite it with
	 * the server reply, so overlapping calls share it; callers should use the returned object
	 * rather than this field.
	 */
	static JSONObject Result = new JSONObject();
	static HashMap<String, String> hashmap;
	/**
	 * Sends roll number and date of birth as form-encoded query values and returns the parsed
	 * reply; URLEncoder turns a space into '+', so "12 34" goes out as 12+34.
	 */
	public static JSONObject forgoet_enrollmentnumber(String solrollno,
		String dob) {

		try {
			Result = new JSONObject();

			String Url = Global_2.FORGET_ENROLLNO + "SOL_ROLL_NO="
					+ URLEncoder.encode(solrollno) + "&DATE_OF_BIRTH="
					+ URLEncoder.encode(dob);
			Log.e("URL_Forgot_enrollmentno", Url);
			Result = HttpConnection.executeGet(Url);

			Log.e("Forgot_enrollmentno", Result.toString());
		} catch (Exception e) {
			Log.e("Forgot_enrollmentno", e.toString());
		}
		// If anything throws before the reply is assigned, the empty object created at the start
		// of the try is what comes back.
		return Result;
	}

	

	/**
	 * Identifies the device by the stored phone number and device id and passes the URL to
	 * VolleyWebService with the caller's title and id; Result is never set from that request here,
	 * so the returned object is empty.
	 */
	public static JSONObject forgoet_have_you_forgotten(String title, int id) {

		try {
			Result = new JSONObject();
			HashMap<String, String> hashMap = Global_2.db.GetPhone_deviceid();
			// A missing phonenumber or deviceid entry makes toString throw; the catch logs it and
			// no request is sent.
			String phonenumber = hashMap.get("phonenumber").toString();
			String deviceid = hashMap.get("deviceid").toString();


			String Url = Global_2.FORGOT_HAVE_YOU_FORGOTTEN + "TEL_NO="
					+ URLEncoder.encode(phonenumber) + "&DEVICE_IMEI_NO="
					+ URLEncoder.encode(deviceid);

			Log.e("URL_forgoet_have_you_", Url);
			VolleyWebService.VolleyJsonObject(Global_2.context, Url,
					title, id);

			Log.e("forgoet_have_you_forgo", Result.toString());
		} catch (Exception e) {
			Log.e("forgoet_have_you_forgo", e.toString());
		}
		return Result;
	}
	
	

	
	/**
	 * Same device-identified query as above, but through the VolleyWebService overload that takes
	 * the Handler, with an empty title and the fixed id 108; the returned object stays empty.
	 */
	public static JSONObject Update_address_select(Handler handler) {

		try {
			Result = new JSONObject();
			HashMap<String, String> hashMap = Global_2.db.GetPhone_deviceid();
			String phonenumber = hashMap.get("phonenumber").toString();
			String deviceid = hashMap.get("deviceid").toString();


			String Url = Global_2.UPDATE_STUDENT_ADDRESS_SELECT + "TEL_NO="
					+ URLEncoder.encode(phonenumber) + "&DEVICE_IMEI_NO="
					+ URLEncoder.encode(deviceid);

			Log.e("Update_address_select", Url);
			VolleyWebService.VolleyJsonObject(Global_2.context, Url, handler, "",
					108);

			Log.e("Update_address_select", Result.toString());
		} catch (Exception e) {
			Log.e("forgoet_have_you_forgo", e.toString());
		}
		return Result;
	}
	
	
	
	/**
	 * Sends old and new address fields from the map in one request under id 109. Every value
	 * except STUDENT_NAME is checked for the literal text null in any case and replaced by an
	 * empty string, so a stored "NULL" PIN goes out as OLD_PIN= with nothing after it.
	 */
	public static JSONObject Update_student_address_udpdate(HashMap<String, String> hashMap) {

		try {
			

			Result = new JSONObject();
			
			// get returns Java null for an absent key, and the equalsIgnoreCase, toString or
			// encode calls then throw; the catch logs it and no request is sent, so the map needs
			// every key read here.
			String STUDENT_NAME = hashMap.get("STUDENT_NAME");
			String CAMPUS_CODE = hashMap.get("CAMPUS_CODE");
			String SOL_ROLL_NO = hashMap.get("SOL_ROLL_NO");
			String ADDRESS1 = hashMap.get("ADDRESS1");
			String ADDRESS2 = hashMap.get("ADDRESS2");
			String ADDRESS3 = hashMap.get("ADDRESS3");
			String STATE = hashMap.get("STATE");
			String COUNTRY = hashMap.get("COUNTRY");
			String CITY = hashMap.get("CITY");
			String PIN = hashMap.get("PIN");
			String TEL_NO = hashMap.get("TEL_NO");
			
			String NEW_ADDRESS1 = hashMap.get("NEW_ADDRESS1");
			String NEW_ADDRESS2= hashMap.get("NEW_ADDRESS2");
			String NEW_ADDRESS3 = hashMap.get("NEW_ADDRESS3");
			String NEW_STATE = hashMap.get("NEW_STATE");
			String NEW_CITY = hashMap.get("NEW_CITY");
			String NEW_COUNTRY = hashMap.get("NEW_COUNTRY");
			String NEW_PIN = hashMap.get("NEW_PIN").toString();
			String NEW_TELNO = hashMap.get("NEW_TELNO").toString();
			
			if(CAMPUS_CODE.equalsIgnoreCase("null")){
				CAMPUS_CODE="";
			}
			if(SOL_ROLL_NO.equalsIgnoreCase("null")){
				SOL_ROLL_NO="";
			}
			if(ADDRESS1.equalsIgnoreCase("null")){
				ADDRESS1="";
			}
			if(ADDRESS2.equalsIgnoreCase("null")){
				ADDRESS2 = "";
			}
			if(ADDRESS3.equalsIgnoreCase("null")){
				ADDRESS3 = "";
			}
			if(STATE.equalsIgnoreCase("null")){
				STATE = "";
			}
			if(COUNTRY.equalsIgnoreCase("null")){
				COUNTRY = "";
			}
			if(CITY.equalsIgnoreCase("null")){
				CITY = "";
			}
			if(PIN.equalsIgnoreCase("null")){
				PIN = "";
			}
			if(TEL_NO.equalsIgnoreCase("null")){
				TEL_NO = "";
			}
			if(NEW_ADDRESS1.equalsIgnoreCase("null")){
				NEW_ADDRESS1 = "";
			}
			if(NEW_ADDRESS2.equalsIgnoreCase("null")){
				NEW_ADDRESS2="";
			}
			if(NEW_ADDRESS3.equalsIgnoreCase("null")){
				NEW_ADDRESS3="";
			}
			if(NEW_STATE.equalsIgnoreCase("null")){
				NEW_STATE = "";
			}
			if(NEW_CITY.equalsIgnoreCase("null")){
				NEW_CITY = "";
			}
			if(NEW_COUNTRY.equalsIgnoreCase("null")){
				NEW_COUNTRY = "";
			}
			if(NEW_PIN.equalsIgnoreCase("null")){
				NEW_PIN = "";
			}
			if(NEW_TELNO.equalsIgnoreCase("null")){
				NEW_TELNO = "";
			}

			// Map keys such as ADDRESS1 and TEL_NO are sent as OLD_ADDRESS1 and OLD_TEL_NO, while
			// NEW_TELNO goes out as NEW_TEL_NO; each value is form-encoded.
			String Url = Global_2.UPDATE_STUDENT_ADDRESS_UPDATE	+ 
					"STUDENT_NAME="+URLEncoder.encode(STUDENT_NAME)
					+"&CAMPUS_CODE="+URLEncoder.encode(CAMPUS_CODE)
					+"&SOL_ROLL_NO="+URLEncoder.encode(SOL_ROLL_NO)
					+"&OLD_ADDRESS1="+URLEncoder.encode(ADDRESS1)
					+"&OLD_ADDRESS2="+URLEncoder.encode(ADDRESS2)
					+"&OLD_ADDRESS3="+URLEncoder.encode(ADDRESS3)
					+"&OLD_TEL_NO="+URLEncoder.encode(TEL_NO)
					+"&OLD_CITY="+URLEncoder.encode(CITY)
				    +"&OLD_STATE="+URLEncoder.encode(STATE)
					+"&OLD_COUNTRY="+URLEncoder.encode(COUNTRY)
					+"&OLD_PIN="+URLEncoder.encode(PIN)
					+"&NEW_ADDRESS1="+URLEncoder.encode(NEW_ADDRESS1)
					+"&NEW_ADDRESS2="+URLEncoder.encode(NEW_ADDRESS2)
					+"&NEW_ADDRESS3="+URLEncoder.encode(NEW_ADDRESS3)
					+"&NEW_CITY="+URLEncoder.encode(NEW_CITY)
					+"&NEW_STATE="+URLEncoder.encode(NEW_STATE)
					+"&NEW_COUNTRY="+URLEncoder.encode(NEW_COUNTRY)
					+"&NEW_TEL_NO="+URLEncoder.encode(NEW_TELNO)
					+"&NEW_PIN="+URLEncoder.encode(NEW_PIN);
			
			Log.e("Update_address_update", Url);
			// The title takes the name from Global_2.GLOBAL_HASHMAP, not from the argument map;
			// with name X it reads "X 's Address is Updating....", and an absent name gives "null
			// 's ..." through string concatenation.
			String progressbartitle =Global_2.GLOBAL_HASHMAP.get("STUDENT_NAME");
			 progressbartitle=progressbartitle+" 's Address is Updating....";
			VolleyWebService.VolleyJsonObject(Global_2.context, Url, progressbartitle,
					109);

			Log.e("Update_address_update", Result.toString());
		} catch (Exception e) {
			Log.e("Update_address_update", e.toString());
		}
		return Result;
	}
	
	/**
	 * Same flow as forgoet_have_you_forgotten but with the FORGOT_HAVE_YOU_FORGOT prefix;
	 * GetStudentInfo builds this same URL but fetches it synchronously.
	 */
	public static JSONObject forgoet_have_you_forgot(String title, int id) {

		try {
			Result = new JSONObject();
			HashMap<String, String> hashMap = Global_2.db.GetPhone_deviceid();
			String phonenumber = hashMap.get("phonenumber").toString();
			String deviceid = hashMap.get("deviceid").toString();


			String Url = Global_2.FORGOT_HAVE_YOU_FORGOT + "TEL_NO="
					+ URLEncoder.encode(phonenumber) + "&DEVICE_IMEI_NO="
					+ URLEncoder.encode(deviceid);

			Log.e("URL_have_you_forgot", Url);
			VolleyWebService.VolleyJsonObject(Global_2.context, Url,
					title, id);

			Log.e("forgoet_have_you_forgot", Result.toString());
		} catch (Exception e) {
			Log.e("forgoet_have_you_forgot", e.toString());
		}
		return Result;
	}
	/**
	 * Needs no stored device data: the roll number argument alone forms the query, and the URL
	 * goes to VolleyWebService with the caller's title and id, leaving the returned object empty.
	 */
	public static JSONObject Marksheet(String title, int id,String sol_roll_no) {

		try {
			

			Result = new JSONObject();

			String Url = Global_2.Marksheet_DOWNLOAD + "sol_roll_no="
					+ URLEncoder.encode(sol_roll_no);

			Log.e("URL_Marksheet", Url);
			VolleyWebService.VolleyJsonObject(Global_2.context, Url,
					title, id);

			Log.e("forgoet_have_you_forgot", Result.toString());
		} catch (Exception e) {
			Log.e("forgoet_have_you_forgot", e.toString());
		}
		return Result;
	}
	/**
	 * Mirrors Marksheet with the hall ticket prefix; its log tags are the same as Marksheet's, so
	 * their log lines are told apart by URL.
	 */
	public static JSONObject HallTicket(String title, int id,String sol_roll_no) {

		try {
			

			Result = new JSONObject();

			String Url = Global_2.HallTicket_DOWNLOAD + "sol_roll_no="
					+ URLEncoder.encode(sol_roll_no);

			Log.e("URL_Marksheet", Url);
			VolleyWebService.VolleyJsonObject(Global_2.context, Url,
					title, id);

			Log.e("forgoet_have_you_forgot", Result.toString());
		} catch (Exception e) {
			Log.e("forgoet_have_you_forgot", e.toString());
		}
		return Result;
	}
	
	
	
	

	/**
	 * The mother's name is upper-cased before encoding, so input typed in any case is sent the
	 * same way; the barcode is read from Global_2.FORGOT_SOLROLLNO_BARCODE, which has to be set
	 * before the call.
	 */
	public static JSONObject forgoet_solrollno(String dob, String mothername) {

		try {
			Result = new JSONObject();

			String Url = Global_2.FORGET_SOLROLLNO + "DATE_OF_BIRTH="
					+ URLEncoder.encode(dob) + "&MOTHER_NAME="
					+ URLEncoder.encode(mothername.toUpperCase())+
					"&BAR_CODE="+ URLEncoder.encode(Global_2.FORGOT_SOLROLLNO_BARCODE);
			Result = HttpConnection.executeGet(Url);

			Log.e("Forgot_solrollno", Result.toString());
            Log.e("Url_Forgot_solrollno", Url);
		} catch (Exception e) {
			Log.e("Forgot_solrollno", e.toString());
		}
		// This runs outside the try, so the barcode is cleared after every call, successful or
		// not; a retry sends it empty unless it is set again.
		Global_2.FORGOT_SOLROLLNO_BARCODE="";
		return Result;
	}

	/**
	 * Combines the session and exam type from the caller with the stored phone number and device
	 * id, and hands the URL to VolleyWebService under the fixed title "Forgot Exam Roll Number"
	 * and id 4.
	 */
	public static JSONObject forgoet_Examrollno(String examyear,String exammode) {

		try {
			Result = new JSONObject();
			HashMap<String, String> hashMap = Global_2.db.GetPhone_deviceid();
			String phonenumber = hashMap.get("phonenumber").toString();
			String deviceid = hashMap.get("deviceid").toString();


			String Url = Global_2.FORGET_EXAMROLLNO + "ACADEMIC_SESSION_ID="
					+ URLEncoder.encode(examyear) + "&TEL_NO="
					+ URLEncoder.encode(phonenumber) + "&DEVICE_IMEI_NO="+ URLEncoder.encode(deviceid)
					+"&EXAM_TYPE="+URLEncoder.encode(exammode);
			VolleyWebService.VolleyJsonObject(Global_2.context, Url,
					"Forgot Exam Roll Number", 4);

			Log.e("forgoet_Examrollno", Result.toString());
			Log.e("forgoet_Examrollno", Url);
		} catch (Exception e) {
			Log.e("forgoet_Examrollno", e.toString());
		}
		return Result;
	}
	
	

	/**
	 * Reads the roll number as well as the phone number and device id from the stored record, so
	 * that record must hold a solrollno entry; the reply is fetched and returned directly.
	 */
	public static JSONObject Student_Image_Load() {

		try {
			Result = new JSONObject();
			HashMap<String, String> hashMap = Global_2.db.GetPhone_deviceid();
			String solrollno = hashMap.get("solrollno").toString();
			String phonenumber = hashMap.get("phonenumber").toString();
			String deviceid = hashMap.get("deviceid").toString();
			
			

			String Url = Global_2.STUDENT_IMAGE_LOAD + "SOL_ROLL_NO="
					+ URLEncoder.encode(solrollno) + "&TEL_NO="
					+ URLEncoder.encode(phonenumber) + "&DEVICE_IMEI_NO="+ URLEncoder.encode(deviceid);
			Result = HttpConnection.executeGet(Url);

			Log.e("Student_Image_Load", Result.toString());
			Log.e("Student_Image_Load", Url);
		} catch (Exception e) {
			Log.e("Student_Image_Load", e.toString());
		}
		return Result;
	}
	
	/**
	 * Message must hold SOL_ROLL_NO, type, studentemail, subject and body. Each value is
	 * form-encoded, so a line break in the body goes out as %0A and an ampersand as %26. The URL
	 * is sent through VolleyWebService under the title Feedback and id 12.
	 */
	public static JSONObject feedback(HashMap<String, String> Message) {

		try {
			Result = new JSONObject();
			HashMap<String, String> hashMap = Global_2.db.GetPhone_deviceid();
			hashMap.get("phonenumber").toString();
			hashMap.get("deviceid").toString();
			String solrollno=Message.get("SOL_ROLL_NO").toString();
			String type=Message.get("type").toString();
			String studentemail=Message.get("studentemail").toString();
			String subject=Message.get("subject").toString();
			String body=Message.get("body").toString();
			
			
			
			

			String Url = Global_2.FEEDABACK + "type="
					+ URLEncoder.encode(type) + 
					"&&SOL_ROLL_NO="+ URLEncoder.encode(solrollno)+
					"&student_email="+URLEncoder.encode(studentemail)+
					"&subject="+URLEncoder.encode(subject)+
					"&body="+URLEncoder.encode(body);
			
			Log.e("feedback", Url);
			
			VolleyWebService.VolleyJsonObject(Global_2.context, Url, "Feedback", 12);

			Log.e("feedback", Result.toString());
		} catch (Exception e) {
			Log.e("feedback", e.toString());
		}
		return Result;
	}
	
	
	/**
	 * Sends roll number, phone number, device id and SIM serial number as encoded query values and
	 * returns the server reply directly.
	 */
	public static JSONObject registered_to_device(String phone_number,String device_id,String sim_id,String solrollno,String barcode,String ip_address) {

		try {
			Result = new JSONObject();

			String Url = Global_2.REGISTER_TO_DEVICE_SERVER
					+ "SOL_ROLL_NO="
					+ URLEncoder.encode(solrollno) + "&TEL_NO="
					+ URLEncoder.encode(phone_number) + "&DEVICE_IMEI_NO="+ URLEncoder.encode(device_id)+"&SIM_SERIAL_NO="
					+ URLEncoder.encode(sim_id)+"&IP_ADDRESS="
					+ URLEncoder.encode("00.00.000.");
			Result = HttpConnection.executeGet(Url);

			Log.e("forgoet_Examrollno", Result.toString());
			Log.e("forgoet_Examrollno", Url);
		} catch (Exception e) {
			Log.e("forgoet_Examrollno", e.toString());
		}
		return Result;
	}
	
	/**
	 * Takes the same two inputs as forgoet_enrollmentnumber, roll number and date of birth, but
	 * sends them to the password endpoint; the reply is returned directly.
	 */
	public static JSONObject forgoet_password_emailid(String solrollno,String dateofbirth) {

		try {
			

			Result = new JSONObject();

			String Url = Global_2.FORGET_PASSWORD_EMAILID
					+"SOL_ROLL_NO="+URLEncoder.encode(solrollno)
					+"&DATE_OF_BIRTH="+URLEncoder.encode(dateofbirth);
			Result = HttpConnection.executeGet(Url);

			Log.e("forgoet_Examrollno", Result.toString());
			Log.e("forgoet_Examrollno", Url);
		} catch (Exception e) {
			Log.e("forgoet_Examrollno", e.toString());
		}
		return Result;
	}
	
	/**
	 * The password goes in the query as pwd and the username as sol_roll; the reply is returned
	 * directly, or an empty object if the request threw.
	 */
	public static JSONObject Loginfromserver(String username, String pwd) {

		try {
			Result = new JSONObject();
			String Url = Global_2.LOGINFROMSERVER + "pwd="
					+ URLEncoder.encode(pwd) + 
					"&sol_roll="+ URLEncoder.encode(username);
			// the password is kept out of the log
			Log.e("Loginfromserver", Global_2.LOGINFROMSERVER + "sol_roll="
					+ URLEncoder.encode(username));
			Result = HttpConnection.executeGet(Url);


			Log.e("Forgot_solrollno", Result.toString());
		} catch (Exception e) {
			Log.e("Forgot_solrollno", e.toString());
		}
		return Result;
	}
	
/**
 * Takes no parameters: the Global_2 URL is fetched as it stands.
 */
public static JSONObject GetPullSms_phonenumber() {

		try {
			Result = new JSONObject();
			String Url = Global_2.PULLSMS_PHONENUMBER;
			Log.e("GetPullSms_phonenumber", Url);
			Result = HttpConnection.executeGet(Url);
			Log.e("GetPullSms_phonenumber", Result.toString());
		} catch (Exception e) {
			Log.e("GetPullSms_phonenumber", e.toString());
		}
		return Result;
	}


/**
 * The date is appended without URLEncoder, so characters such as spaces or & in it go out
 * unescaped.
 */
public static JSONObject GetPcps(String date1) {

	try {
		Result = new JSONObject();
		String Url = Global_2.GETPCPS + "date="
				+ date1;
		Log.e("GetPcps", Url);
		Result = HttpConnection.executeGet(Url);
		Log.e("GetPcps", Result.toString());
	} catch (Exception e) {
		Log.e("Forgot_solrollno", e.toString());
	}
	return Result;
}

/**
 * Phone number and OTP are form-encoded, but the student name only has its spaces replaced with
 * %20: "A B" becomes A%20B, and other characters pass through unchanged.
 */
public static JSONObject sendotpcode(String phoneno,String otpcode,String stud_name) {

	try {
		Result = new JSONObject();
		String Url = Global_2.SENDOTPCODE + "mob="
				+ URLEncoder.encode(phoneno)
				+"&otp_code="+URLEncoder.encode(otpcode)
				+"&stud_name="+stud_name.replace(" ","%20");
		// the OTP code is kept out of the log
		Log.e("GetPcps", Global_2.SENDOTPCODE + "mob="
				+ URLEncoder.encode(phoneno));
		Result = HttpConnection.executeGet(Url);
		Log.e("otp code", Result.toString());
	} catch (Exception e) {
		Log.e("Forgot_enrollmentno", e.toString());
	}
	return Result;
}

/**
 * Builds the same URL as forgoet_have_you_forgot from the stored phone number and device id, but
 * fetches it through HttpConnection, so the reply itself is returned instead of an empty object.
 */
public static JSONObject GetStudentInfo() {

	try {
		Result = new JSONObject();
		HashMap<String, String> hashMap = Global_2.db.GetPhone_deviceid();
		String phonenumber = hashMap.get("phonenumber").toString();
		String deviceid = hashMap.get("deviceid").toString();


		String Url = Global_2.FORGOT_HAVE_YOU_FORGOT + "TEL_NO="
				+ URLEncoder.encode(phonenumber) + "&DEVICE_IMEI_NO="
				+ URLEncoder.encode(deviceid);

		Log.e("GetStudentInfo", Url);
		Result=HttpConnection.executeGet(Url);

		Log.e("GetStudentInfo", Result.toString());
	} catch (Exception e) {
		Log.e("GetStudentInfo", e.toString());
	}
	return Result;
}

}
