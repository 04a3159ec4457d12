/*
 * Static helpers that build and run the app's student-service dialogs on one shared Context, which
 * callers must assign before any method here runs. Most flows follow one path: a dialog collects
 * input (a four-box SOL roll number, a date of birth, spinner choices), then a static validator
 * reads the same static view fields that the dialog just assigned. PerformTask, an async task or a
 * Webservice call then sends the request, and ShowList_Students shows the rows placed in the
 * shared lists and acts on a tap according to a numeric query id. OTP, progress and loading
 * dialogs, PDF documents cached in private storage, a pull-SMS composer and telephony lookups all
 * use the same static state. Whichever dialog was built last therefore owns the static widget
 * fields, and a validator works only while that dialog is open.
 */
package Global;

import Database.Local_Database;

import Tools.MessageBox;
import Tools.Webservice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.ActionMode;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import asyntask.Forgot_password_emailid;
import asyntask.Forgot_studentinfo;
import asyntask.Login;
import asyntask.pullsms_phoneno;
import asyntask.registered_to_device_server;

import com.peldebex.sss.Feedback;
import com.peldebex.sss.R;
import com.peldebex.sss.ShowPdf;
import com.peldebex.sss.Update_addressActivity;
import com.peldebex.sss.WebView_activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Every member is static. Several paths cast context to Activity or FragmentActivity, so it must
 * hold an Activity when those dialogs open. The static widget fields below are reassigned by each
 * dialog builder, so the validators act on whichever dialog was built most recently.
 */
@SuppressLint("SimpleDateFormat")
public class Global_2 
{
	//---------------------------------------Common Global Variable------------------------------------
	public static Context 					context;
	/**
	 * Holds the icon id last chosen by SetIconForMessageBox. showProgressBar reads it right after
	 * setting it, so the value is only meaningful directly after that call.
	 */
	public static int 						IconId = 0;
	/**
	 * Holds the numeric value of the most recent code from OtpGenreator. Otpcode_DialogBox
	 * compares the typed code against it, so generating a new code makes the previous one stop
	 * matching.
	 */
	public static int						OTPCODE=0;
	/**
	 * Holds the view of the last OTP dialog built, so other code can reach its widgets after the
	 * dialog is shown.
	 */
	public static View 						OTP_DIALOG_BOX_VIEW = null;
	public static String 					PHONE                        = "0000000000";
	public static String 					ST_NAME                      = "******";
	static String			FINAL_SOLROLLNO = ""	;	
	static Boolean			FLAG_SOLROLLNO = false;
	/**
	 * Holds the barcode typed in the barcode dialog. Both the barcode dialog and the exam-roll
	 * dialog reset it to empty when they open.
	 */
	public static String FORGOT_SOLROLLNO_BARCODE = "";
	/**
	 * Parameters for the barcode dialog's service call. Index 2 must hold an integer string,
	 * because the submit handler parses it as the task id before starting the task.
	 */
	public static String parmas_barcode[] = new String[3];                                                    
	/**
	 * The one progress dialog shared by showProgressBar and StopProgressBar. A second show
	 * replaces this reference, so only the latest dialog can be dismissed through StopProgressBar.
	 */
	private static ProgressDialog 			progressDialog;
	/**
	 * Name of the private SharedPreferences file that SharedPerfrenc() opens.
	 */
	private static String App_setting                                        			= "App_setting";
	/**
	 * Stays null until SharedPerfrenc() runs. The two-argument SharedPerfrenc writes through this
	 * reference.
	 */
	public static  SharedPreferences sharedprefrences                                    	= null;
	public static String SERVERURL="http://portal.example/mobile_services/";
	public static String SERVERURL_1="http://portal.example/mobileservices/WebService.asmx/";
	public static String SERVERURL_WEB="http://portal.example/";
	/**
	 * These endpoint strings are concatenated once, when the class is initialised. Assigning a new
	 * value to SERVERURL, SERVERURL_1 or SERVERURL_WEB later leaves the already-built strings
	 * unchanged.
	 */
	public static String FORGET_ENROLLNO=SERVERURL+"s_forgot.php?";
	public static String FORGET_EXAMROLLNO=SERVERURL+"s_forgot_exam_roll_no.php?";
	public static String FORGET_PASSWORD_EMAILID=SERVERURL+"s_forgot_student_password.php?";
	public static String FORGET_SOLROLLNO=SERVERURL+"s_forgot_sol_roll_no.php?";
	public static String LOGINFROMSERVER=SERVERURL+"s_stu_login.php?";
	/**
	 * Ends with row_no=, so a caller appends the row number directly to it.
	 */
	public static String NEWS=SERVERURL+"s_event.php?id=0&row_no=";
	public static String SENDOTPCODE=SERVERURL+"s_sms_otp.php?";
	public static String GETPCPS=SERVERURL+"s_pcp.php?";
	public static String PULLSMS_PHONENUMBER=SERVERURL+"s_SMS_PULL_PUSH_MDN.php";
	public static String REGISTER_TO_DEVICE_SERVER=SERVERURL+"s_MOBILE_APP_REG_DTLS.php?";
	public static String FORGOT_HAVE_YOU_FORGOTTEN=SERVERURL+"s_have_you_forgotten.php?";
	public static String FORGOT_HAVE_YOU_FORGOT=SERVERURL+"s_have_you_forgot.php?";
	public static String FEEDABACK=SERVERURL+"s_feedback.php?";
	public static String STUDENT_IMAGE_LOAD=SERVERURL+"s_photo.php?";
	public static String UPDATE_STUDENT_ADDRESS_SELECT=SERVERURL+"s_student_address_select.php?";
	public static String UPDATE_STUDENT_ADDRESS_UPDATE=SERVERURL+"s_student_address_update.php?";
	/**
	 * These three are built on SERVERURL_1 rather than SERVERURL. GetDocumentGetAndSave appends
	 * its query parameters to DOCUMENTS_DOWNLOAD.
	 */
	public static String DOCUMENTS_DOWNLOAD=SERVERURL_1+"DownloadStudentDocument?";
	public static String Marksheet_DOWNLOAD=SERVERURL_1+"Get_marksheet?";
	public static String HallTicket_DOWNLOAD=SERVERURL_1+"Get_HallTicket?";
	//--------------online service------------
	public static String HOWTOUSEAPP=SERVERURL_WEB+"my/mapp.html";
	/**
	 * Points at a page bundled in the app's assets, not at the server.
	 */
	public static String CONTACT_US="file:///android_asset/contact.html";
    public static String ONLINEADMMISSION=SERVERURL_WEB+"admission";
    public static String HOWTOUSEAPP_VIDEO=SERVERURL_WEB+"app_help.mp4";

	public static HashMap<String, String>  forgot_enrollmentno_hashmap   = new HashMap<String, String>();
	/**
	 * The record sent by Webservice.Update_student_address_udpdate when the OTP dialog succeeds
	 * with result id 108. It must be filled before that dialog is shown.
	 */
	public static HashMap<String, String>  GLOBAL_HASHMAP   = new HashMap<>();
	/**
	 * Rows that ShowList_Students shows for query ids 1 to 7, 20 and 30 to 33. Each row is a map
	 * keyed by column names such as SNO, STUDENT_NAME and SOL_ROLL_NO.
	 */
	public static  ArrayList<HashMap<String, String>> HAVE_YOU_FORGOTTEN_ARRAY_LIST    = new ArrayList<HashMap<String, String>>();
	/**
	 * Rows that ShowList_Students shows for query ids 108, 109 and 110.
	 */
	public static  ArrayList<HashMap<String, String>> GLOBAL_ARRAY_LIST    = new ArrayList<>();
	//-------------------- Document Download-----------------
	static String FEE_RECEIPT="feereceipt_";
	static String ID_CARD="idcard_"	;
	static String PROVISIONAL_CERTIFICATE="provisionalCertifi_";
	/**
	 * Local database used for the registration check, the stored phone number and device id, the
	 * campus and course lookups and the pull-SMS number. It must be assigned before any of those
	 * paths run.
	 */
	public static Local_Database db= null;
	/**
	 * Date of birth in dd/MMM/yyyy form, sent to the forgot-data services. FortgotInput_DialogBox
	 * resets it to this placeholder each time it opens, and it is overwritten when a date is
	 * picked.
	 */
	public  static String dateofbirth                             = "00/ABC/0000";
	static int before_length                                       = 0;
	static int after_length                                        = 0;
	/**
	 * Title used by validators and result messages. FortgotInput_DialogBox sets it from the task
	 * id, and the exam-roll dialog sets its own.
	 */
	static String Messagebox_heading               					= "";
	/**
	 * Guard for the mother-name focus listener. A value of false means the next focus change came
	 * from the listener's own clearFocus and is to be ignored once.
	 */
	static Boolean SOLROLLNO_FLAG                                   = true;
	//------------------------------------------Enrollment Dialog Variable------------------------------------
	static DatePickerDialog fromDatePickerDialog    ;
	static SimpleDateFormat dateFormatter ,dateFormatter1;
	static EditText Edt_enroll_DateBirth;
	public static EditText Edt_enroll_solrollno;
	static EditText Edt_solrollno_1;
	static EditText Edt_solrollno_2;
	static EditText Edt_solrollno_3;
	static EditText Edt_solrollno_4;
	static EditText Edt_mothername;
	static Button Btn_enroll_submit;	
	static Button Btn_enroll_cancel;
	static DatePickerDialog toDatePickerDialog;
	/**
	 * Containers that swap the roll-number image for the four input boxes, or roll-number input
	 * for mother-name input.
	 */
	static LinearLayout lin_solrollno_image,lin_solrollno_1,lin_mothername,lin_solrollno;
	/**
	 * Rows of the pull-SMS dialog. pullsms_set_paramters shows or hides them by query, so PullSms
	 * must have assigned them before it runs.
	 */
	static LinearLayout lin_query,lin_coursecode,lin_barcode,lin_feetype,lin_admissionyear,lin_examination_solrollno,lin_examination_admissionyear;
	//-----------------------------------------Message Box Icon-------------------------------------
	public static int SetIconForMessageBox(int casee)
	{
		// Reset first, so a failed lookup returns 0 rather than the previous icon.
		IconId=0;
		try
		{
			// Maps a message kind to a drawable by its resource name through getIdentifier, which
			// returns 0 when no drawable has that name. Example: casee 2 looks up the drawable
			// named warning. Case 0 and any unlisted value fall to the blank icon.
			switch (casee)
			{
        	case 1:IconId     	 		=  context.getResources().getIdentifier("blank", "drawable", context.getPackageName()); 	    	   break;
		//----Warning Message Box
        	case 2:IconId     	 		=  context.getResources().getIdentifier("warning", "drawable", context.getPackageName()); 	    	   break;
		//---------Information Message Box
        	case 3:IconId     	 		=  context.getResources().getIdentifier("blank", "drawable", context.getPackageName()); 	    	   break;
		//---------Cancel Message Box
        	case 4	 :IconId          	=  context.getResources().getIdentifier("iconcross", "drawable", context.getPackageName());break;
		//------------------Success Message Box
        	case 5 : IconId           	=  context.getResources().getIdentifier("success", "drawable", context.getPackageName());break;
        	//--------Loading Message Box
        	case 6 : IconId          	=  context.getResources().getIdentifier("progress", "drawable", context.getPackageName()); 	    	   break;
		//--------Invalid Message Box
        	case 7 : IconId          	=  context.getResources().getIdentifier("oops", "drawable", context.getPackageName()); 	    	   break;
				case 8 : IconId          	=  context.getResources().getIdentifier("areyousure", "drawable", context.getPackageName()); 	    	   break;
			default:IconId     	 		=  context.getResources().getIdentifier("blank", "drawable", context.getPackageName());			break;
        	}
		}catch(Exception e){MessageBox.ShowCatch(context,e.toString());}
		// Returns the id and also leaves it in IconId, so a caller can use either.
		return IconId;
	}
	//---------------------------------------------Common Method Declaration---------------------------------------
	public static void showProgressBar(Context context, String Title, String Message)
	{
		// Case 0 falls to default, giving the progress dialog the blank icon. IconId must be set
		// before setIcon reads it below.
		SetIconForMessageBox(0);
		try
		{
			// Only the newest dialog is kept. If show throws, for example because context is not
			// an Activity that can host a window, the error is passed to MessageBox.ShowCatch.
			progressDialog                    =  ProgressDialog.show(context, Title,Message);
			progressDialog.setIcon(IconId);
		}catch (Exception e) {MessageBox.ShowCatch(Global_2.context, e.toString());}
	}


	public static void StopProgressBar(Context context)
	{
		// Only sets IconId to the progress icon; it does not affect the dialog being dismissed.
		SetIconForMessageBox(6);
		try
		{
			// If showProgressBar never ran, progressDialog is null and the resulting
			// NullPointerException is caught and shown.
			progressDialog.dismiss();
		}catch (Exception e) {MessageBox.ShowCatch(context, e.toString());}
	}


	@SuppressWarnings("unused")
	public static void SharedPerfrenc()
	{
		try
		{
			// Must run before the two-argument overload, which writes through this reference.
			// MODE_PRIVATE keeps the file readable by this app only.
			sharedprefrences    = context.getSharedPreferences(App_setting, android.content.Context.MODE_PRIVATE);
		}catch (Exception e) {MessageBox.ShowCatch(Global_2.context,e.toString());}
	}
	@SuppressWarnings("unused")
	public static void SharedPerfrenc(String Key_Name, String Key_Value) 
	{
		try
		{
			SharedPreferences.Editor editor = sharedprefrences.edit();
			editor.putString(Key_Name, Key_Value);
			// commit writes synchronously on the calling thread and returns only after the value
			// is stored.
			editor.commit();
		}catch(Exception e){MessageBox.ShowCatch(context, e.toString());}
	}

	//---------------------------------Generate OTP Code--------------------------------------------
	public static String OtpGenreator(int reqLen) 
	{
		// Builds reqLen random digits with the SHA1PRNG generator. nextInt(9) yields 0 to 8 for
		// each digit. The string is then stored in OTPCODE as an int and returned from that int,
		// so leading zeros vanish. Example: digits 0, 4, 7 and 1 give "0471", then 471, and the
		// method returns "471".
		StringBuilder generatedToken = new StringBuilder();
		try{
			OTPCODE=0;
			SecureRandom number = SecureRandom.getInstance("SHA1PRNG");
			for (int i = 0; i < reqLen; i++) 
			{
				generatedToken.append(number.nextInt(9));
			}

		}catch(NoSuchAlgorithmException e){e.printStackTrace();}
		// reqLen must be 1 to 9. An empty string, or a number above Integer.MAX_VALUE, makes
		// Integer.valueOf throw, and only NoSuchAlgorithmException is caught above. If the
		// generator is unavailable, the builder stays empty and this line throws.
		OTPCODE=Integer.valueOf(generatedToken.toString());
		return String.valueOf(OTPCODE);
	}
	//--------------------------------OTP Code Message Box----------------------------------------
	public static void Otpcode_DialogBox( final int resultid)
	{
		// Shows a non-cancelable OTP dialog; resultid decides what a correct code unlocks. Both
		// resend links close the dialog and hand the same result id back to
		// MessageBox.PerformeTaskOnMessageBox. Submit compares the typed number with OTPCODE.
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.otp_screen, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setView(promptsView);
		// Published so other code can reach this dialog's widgets after it is shown.
		Global_2.OTP_DIALOG_BOX_VIEW=promptsView;
		final AlertDialog alert =alertDialogBuilder.create();
		final EditText Edt_otpcode =(EditText)promptsView.findViewById(R.id.otpcode_Edt_code);
		Button Btn_submitotpcode     			=   (Button)promptsView.findViewById(R.id.otpcode_btn_submit);
		TextView Txt_resend_code     			=   (TextView)promptsView.findViewById(R.id.otpcode_txt_resend_code);
		TextView Txt_resend_code1     			=   (TextView)promptsView.findViewById(R.id.otpcode_txt_resend_code1);
		Txt_resend_code.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alert.cancel();
				MessageBox.PerformeTaskOnMessageBox(resultid);
			}
		});

		Txt_resend_code1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alert.cancel();
				MessageBox.PerformeTaskOnMessageBox(resultid);
			}
		});
		Btn_submitotpcode.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Empty input shows a warning and keeps the dialog open.
				if(Edt_otpcode.getText().length()<=0)
				{
					MessageBox.ShowMessage(context, "Please Enter OTP code","OTP Code", 7);
				}//-------------------------------Verify OTP Code--------------------------------
				else
				{
					// The input is parsed as an int, so typed leading zeros still match: "0471"
					// equals OTPCODE 471. Text that is not a whole number in int range makes
					// Integer.valueOf throw inside this click handler.
					final int otpcode=Integer.valueOf(Edt_otpcode.getText().toString());
					// For ids 1 to 7, 20 and 30 to 33, a correct code cancels this dialog before
					// the list opens, so the two never overlap. Ids 11 and 108 leave the dialog
					// open, and any other id does nothing.
					if(otpcode==OTPCODE)
					{
						//-----------------OTP Authentication Success---------------------
						switch (resultid)
						{
							case 1:
								alert.cancel();
								Global_2.ShowList_Students(resultid);
								break;

							case 2:
								alert.cancel();
								Global_2.ShowList_Students(resultid);
								break;

							case 3:
								alert.cancel();
								Global_2.ShowList_Students(resultid);
								break;

							case 4:
								alert.cancel();
								Global_2.ShowList_Students(resultid);
								break;

							case 5:
								alert.cancel();
								Global_2.ShowList_Students(resultid);
								break;

							case 6:
								alert.cancel();
								Global_2.ShowList_Students(resultid);
								break;

							case 7:
								alert.cancel();
								Global_2.ShowList_Students(resultid);
								break;

							case 11:
								// A successful registration shows icon 5 with follow-up action 10,
								// which MessageBox handles. The OTP dialog is not cancelled here.
								MessageBox.ShowMessageWithAction(context, "Your Device Has Been Successfully Registered", "", 5,10);
								break;
                             case 20:
								 Log.i("Receipt","Before showing list");
                            	 alert.cancel();
                                Global_2.ShowList_Students(resultid);
								 break;

							case 30:
								Log.i("Receipt","Before showing list");
								alert.cancel();
								Global_2.ShowList_Students(resultid);
								break;
							case 31:
								Log.i("Provisional Certificate","Before showing list");
								alert.cancel();
								Global_2.ShowList_Students(resultid);
								break;

							case 32:
								Log.i("MarkSheet","Before showing list");
								alert.cancel();
								Global_2.ShowList_Students(resultid);
								break;

							case 33:
								Log.i("HallTicket","Before showing list");
								alert.cancel();
								Global_2.ShowList_Students(resultid);
								break;

							case 108:
								// Sends the address record held in GLOBAL_HASHMAP; that map must
								// be filled before this dialog is shown.
								Webservice.Update_student_address_udpdate(GLOBAL_HASHMAP);
								break;
						}
					}
					else
					{
						// A wrong code keeps the dialog open for another try, and OTPCODE stays
						// unchanged.
						MessageBox.ShowMessage(context,"Please Enter Correct OTP Code",Global_2.Messagebox_heading, 7);
					}
				}
			}
		});	
		Button Btn_canceltotpcode     			=   (Button)promptsView.findViewById(R.id.otpcode_btn_cancel);
		Btn_canceltotpcode.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
		alert.cancel();
			}
		});
        alert.show();
	}
	//--------------------------------Forgot Solroll-----------------------------
	public static void Forgot_Solrollno_barcode_DialogBox(String query_param[])
	{
		// Cleared on every open, so a barcode typed in an earlier dialog is not carried over.
		FORGOT_SOLROLLNO_BARCODE="";
		try
		{
			LayoutInflater li = LayoutInflater.from(context);
			View promptsView = li.inflate(R.layout.forgot_solrollno_barcode, null);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setView(promptsView);
			final AlertDialog alert =alertDialogBuilder.create();
			final EditText Edt_barcode =(EditText)promptsView.findViewById(R.id.barcode_Edt_code);
			Button Btn_submitbarcode     			=   (Button)promptsView.findViewById(R.id.barcode_btn_submit);
			Btn_submitbarcode.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(Edt_barcode.getText().length()<=0)
					{
						MessageBox.ShowMessage(context, "Please Enter Your Correct BarCode Number",Global_2.Messagebox_heading, 7);
					}
					else
					{
						// The barcode is stored in a static field rather than passed to the task.
						// The task is started with parmas_barcode, and a non-numeric index 2
						// throws before the task runs.
						FORGOT_SOLROLLNO_BARCODE=Edt_barcode.getText().toString();
						//-----------forgot sol roll to phone webservice-------------
						new  Forgot_studentinfo("Forgot Sol Roll No", Integer.valueOf(parmas_barcode[2])).execute(parmas_barcode);

					}
				}
			});	
			Button Btn_canceltbarcode     			=   (Button)promptsView.findViewById(R.id.barcode_btn_cancel);
			Btn_canceltbarcode.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					alert.cancel();
				}
			});
			alert.show();
		}	
		catch(Exception e){System.out.println("Forgot_Solrollno_barcode_DialogBox"+e.toString());}
	}
	//-----------Forgot exam roll dialog box
	public static void Forgot_Examrollno_DialogBox(final int taskid)
	{
		// Builds the exam-roll request from a year spinner, an exam-mode spinner and the shared
		// four-box roll-number widgets. Submit requires both spinners to be past their first
		// entry. It then derives the exam year and mode and hands {roll number from the database,
		// year, mode} to PerformTask, which for task 4 uses only the year and the mode.
		FORGOT_SOLROLLNO_BARCODE="";
		Messagebox_heading="Forgot examination Roll Number";
		try
		{
			LayoutInflater li = LayoutInflater.from(context);
			View promptsView = li.inflate(R.layout.forgot_exam_roll_number, null);


			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setView(promptsView);

			final AlertDialog alert =alertDialogBuilder.create();
			final Spinner spinyear     			=   (Spinner)promptsView.findViewById(R.id.forgot_examrollno_spinyear);
			final Spinner spinexammode     			=   (Spinner)promptsView.findViewById(R.id.forgot_examrollno_spinexammode);


			ArrayList<String> yearlist = new ArrayList<String>();
			int startyear=2006;
			Calendar now =  Calendar.getInstance();
			int endyear=(now.get(Calendar.YEAR));
			//------------add head of spinner---------
			yearlist.add("Select One");
			for(int i=startyear;i<=endyear;i++)
			{
				yearlist.add(String.valueOf(i));
			}

			// The list holds the years 2006 to the current year plus a placeholder. A reverse
			// string sort puts "Select One" first, because 'S' sorts after every digit, and the
			// years after it newest first. Position 0 is therefore always the placeholder.
			Collections.sort(yearlist, Collections.reverseOrder());
			String[] YEARS = yearlist.toArray(new String[yearlist.size()]);
			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, YEARS);
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// ArrayAdapter reports an item's position as its id, so getSelectedItemId() <= 0 below
			// means the placeholder is selected.
			spinyear.setAdapter(spinnerArrayAdapter);


			lin_solrollno_image=(LinearLayout)promptsView.findViewById(R.id.forgot_examrollno_solrollno_image);
			lin_solrollno_1=(LinearLayout)promptsView.findViewById(R.id.forgot_examrollno_solrollno);
			// Tapping the image swaps it for the four input boxes, focuses the first box and
			// forces the soft keyboard open.
			lin_solrollno_image.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					lin_solrollno_image.setVisibility(View.GONE);
					lin_solrollno_1.setVisibility(View.VISIBLE);
					// Reads the static field at tap time; by then the assignment further down in
					// this method has run.
					Edt_solrollno_1.requestFocus();
					InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInputFromWindow(lin_solrollno_1.getApplicationWindowToken(),InputMethodManager.SHOW_FORCED, 0);
				}
			});
			Edt_enroll_solrollno=(EditText)promptsView.findViewById(R.id.forgot_examrollno_Edt_solrollno);
			Edt_enroll_solrollno.setOnKeyListener(new View.OnKeyListener()
			{
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{

					return false;

				}

			});

			Button btn_submit     			=   (Button)promptsView.findViewById(R.id.forgot_examrollno_Btn_submit);
			Button btn_cancel     			=   (Button)promptsView.findViewById(R.id.forgot_examrollno_Btn_cancel);
			btn_cancel.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					alert.cancel();
				}
			});
			btn_submit.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Joins the four boxes with hyphens, for example 15, 1, 01 and 000123 give
					// 15-1-01-000123, and writes the result to the combined field. This handler
					// then takes the roll number from the local database, not from the boxes.
					String SOLROLLNO=(Edt_solrollno_1.getText().toString()+"-"+Edt_solrollno_2.getText().toString()+"-"+Edt_solrollno_3.getText().toString()+"-"+Edt_solrollno_4.getText().toString());
					Edt_enroll_solrollno.setText(SOLROLLNO);

					if(spinyear.getSelectedItemId()<=0)
					{
						MessageBox.ShowMessage(context, "Please Select Your Year of examination",Global_2.Messagebox_heading, 7);
						spinyear.performClick();
					}
					else if(spinexammode.getSelectedItemId()<=0)
					{
						MessageBox.ShowMessage(context, "Please Select Your examination Mode",Global_2.Messagebox_heading, 7);
						spinexammode.performClick();
					}

					else
					{//-------------------------process to webservice------------------------------
						// Spinner position 1 maps to A and position 2 to S. Position 0 was
						// rejected above, so N is left only for positions after 2.
						String EXAM_MODE="N";
						if(spinexammode.getSelectedItemId()==1)
							EXAM_MODE="A";
						else if(spinexammode.getSelectedItemId()==2)
							EXAM_MODE="S";

						//--------------sol roll no is fetch phone -------------------
						String solrollno=db.GetPhone_deviceid().get("solrollno").toString();
						// Keeps the last two digits of the chosen year and subtracts one: a year
						// ending in 19 gives "19", then "18".
						String examyear=spinyear.getSelectedItem().toString().substring(2);
						examyear=String.valueOf(Integer.valueOf(examyear)-1);
						String[] params = {solrollno, examyear,EXAM_MODE};
						// For task 4, PerformTask forwards params[1] and params[2], the derived
						// year and mode, to Webservice.forgoet_Examrollno.
						PerformTask(taskid, params);
					}
				}
			});
			// The boxes move focus by length: box 1 moves on at 2 characters, box 2 at 1 and box 3
			// at 2. Emptying box 2, 3 or 4 moves focus back one box. The key listeners repeat the
			// forward move and return false, so each key still reaches its field.
			Edt_solrollno_1=(EditText)promptsView.findViewById(R.id.forgot_Edt_examrollno_solrollno_1);
			Edt_solrollno_2=(EditText)promptsView.findViewById(R.id.forgot_Edt_examrollno_solrollno_2);
			Edt_solrollno_3=(EditText)promptsView.findViewById(R.id.forgot_Edt_examrollno_solrollno_3);
			Edt_solrollno_4=(EditText)promptsView.findViewById(R.id.forgot_Edt_examrollno_solrollno_4);

			Edt_solrollno_1.addTextChangedListener(new TextWatcher() 
			{
				public void afterTextChanged(Editable s) 
				{
					int length=s.length();
					if(length>=2)
					{
						Edt_solrollno_2.requestFocus();
					}

				}
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {}
				public void onTextChanged(CharSequence s, int start,
						int before, int count) 
				{
				}
			});
			Edt_solrollno_1.setOnKeyListener(new View.OnKeyListener() 
			{
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					int length=Edt_solrollno_1.getText().toString().length();

					if(length>=2)
					{
						Edt_solrollno_2.requestFocus();
					}
					return false;
				}

			
		});
			Edt_solrollno_2.setOnKeyListener(new View.OnKeyListener() 
			{   
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					int length=Edt_solrollno_2.getText().toString().length();

					if(length>=1)
					{
						Edt_solrollno_3.requestFocus();
					}
					return false;
				}
			});
			Edt_solrollno_3.setOnKeyListener(new View.OnKeyListener()
			{
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) 
				{
					int length=Edt_solrollno_3.getText().toString().length();
					if(length>=2)
					{
						Edt_solrollno_4.requestFocus();
					}

					return false;
				}
			});
			Edt_solrollno_2.addTextChangedListener(new TextWatcher()
			{
				public void afterTextChanged(Editable s) 
				{
					int length=s.length();
					if(length>=1)
					{
						Edt_solrollno_3.requestFocus();
					}
					if(length<=0)
					{
						Edt_solrollno_1.requestFocus();
					}
				}
				public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
				public void onTextChanged(CharSequence s, int start,int before, int count) {}
			});
			Edt_solrollno_3.addTextChangedListener(new TextWatcher()
			{
				public void afterTextChanged(Editable s)
				{
					int length=s.length();
					if(length>=2)
					{
						Edt_solrollno_4.requestFocus();
					}
					if(length<=0)
					{
						Edt_solrollno_2.requestFocus();
					}

				}
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {}
				public void onTextChanged(CharSequence s, int start,
						int before, int count) 
				{
				}
			});
			Edt_solrollno_4.addTextChangedListener(new TextWatcher()
			{
				public void afterTextChanged(Editable s) 
				{
					int length=s.length();
					if(length<=0)
					{
						Edt_solrollno_3.requestFocus();
					}

				}
				public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
				public void onTextChanged(CharSequence s, int start,int before, int count)
				{
				}
			});


			alert.show();
		}	
		catch(Exception e){System.out.println("Forgot_Solrollno_barcode_DialogBox"+e.toString());}
	}
	//-----------------------------------------Feedback-----------------------------------
	public static void Feedback()
	{
		try
		{
			// Shows the feedback form in a plain Dialog: no title, a transparent background,
			// centred, and the popup_left animation. The cross icon cancels it.
			LayoutInflater li = LayoutInflater.from(context);
			View promptsView = li.inflate(R.layout.feedback, null);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setView(promptsView);

			Dialog alert  = new Dialog(context);
			alert.setCancelable(false);
			alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alert.setContentView(promptsView);

			// ColorDrawable(0) is fully transparent, so only the inflated layout's own background
			// shows.
			alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			alert.getWindow().setGravity(Gravity.CENTER);
			ViewGroup root = (ViewGroup) alert.getWindow().getDecorView();
			Animation right = AnimationUtils.loadAnimation(context, R.anim.popup_left);
			// Animates the first child of the decor view, which holds the window content, so the
			// popup slides in as it is shown.
			root.getChildAt(0).startAnimation(right);
			final EditText Edt_feedback =(EditText)promptsView.findViewById(R.id.feedback_Edt_message);
			ImageView image_cross  =(ImageView)promptsView.findViewById(R.id.feedback_img_cross);

			Button btn_save     			=   (Button)promptsView.findViewById(R.id.feedback_Btn_send);
			btn_save.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Empty text shows icon 4 with no follow-up action and returns focus to the
					// field.
					if(Edt_feedback.getText().length()<=0)
					{
						MessageBox.ShowMessageWithAction(context, "Please Type Your Feedback_New&Suggesstion","Feedback_New", 4,0);
						Edt_feedback.requestFocus();
					}
					else
					{
						Edt_feedback.getText().toString();
					}
				}
			});
			image_cross.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					alert.cancel();
				}
			});
			alert.cancel();
			alert.show();
		}	
		catch(Exception e){System.out.println("Registered_tostudent_device"+e.toString());}
	}
	//----------------Registration-----------------------
	public static void Registered_tostudent_device()
	{
		try
		{
			// Registration form with the four-box roll number, a phone number and a barcode. Save
			// checks the roll number, requires at least 10 phone characters and readable device
			// identifiers, then starts registered_to_device_server. The task receives six values
			// in this order: roll number, phone, barcode, SIM serial, device id and operator name.
			LayoutInflater li = LayoutInflater.from(context);
			View promptsView = li.inflate(R.layout.registration, null);


			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setView(promptsView);

			Dialog alert  = new Dialog(context);
			alert.setCancelable(false);
			alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alert.setContentView(promptsView);

			alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			alert.getWindow().setGravity(Gravity.CENTER);
			ViewGroup root = (ViewGroup) alert.getWindow().getDecorView();
			Animation right = AnimationUtils.loadAnimation(context, R.anim.popup_left);
			root.getChildAt(0).startAnimation(right);

			lin_solrollno_image=(LinearLayout)promptsView.findViewById(R.id.regis_solrollnumber_image);
			lin_solrollno_1=(LinearLayout)promptsView.findViewById(R.id.regis_solrollnumber_custom);
			ImageView image_cross  =(ImageView)promptsView.findViewById(R.id.regis_img_cross);

			Edt_solrollno_1=(EditText)promptsView.findViewById(R.id.regis_Edt_solrollnumber_1);
			Edt_solrollno_2=(EditText)promptsView.findViewById(R.id.regis_Edt_solrollnumber_2);
			Edt_solrollno_3=(EditText)promptsView.findViewById(R.id.regis_Edt_solrollnumber_3);
			Edt_solrollno_4=(EditText)promptsView.findViewById(R.id.regis_Edt_solrollnumber_4);
			final   EditText Edt_phone_number=(EditText)promptsView.findViewById(R.id.regis_Edt_phonenumber);
			final EditText Edt_barcode  =(EditText)promptsView.findViewById(R.id.regis_Edt_barcode);
			// Tapping the image swaps it for the input boxes, focuses box 1 and forces the
			// keyboard open, as in the other dialogs.
			lin_solrollno_image.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					lin_solrollno_image.setVisibility(View.GONE);
					lin_solrollno_1.setVisibility(View.VISIBLE);
					Edt_solrollno_1.requestFocus();
					InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInputFromWindow(lin_solrollno_1.getApplicationWindowToken(),InputMethodManager.SHOW_FORCED, 0);
				}
			});
			Edt_enroll_solrollno=(EditText)promptsView.findViewById(R.id.regis_Edt_solrollno);
			Edt_enroll_solrollno.setOnKeyListener(new View.OnKeyListener()
			{
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					// Any key press resets the combined field to the txtbg background and black
					// text.
					Edt_enroll_solrollno.setBackgroundResource(R.drawable.txtbg);
					Edt_enroll_solrollno.setTextColor(Color.BLACK);
					return false;

				}
			});
			// Long-click and text selection are turned off, so the combined roll number cannot be
			// selected or pasted over through the context menu.
			Edt_enroll_solrollno.setLongClickable(false);
			Edt_enroll_solrollno.setTextIsSelectable(false);

			Button btn_save     			=   (Button)promptsView.findViewById(R.id.regis_Btn_save);
			btn_save.setOnClickListener( new View.OnClickListener()
			{
				@SuppressWarnings("unchecked")
				@Override
				public void onClick(View v)
				{

					// The validator reads Edt_enroll_solrollno, so the joined value has to be
					// written before it is called.
					String SOLROLLNO=(Edt_solrollno_1.getText().toString()+"-"+Edt_solrollno_2.getText().toString()+"-"+Edt_solrollno_3.getText().toString()+"-"+Edt_solrollno_4.getText().toString());
					Edt_enroll_solrollno.setText(SOLROLLNO);
					if (CheckValdiation_Enrollmentnumber_Solrollno(Messagebox_heading))
					{
						// Only the length is checked: any 10 or more characters pass.
						if(Edt_phone_number.getText().length()<10)
						{
							MessageBox.ShowMessage(context,"Please Enter Your mobilenumber Registered in SOL ","", 4);
							Edt_phone_number.requestFocus();
						}
						else
						{
							// getdevice_info returns null when the telephony lookup threw. A null
							// IMEI or a null SIM serial is rejected with the same message.
							HashMap<String, String> hashMap =getdevice_info(); 
							if(hashMap==null)
							{
								MessageBox.ShowMessage(context,"Please Insert Mobile Sim Card in Your Android Device ","Registration", 4);
							}
							//------------------------imei number-----------------
							else if(hashMap.get("imei_number")==null)
							{
								MessageBox.ShowMessage(context,"Please Insert Mobile Sim Card in Your Android Device ","Registration", 4);
							}
							//-----------------------simserial number---------------
							else if(hashMap.get("simserial_number")==null)
							{
								MessageBox.ShowMessage(context,"Please Insert Mobile Sim Card in Your Android Device ","Registration", 4);
							}
							else
							{
								String solrollno=Edt_enroll_solrollno.getText().toString();
								String phone_number=Edt_phone_number.getText().toString();
								String barcode=Edt_barcode.getText().toString();
								String simid=hashMap.get("simserial_number").toString();
								String device_id=hashMap.get("imei_number").toString();
								String network_operator=hashMap.get("networkoperator_name").toString();

								//----------------------send to server  to registered the device--------------------
							String	registere_info[]={solrollno,phone_number,barcode,simid,device_id,network_operator} ;
								new  registered_to_device_server().execute(registere_info);

							}
						}
					}
				}
			});
			// Reassigns the same four boxes found above; the focus watchers below attach to these
			// references.
			Edt_solrollno_1=(EditText)promptsView.findViewById(R.id.regis_Edt_solrollnumber_1);
			Edt_solrollno_2=(EditText)promptsView.findViewById(R.id.regis_Edt_solrollnumber_2);
			Edt_solrollno_3=(EditText)promptsView.findViewById(R.id.regis_Edt_solrollnumber_3);
			Edt_solrollno_4=(EditText)promptsView.findViewById(R.id.regis_Edt_solrollnumber_4);

			// Same focus rules as the exam-roll dialog: box 1 moves on at 2 characters, box 2 at 1
			// and box 3 at 2, and an emptied box sends focus back one box.
			Edt_solrollno_1.addTextChangedListener(new TextWatcher() 
			{
				public void afterTextChanged(Editable s) 
				{
					int length=s.length();
					if(length>=2)
					{
						Edt_solrollno_2.requestFocus();
					}

				}
				public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
				public void onTextChanged(CharSequence s, int start,int before, int count) 
				{
				}
			});
			Edt_solrollno_1.setOnKeyListener(new View.OnKeyListener() 
			{
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					int length=Edt_solrollno_1.getText().toString().length();

					if(length>=2)
					{
						Edt_solrollno_2.requestFocus();
					}
					return false;
				}


			});
			Edt_solrollno_2.setOnKeyListener(new View.OnKeyListener()
			{   
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event)
				{
					int length=Edt_solrollno_2.getText().toString().length();

					if(length>=1)
					{
						Edt_solrollno_3.requestFocus();
					}
					return false;
				}
			});
			Edt_solrollno_3.setOnKeyListener(new View.OnKeyListener() 
			{
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) 
				{
					int length=Edt_solrollno_3.getText().toString().length();
					if(length>=2)
					{
						Edt_solrollno_4.requestFocus();
					}

					return false;
				}
			});
			Edt_solrollno_2.addTextChangedListener(new TextWatcher() 
			{
				public void afterTextChanged(Editable s) 
				{
					int length=s.length();
					if(length>=1)
					{
						Edt_solrollno_3.requestFocus();
					}
					if(length<=0)
					{
						Edt_solrollno_1.requestFocus();
					}
				}
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {}
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {}
			});
			Edt_solrollno_3.addTextChangedListener(new TextWatcher()
			{
				public void afterTextChanged(Editable s) 
				{
					int length=s.length();
					if(length>=2)
					{
						Edt_solrollno_4.requestFocus();
					}
					if(length<=0)
					{
						Edt_solrollno_2.requestFocus();
					}

				}
				public void beforeTextChanged(CharSequence s, int start,int count, int after) 
				{
				}
				public void onTextChanged(CharSequence s, int start,int before, int count) 
				{
				}
			});
			Edt_solrollno_4.addTextChangedListener(new TextWatcher()
			{
				public void afterTextChanged(Editable s) 
				{
					int length=s.length();
					if(length<=0)
					{
						Edt_solrollno_3.requestFocus();
					}

				}
				public void beforeTextChanged(CharSequence s, int start,int count, int after) 
				{
				}
				public void onTextChanged(CharSequence s, int start,int before, int count) 
				{
				}
			});
			image_cross.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					alert.cancel();
				}
			});
			alert.cancel();
			alert.show();
		}	
		catch(Exception e){System.out.println("Registered_tostudent_device"+e.toString());}
	}
	public static void ShowList_Students(final int query_id)
	{
		try
		{LayoutInflater li = LayoutInflater.from(context);
			// Shows the rows of a shared list in a ListView and acts on a tap according to
			// query_id. Ids 1 to 7 show one field of the row, and 20, 30 and 31 fetch documents.
			// Ids 32 and 33 ask Webservice for mark-sheet or hall-ticket data. Ids 108 and 109
			// open other activities with the row, and 110 opens the row's URL in the web-view
			// activity.
			View promptsView = li.inflate(R.layout.student_multi_data, null);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setView(promptsView);
			Dialog alert  = new Dialog(context);
			alert.setCancelable(false);

			alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alert.setContentView(promptsView);

			alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			alert.getWindow().setGravity(Gravity.CENTER);
			ViewGroup root = (ViewGroup) alert.getWindow().getDecorView();
			Animation right = AnimationUtils.loadAnimation(context, R.anim.popup_left);
			root.getChildAt(0).startAnimation(right);
			//------------------------------Multiple Student Data service----------------------------------
			TextView txt_header  =(TextView)promptsView.findViewById(R.id.student_multi_data_header);
			final ListView stu_listview =(ListView)promptsView.findViewById(R.id.student_multi_data_listv_stu_list);
			stu_listview.setOnItemClickListener(new ListView.OnItemClickListener()
			{
				@SuppressWarnings("unchecked")
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// SimpleAdapter returns the backing map at that position, so the cast yields
					// the same HashMap that was placed in the list.
					HashMap<String,String>hashMap = (HashMap<String, String>) stu_listview.getAdapter().getItem(position);
					//---------------------------------------data fetching---------------------------------------
					String SNO                        	= hashMap.get("SNO");
					String STUDENT_NAME              	= hashMap.get("STUDENT_NAME");
					String FATHER_NAME                 	= hashMap.get("FATHER_NAME");
					String ACADEMIC_SESSION_ID          = hashMap.get("ACADEMIC_SESSION_ID");
					switch (query_id)
					{
					//------------- Request to forgot enrollement number-------------(1)
						case 1:
						{
							String value="";
							final String DU_ENROLMENT_NO     = hashMap.get("DU_ENROLMENT_NO");
							value=DU_ENROLMENT_NO;
							// The services send the text "null" for a missing value; that case
							// shows a Not Found message instead of the result box. An actual Java
							// null here would throw on equalsIgnoreCase.
							if(value.equalsIgnoreCase("null"))
							{
								value="Not Found";
								MessageBox.ShowMessage(context, "Your enrollment Number is "+value, Messagebox_heading, 7);
							}
							else
							{
								Forgot_showResult("Your enrollment Number is "+value);
							}

						}
						break;

						//------------- Request to forgot email id -------------
						case 2:
						{
							String value="";
							final String STUDENT_EMAILID      = hashMap.get("STUDENT_EMAILID");
							value=STUDENT_EMAILID;
							if(value.equalsIgnoreCase("null"))
							{
								value="Not Found";
								MessageBox.ShowMessage(context, "Your Online User ID is "+value, Messagebox_heading, 7);
							}
							else
							{
								Forgot_showResult("Your Online User ID "+value);
							}

						}
						break;

						//------------- Request to forgot password-------------
						case 3:
						{
							String value="";
							final String STUDENT_PASSWORD     = hashMap.get("STUDENT_PASSWORD");
							value=STUDENT_PASSWORD;
							if(value.equalsIgnoreCase("null"))
							{
								value="Not Found";
								MessageBox.ShowMessage(context, "Your Online password is "+value, Messagebox_heading, 7);
							}
							else
							{
								Forgot_showResult("Your Online password is "+value);
							}

						}
						break;
						//------------- Request to forgot examination roll number-------------(4)
						case 4:
						{
							String value="";
							final String EXAM_ROLLNUMBER   = hashMap.get("EXAM_ROLL_NO");
							String EXAM_TYPE         = hashMap.get("EXAM_TYPE");
							// A and S are expanded to words; any other exam type is shown as it
							// arrived.
							if(EXAM_TYPE.equalsIgnoreCase("A"))
								EXAM_TYPE="Annual";
							else if(EXAM_TYPE.equalsIgnoreCase("S"))
								EXAM_TYPE="Supplementry";
							//------------------process the fetch data--------------------------
							value=EXAM_ROLLNUMBER;
							if(value.equalsIgnoreCase("null"))
							{
								value="Not Found";
								MessageBox.ShowMessage(context, "Your examination Roll No is "+value, Messagebox_heading, 7);
							}
							else
							{
								// Shows three lines: roll number, exam type and the row's
								// ACADEMIC_SESSION_ID.
								Forgot_showResult("examination Roll Number:="+EXAM_ROLLNUMBER+"\n"+"examination Type:="+EXAM_TYPE+"\n"+"ACADEMIC SESSION:="+ACADEMIC_SESSION_ID);	
							}

						}
						break;
						//--------------Sol Roll Number request-----------
						case 5:
						{
							String value="";
							final String SOL_ROLL_NO   = hashMap.get("SOL_ROLL_NO");
							value=SOL_ROLL_NO;
							if(value.equalsIgnoreCase("null"))
							{
								value="Not Found";
								MessageBox.ShowMessage(context, "Your solrollno is "+value, Messagebox_heading, 7);
							}
							else
							{
								Forgot_showResult("Your solrollno is "+value);
							}

						}
						break;
						//---------------Mobile number------------------------------
						case 6:
						{
							String value="";
							final String TEL_NO      = hashMap.get("TEL_NO");
							value=TEL_NO;
							if(value.equalsIgnoreCase("null"))
							{
								value="Not Found";
								MessageBox.ShowMessage(context, "Your PHONE Number is "+value, Messagebox_heading, 7);
							}
							else
							{
								Forgot_showResult("Your PHONE NO is "+value);
							}

						}
						break;
						//--------------- Bar Code------------------------------
						case 7:
						{
							String value="";
							final String BAR_CODE      = hashMap.get("BAR_CODE");
							value=BAR_CODE;
							if(value.equalsIgnoreCase("null"))
							{
								value="Not Found";
								MessageBox.ShowMessage(context, "Your Barcode is "+value, Messagebox_heading, 7);
							}
							else
							{
								Forgot_showResult("Your Barcdoe is "+value);
							}

						}
						break;
						//-------------------Documents------------------
						case 20:
                            // hide keeps the list dialog object alive, unlike cancel, while the
                            // document flow continues with the tapped row.
                            alert.hide();
                            Global_2.GetDocumentGetAndSave(hashMap,20);
                            break;
						case 30:
                        alert.hide();
                        Global_2.GetDocumentGetAndSave(hashMap,30);
                        break;
						case 31:
						alert.hide();
						Global_2.GetDocumentGetAndSave(hashMap,31);
						break;

						case 32:
							alert.hide();
							String sol_roll_no=hashMap.get("SOL_ROLL_NO");
							// The row's SOL_ROLL_NO appears in the progress text and is also sent
							// as the request value.
							Webservice.Marksheet("Fetching MarkSheet Details For::"+sol_roll_no+"",110,sol_roll_no);
							break;
						case 33:
							alert.hide();
							String sol_roll_noo=hashMap.get("SOL_ROLL_NO");
							Webservice.HallTicket("Fetching Hall Ticket Details For::"+sol_roll_noo+"",111,sol_roll_noo);
							break;


						case 108:
							//call intent to next activity
							((Activity) Global_2.context).finish();
							Intent intent=new Intent(Global_2.context,Update_addressActivity.class);
							intent.putExtra("hashmap",hashMap);
							((Activity) Global_2.context).startActivity(intent);
							break;

						case 109:
							//call intent to next activity
							Intent intent_feedback=new Intent(Global_2.context,Feedback.class);
							intent_feedback.putExtra("hashmap",hashMap);
							((Activity) Global_2.context).startActivity(intent_feedback);
							break;
					case 110:
                        alert.hide();
						// The row's URL travels in the webview_URL extra. The transition then
						// plays the push-out animations.
						String URL=hashMap.get("URL");
						Intent i = new Intent(Global_2.context, WebView_activity.class);
						i.putExtra("webview_URL",URL);
						Global_2.context.startActivity(i);
						((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
						break;
					}
				}
			});
			ImageView image_cross  =(ImageView)promptsView.findViewById(R.id.student_multi_data_img_cross);
			image_cross.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{

                    if(query_id==108   || query_id==109)
                    {
						alert.cancel();
                    }
                    else
                    {
					alert.cancel();
                    }
				}
			});
			//----------------------------------ListView setup------------------------------------------
			SimpleAdapter adapter =null;
			// The adapter depends on query_id; an id outside these groups leaves it null, so the
			// list stays empty. Only four keys bind, one to each of the four row views: SNO and
			// the three names after it. The remaining keys in each array have no view to fill.
			if((query_id>=1 && query_id<=7) || query_id==20 || query_id==30 || query_id==31 || query_id==32 || query_id==33)
			{
				adapter = new SimpleAdapter
						(	context,
								HAVE_YOU_FORGOTTEN_ARRAY_LIST,
								R.layout.row_student_multi_data_stu_data,
								new String[] {
										"SNO","STUDENT_NAME" ,"FATHER_NAME","SOL_ROLL_NO","BAR_CODE",
										"EMAIL_ID","DATE_OF_BIRTH","PART","MOTHER_NAME","TEL_NO","ACADEMIC_SESSION_ID","COURSE_CODE","DU_ENROLMENT_NO","COURSE_NAME",
										"STUDENT_PASSWORD","STUDENT_EMAILID"
								},
								new int[] { R.id.row_student_multi_data_sno,R.id.row_student_multi_data_stu_name,R.id.row_student_multi_data_stu_father_name,R.id.row_student_multi_data_stu_solrollno}
						);
			}
            if(query_id==108 || query_id==109)
            {
                adapter = new SimpleAdapter
                        (
                                context,
                                GLOBAL_ARRAY_LIST,
                                R.layout.row_student_multi_data_stu_data,
                                new String[] {
                                        "SNO","STUDENT_NAME" ,"FATHER_NAME","SOL_ROLL_NO","COURSE_NAME",
                                        "ADDRESS1","ADDRESS2","CITY","STATE","COUNTRY","TEL_NO","PIN"
                                },
                                new int[] { R.id.row_student_multi_data_sno,R.id.row_student_multi_data_stu_name,R.id.row_student_multi_data_stu_father_name,R.id.row_student_multi_data_stu_solrollno}
                        );
            }
			if(query_id==110)
			{
				txt_header.setText("Please Choose Your Examination Year");
				// For 110 the name view is bound to the empty key "", so it shows nothing. The
				// next two views show YEAR_OF_EXAM and PART.
				adapter = new SimpleAdapter
						(
								context,
								GLOBAL_ARRAY_LIST,
								R.layout.row_student_multi_data_stu_data,
								new String[] {
										"SNO","" ,"YEAR_OF_EXAM","PART","SOL_ROLL_NO","COURSE_CODE",
										"EXAM_ROLL_NO"
								},
								new int[] { R.id.row_student_multi_data_sno,R.id.row_student_multi_data_stu_name,R.id.row_student_multi_data_stu_father_name,R.id.row_student_multi_data_stu_solrollno}
						);
			}
			stu_listview.setAdapter(adapter);


			LayoutInflater li_1 = LayoutInflater.from(context);
			View promptsView_1 = li_1.inflate(R.layout.row_student_multi_data_stu_data, null);
			TextView txt  =(TextView)promptsView_1.findViewById(R.id.row_student_multi_data_stu_name);
			txt.setVisibility(View.GONE);
			alert.dismiss();
			alert.show();
		}catch (Exception e) 
		{
			System.out.println("Student_MultiPle_Data::"+e.toString());
		}
	}

	//--------------------------Result Display--------------------------------
	public static void Forgot_showResult(String Result)
	{
		// Shows the given text in a small non-cancelable dialog that only its OK button closes.
		// Callers pass a fully formatted message.
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.forgot_result_display, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setView(promptsView);

		Dialog alert  = new Dialog(context);
		alert.setCancelable(false);

		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.setContentView(promptsView);
		alert.getWindow().setGravity(Gravity.CENTER);

		TextView Txt_result  =(TextView)promptsView.findViewById(R.id.forgot_reult_Txt_result);

		Txt_result.setText(Result);

		Button Btn_ok     			=   (Button)promptsView.findViewById(R.id.forgot_reult_enrol_Btn_ok);

		Btn_ok.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alert.cancel();
			}
		});
		alert.show();
	}
	
	//-----------------------------Login-----------------------------------
	public static void Login()
	{
		// Login popup. Both fields must be non-empty before the Login task receives {username,
		// password}; each empty field shows an icon 7 message.
		final LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.login, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setView(promptsView);
		
Dialog alert  = new Dialog(context);
alert.setCancelable(false);

alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
alert.setContentView(promptsView);
alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
alert.getWindow().setGravity(Gravity.CENTER);
ViewGroup root = (ViewGroup) alert.getWindow().getDecorView();
Animation right = AnimationUtils.loadAnimation(context, R.anim.popup_left);
    root.getChildAt(0).startAnimation(right);
		
		final EditText Edt_username			=	(EditText)promptsView.findViewById(R.id.login_Edt_username);
		final EditText Edt_pwd     				=   (EditText)promptsView.findViewById(R.id.login_Edt_pwd);

		Button Btn_sign     			=   (Button)promptsView.findViewById(R.id.login_Btn_signin);
		Btn_sign.setOnClickListener( new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{
				if( Edt_username.getText().length() <=0)
				{
					MessageBox.ShowMessage(context, "Please Enter Your Sol Roll Number","  ", 7);
					// setFocusable(true) does not move focus; it only leaves the field able to
					// take it.
					Edt_username.setFocusable(true);
				}
				else if(Edt_pwd.getText().length()<=0)
				{
					MessageBox.ShowMessage(context,"Please Enter Your password", "  ", 7);
					Edt_pwd.setFocusable(true);
				}
				else
				{
					String username=Edt_username.getText().toString();
					String pwd=Edt_pwd.getText().toString();
					String params[]={username,pwd};
					new Login().execute(params);
				}
			}
		});
		ImageView img_cross=(ImageView)promptsView.findViewById(R.id.login_img_cross);
		img_cross.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Plays popup_right and hides the dialog. hide keeps the Dialog object, but every
				// Login call builds a new one.
				ViewGroup root = (ViewGroup) alert.getWindow().getDecorView();
				Animation right = AnimationUtils.loadAnimation(Global_2.context, R.anim.popup_right);
				root.getChildAt(0).startAnimation(right);
				alert.hide();
			}
		});
		alert.show();
	}
	//-----------------------------------Online Service-----------------------------------
	public static void SelectOnlineService()
	{
		// Cancelable popup with a service spinner. Choosing any entry after the first opens the
		// matching page in one specific browser package.
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.onlineservice_popup, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setView(promptsView);

		Spinner spin_selectonlineservice             			=   (Spinner)promptsView.findViewById(R.id.onlineservice_spin_selectservice);
		spin_selectonlineservice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				try
				{
					Log.e("onlineservice_link", String.valueOf(id));
					// Spinners report their initial selection once laid out. The id > 0 check
					// keeps that first report, which is the placeholder, from opening anything.
					if((int)id>0)
					{
						String url="";
						// Ids 1 to 8 map to fixed pages; any other id leaves url empty.
						switch ((int)id)
						{
							case 1:     url="http://203.0.113.17/onlineadmission/"; 		break;
							case 2:     url=SERVERURL_WEB+"examinationtest/"; 		break;
							case 3:     url=SERVERURL_WEB+"mod/page/view.php?id=66";          break;
							case 4:     url=SERVERURL_WEB+"mod/page/view.php?id=67"; 		break;
							case 5:     url=SERVERURL_WEB+"mod/tab/view.php?id=2569"; 		break;
							case 6:     url=SERVERURL_WEB+"mod/tab/view.php?id=2552"; 		break;
                            case 7:     url=SERVERURL_WEB+"my/pcp.php?ses="; 		break;
                            case 8:     url=SERVERURL_WEB+"solsite/Exam/Exam_frmHallTicketnew.aspx"; 		break;
							}
						Log.e("onlineservice_link", url);
						try
						{
							Intent i = new Intent();
							// setPackage restricts the VIEW intent to one browser package. If that
							// package is missing, startActivity throws ActivityNotFoundException
							// and the user gets a warning instead of a chooser.
							i.setPackage("com.android.chrome");
							i.setAction("android.intent.action.VIEW");
							i.setData(Uri.parse(url));
							Global_2.context.startActivity(i);
							((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
						}
						catch (ActivityNotFoundException e)
						{
							Log.e("Google Chrome", e.toString());
							MessageBox.ShowMessageWithAction(Global_2.context, "Please Check Chrome Browser is working  or not", "", 2,0);
						}
						catch (Exception e)
						{
							Log.e("Google Chrome", e.toString());
						}
					}
				}catch(Exception e)
				{
					Log.e("onlineservice_link",e.toString());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});
		Dialog alert  = new Dialog(context);
		alert.setCancelable(true);
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);


		alert.setContentView(promptsView);

		alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		alert.getWindow().setGravity(Gravity.CENTER);
		ViewGroup root = (ViewGroup) alert.getWindow().getDecorView();
		Animation right = AnimationUtils.loadAnimation(context, R.anim.popup_left);
		root.getChildAt(0).startAnimation(right);


		alert.show();
	}
	
	//---------------------------------------Pull SMS Service-----------------------------
	public static void PullSms()
	{
		// Builds an SMS query from the chosen query type and its inputs and opens the messaging
		// app with the text filled in. The query spinner drives pullsms_set_paramters, which shows
		// only the inputs that type needs. The send button validates those same inputs, composes
		// the message and starts the pull-number task before reading the number from the database.
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.pull_sms, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setView(promptsView);

		Dialog alert  = new Dialog(context);
		alert.setCancelable(false);

		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.setContentView(promptsView);
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		alert.getWindow().setGravity(Gravity.CENTER);
		ViewGroup root = (ViewGroup) alert.getWindow().getDecorView();
		Animation right = AnimationUtils.loadAnimation(context, R.anim.popup_left);
	    root.getChildAt(0).startAnimation(right);
		//----------------------------------------ComBox-------------------------------------------------
		final Spinner spin_query             			=   (Spinner)promptsView.findViewById(R.id.pullsms_spin_query);
		final Spinner spin_coursecode             		=   (Spinner)promptsView.findViewById(R.id.pullsms_spin_coursecode);
		final Spinner spin_feetype             			=   (Spinner)promptsView.findViewById(R.id.pullsms_spin_feetype);
		final EditText Edt_barcode     			=   (EditText)promptsView.findViewById(R.id.pullsms_Edt_barcode);
		final Spinner spin_admissionyear        =   (Spinner)promptsView.findViewById(R.id.pullsms_spin_adminissionyear);
		final EditText Edt_exam_solrollno     			=   (EditText)promptsView.findViewById(R.id.pullsms_Edt_Examination_solrollno);
		final Spinner spin_exam_admissionyear             		=   (Spinner)promptsView.findViewById(R.id.pullsms_spin_Examination_adminissionyear);
		try
		{//---------Current Year---------------
			// Same placeholder-first year list as the exam-roll dialog. Both year spinners share
			// one adapter, so they offer identical entries.
			ArrayList<String> yearlist = new ArrayList<String>();
			int startyear=2006;
			Calendar now =  Calendar.getInstance();
			int endyear=(now.get(Calendar.YEAR));
			//------------add head of spinner---------
			yearlist.add("Select One");
			for(int i=startyear;i<=endyear;i++)
			{
				yearlist.add(String.valueOf(i));
			}

			Collections.sort(yearlist, Collections.reverseOrder());
			String[] YEARS = yearlist.toArray(new String[yearlist.size()]);
			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, YEARS);
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spin_admissionyear.setAdapter(spinnerArrayAdapter);
			spin_exam_admissionyear.setAdapter(spinnerArrayAdapter);
		}catch(Exception e){Log.e("PullSMS_AdmissionYear",e.toString());}
		lin_query= (LinearLayout)promptsView.findViewById(R.id.pullsms_lay_query);
		lin_coursecode= (LinearLayout)promptsView.findViewById(R.id.pullsms_lay_coursecode);
		lin_feetype= (LinearLayout)promptsView.findViewById(R.id.pullsms_lay_feetype);
		lin_barcode= (LinearLayout)promptsView.findViewById(R.id.pullsms_lay_barcode);
		lin_admissionyear= (LinearLayout)promptsView.findViewById(R.id.pullsms_lay_adminissionyear);
		lin_examination_solrollno= (LinearLayout)promptsView.findViewById(R.id.pullsms_lay_Examination_solrollno);
		lin_examination_admissionyear= (LinearLayout)promptsView.findViewById(R.id.pullsms_lay_Examination_adminissionyear);

		spin_query.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Position 0 is the placeholder; choosing it leaves the rows as they are.
				if(id!=0)
				{
					pullsms_set_paramters((int)id);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});
		//----------------------------Buttons--------------------------------------------------
		Button Btn_sendsms     			=   (Button)promptsView.findViewById(R.id.login_Btn_signin);
		Btn_sendsms.setOnClickListener( new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{
				try
				{//----------check the validation------------
					// The checks mirror the visibility table in pullsms_set_paramters: course for
					// 1 to 5, plus fee type for 2; barcode and admission year for 6; exam roll
					// number and exam year for 7 to 10; exam roll number only for 11. Each failure
					// shows a message and returns before anything is sent.
					long selectquery_id=spin_query.getSelectedItemId();
					switch ((int)selectquery_id)
					

					{		case 0://------------------Query-------------------------------------------
						if((int)spin_query.getSelectedItemId()==0)
						{
							MessageBox.ShowMessage(context, "Please Select Your Query","Pull SMS Service", 7);
							spin_query.performClick();
							return;
						}
						break;
						case 1://------------------ADMLSDT-------------------------------------------
							if((int)spin_coursecode.getSelectedItemId()==0)
							{
								MessageBox.ShowMessage(context, "Please Select Your Course", "Pull SMS Service",7);
								spin_coursecode.performClick();
								return;
							}
							break;
						case 2:
							//-------------------ADMFEE------------------------------------------------
							if((int)spin_coursecode.getSelectedItemId()==0)
							{
								MessageBox.ShowMessage(context, "Please Select Your Course", "Pull SMS Service", 7);
								spin_coursecode.performClick();
								return;
							}
							if((int)spin_feetype.getSelectedItemId()==0)
							{
								MessageBox.ShowMessage(context, "Please Select Your Fee Type", "Pull SMS Service", 7);
								spin_feetype.performClick();
								return;
							}
							break;
						case 3:
							//-------------------ELIG--------------------------------------
							if((int)spin_coursecode.getSelectedItemId()==0)
							{
								MessageBox.ShowMessage(context, "Please Select Your Course", "Pull SMS Service", 7);
								spin_coursecode.performClick();
								return;
							}
							break;
						case 4:
							//-------------------CCHN------------------------------------------
							if((int)spin_coursecode.getSelectedItemId()==0)
							{
								MessageBox.ShowMessage(context, "Please Select Your Course", "Pull SMS Service", 7);
								spin_coursecode.performClick();
								return;
							}
							break;
						case 5:
							//-------------------SCHN------------------------------------------
							if((int)spin_coursecode.getSelectedItemId()==0)
							{
								MessageBox.ShowMessage(context, "Please Select Your Course", "Pull SMS Service", 7);
								spin_coursecode.performClick();
								return;
							}
							break;
						case 6:
							//-------------------Get Sol Roll Numer------------------------------------------
							if(Edt_barcode.getText().length()<=0)
							{
								MessageBox.ShowMessage(context,"Please Enter Your Bar-Code", "Pull SMS Service", 7);
								return;
							}
							if(spin_admissionyear.getSelectedItemId()<=0)
							{
								MessageBox.ShowMessage(context, "Please Select Your Admission Year", "Pull SMS Service", 7);
								spin_admissionyear.performClick();
								return;
							}
							break;
						case 7:
							//-------------------Results (Detailed)------------------------------------------
							if(Edt_exam_solrollno.getText().length()<=0)
							{
								MessageBox.ShowMessage(context,"Please Enter Your SOL Roll Number","Pull SMS Service", 7);
								return;
							}
							if(spin_exam_admissionyear.getSelectedItemId()<=0)
							{
								MessageBox.ShowMessage(context, "Please Select Your Admission Year", "Pull SMS Service", 7);
								spin_exam_admissionyear.performClick();
								return;
							}
							break;
						case 8:
							//-------------------Exam Centre------------------------------------------
							if(Edt_exam_solrollno.getText().length()<=0)
							{
								MessageBox.ShowMessage(context,"Please Enter Your SOL Roll Number", "Pull SMS Service", 7);
								return;
							}
							if(spin_exam_admissionyear.getSelectedItemId()<=0)
							{
								MessageBox.ShowMessage(context,"Please Select Your Admission Year", "Pull SMS Service", 7);
								spin_exam_admissionyear.performClick();
								return;
							}
							break;							case 9://-------------------EXRN------------------------------------------
						if(Edt_exam_solrollno.getText().length()<=0)
						{
							MessageBox.ShowMessage(context,"Please Enter Your SOL Roll Number", "Pull SMS Service", 7);
							return;
						}
						if(spin_exam_admissionyear.getSelectedItemId()<=0)
						{
							MessageBox.ShowMessage(context,"Please Select Your Admission Year", "Pull SMS Service", 7);
							spin_exam_admissionyear.performClick();
							return;
						}
						break;
						case 10://-------------------DTS------------------------------------------
							if(Edt_exam_solrollno.getText().length()<=0)
							{
								MessageBox.ShowMessage(context,"Please Enter Your SOL Roll Number", "Pull SMS Service", 7);
								return;
							}
							if(spin_exam_admissionyear.getSelectedItemId()<=0)
							{
								MessageBox.ShowMessage(context,"Please Select Your Admission Year", "Pull SMS Service", 7);
								spin_exam_admissionyear.performClick();
								return;
							}
							break;
						case 11://-------------------ENRN------------------------------------------
							if(Edt_exam_solrollno.getText().length()<=0)
							{
								MessageBox.ShowMessage(context,"Please Enter Your SOL Roll Number","Pull SMS Service", 7);
								return;
							}
							break;
					}
					//-----------------write code for pull sms code-----------------
					String query_code="";
					String coures_code="";
					String feetype_code="";
					String FINAL_MESSAGE="";
					// The message is SOL, the query code and its arguments, separated by single
					// spaces. Example: query 2 with course position 3 and fee-type position 2
					// gives "SOL ADMFEE 05 F"; query 11 with roll text R gives "SOL ENRN R".
					switch ((int)selectquery_id)
					{
						case 1://--------------admission details--------------------
						{
							query_code="ADMLSDT";
							// Each course position maps to a two-character code; a position above
							// 10 leaves the code empty.
							switch ((int)spin_coursecode.getSelectedItemId())
							{
								case 1:coures_code="16"; break;
								case 2:coures_code="02"; break;
								case 3:coures_code="05"; break;
								case 4:coures_code="03"; break;
								case 5:coures_code="19"; break;
								case 6:coures_code="29"; break;
								case 7:coures_code="27"; break;
								case 8:coures_code="21"; break;
								case 9:coures_code="24"; break;
								case 10:coures_code="26"; break;
							}
							//-----------final message-------------
							FINAL_MESSAGE="SOL "+query_code+" "+coures_code;
						}
                        break;
						case 2://----------- Admission Fee--------------------------
						{
							query_code="ADMFEE";
							//-----------Programme Code-----------------
							switch ((int)spin_coursecode.getSelectedItemId())
							{
								case 1:coures_code="16"; break;
								case 2:coures_code="02"; break;
								case 3:coures_code="05"; break;
								case 4:coures_code="03"; break;
								case 5:coures_code="19"; break;
								case 6:coures_code="29"; break;
								case 7:coures_code="27"; break;
								case 8:coures_code="21"; break;
								case 9:coures_code="24"; break;
								case 10:coures_code="26"; break;
							}
							//-----------feetype-----------------
							switch ((int)spin_feetype.getSelectedItemId())
							{
								case 1:feetype_code="O"; break;
								case 2:feetype_code="F"; break;
								case 3:feetype_code="P"; break;
								case 4:feetype_code="N"; break;
							}
							//-----------final message-------------
							FINAL_MESSAGE="SOL "+query_code+" "+coures_code+" "+feetype_code;
						}
                        break;
						case 3://--------------   Eligibility Criteria--------------
						{
							query_code="ELIG";
							//-----------Programme Code-----------------
							switch ((int)spin_coursecode.getSelectedItemId())
							{
								case 1:coures_code="16"; break;
								case 2:coures_code="02"; break;
								case 3:coures_code="05"; break;
								case 4:coures_code="03"; break;
								case 5:coures_code="19"; break;
								case 6:coures_code="29"; break;
								case 7:coures_code="27"; break;
								case 8:coures_code="21"; break;
								case 9:coures_code="24"; break;
								case 10:coures_code="26"; break;
							}
							//-----------final message-------------
							FINAL_MESSAGE="SOL "+query_code+" "+coures_code;
						}
                        break;
						case 4:
						{
							query_code="CCHN";
							switch ((int)spin_coursecode.getSelectedItemId())
							{
								case 1:coures_code="16"; break;
								case 2:coures_code="02"; break;
								case 3:coures_code="05"; break;
								case 4:coures_code="03"; break;
								case 5:coures_code="19"; break;
								case 6:coures_code="29"; break;
								case 7:coures_code="27"; break;
								case 8:coures_code="21"; break;
								case 9:coures_code="24"; break;
								case 10:coures_code="26"; break;
							}
							//-----------final message-------------
							FINAL_MESSAGE="SOL "+query_code+" "+coures_code;
						}
                        break;
						case 5:
						{
							query_code="SCHN";
							switch ((int)spin_coursecode.getSelectedItemId())
							{
								case 1:coures_code="16"; break;
								case 2:coures_code="02"; break;
								case 3:coures_code="05"; break;
								case 4:coures_code="03"; break;
								case 5:coures_code="19"; break;
								case 6:coures_code="29"; break;
								case 7:coures_code="27"; break;
								case 8:coures_code="21"; break;
								case 9:coures_code="24"; break;
								case 10:coures_code="26"; break;
							}
							//-----------final message-------------
							FINAL_MESSAGE="SOL "+query_code+" "+coures_code;
						}
                        break;
						case 6://----------get Sol Roll Number---------------------
						{
							query_code="SOLNO";
							//-----------final message-------------
							FINAL_MESSAGE="SOL "+query_code+" "+Edt_barcode.getText().toString()+" "+spin_admissionyear.getSelectedItem().toString();
						}
                        break;
						case 7://--------------Result (Detailed)--------------------
						{
							query_code="RES";
							//-----------final message-------------
							FINAL_MESSAGE="SOL "+query_code+" "+spin_exam_admissionyear.getSelectedItem().toString()+" "+Edt_exam_solrollno.getText().toString();
						}
                        break;
						case 8://--------------Exam Centre--------------------
						{
							query_code="EXCNTR";
							//-----------final message-------------
							FINAL_MESSAGE="SOL "+query_code+" "+spin_exam_admissionyear.getSelectedItem().toString()+" "+Edt_exam_solrollno.getText().toString();
						}
                        break;
						case 9:
						{
							query_code="EXRN";
							//-----------final message-------------
							FINAL_MESSAGE="SOL "+query_code+" "+spin_exam_admissionyear.getSelectedItem().toString()+" "+Edt_exam_solrollno.getText().toString();
						}
                        break;
						case 10:
						{
							query_code="DTS";
							//-----------final message-------------
							FINAL_MESSAGE="SOL "+query_code+" "+spin_exam_admissionyear.getSelectedItem().toString()+" "+Edt_exam_solrollno.getText().toString();
						}
                        break;
						case 11:
						{
							query_code="ENRN";
							//-----------final message-------------
							FINAL_MESSAGE="SOL "+query_code+" "+Edt_exam_solrollno.getText().toString();
						}
                        break;
					}
					System.out.println("Final Message::"+FINAL_MESSAGE);
					//----call to async task to get PULLSMS_phonenumber------------
					Handler handler = new Handler();
					pullsms_phoneno handlepullsms_phoneno = new pullsms_phoneno();               
					handlepullsms_phoneno.setHandler(handler);
					handlepullsms_phoneno.execute();
					//------------send the sms-------------------
					String phonenumber=Global_2.db.GetPullSmsmobilenumber();
					// ACTION_VIEW with the mms-sms type and the address and sms_body extras opens
					// a pre-filled SMS composer; the user still has to send the message.
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.putExtra("address",phonenumber );
					i.putExtra("sms_body",FINAL_MESSAGE);
					i.setType("vnd.android-dir/mms-sms");
					Global_2.context.startActivity(i);
				}catch(Exception e){System.out.println("Send Sms Button"+e.toString());}
			}   
		});
		ImageView img_cross=(ImageView)promptsView.findViewById(R.id.login_img_cross);
		img_cross.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Plays popup_right and hides the pull-SMS dialog, keeping its object.
				ViewGroup root = (ViewGroup) alert.getWindow().getDecorView();
				Animation right = AnimationUtils.loadAnimation(Global_2.context, R.anim.popup_right);
				root.getChildAt(0).startAnimation(right);
				alert.hide();
			}
		});
		alert.show();
	}
	//----------------set paramterts  based on query--------------------------------------
	public static void pullsms_set_paramters(int query_id)
	{
		try
		{
			// Shows only the rows a query needs: 1, 3, 4 and 5 show course; 2 adds fee type; 6
			// shows barcode and admission year; 7 to 10 show exam roll number and exam year; 11
			// shows exam roll number only. Other ids change nothing. If PullSms has not assigned
			// the rows, the NullPointerException is caught and printed.
			switch (query_id)
			{
				case 1:
				{
					lin_coursecode.setVisibility(View.VISIBLE);
					lin_feetype.setVisibility(View.GONE);
					lin_barcode.setVisibility(View.GONE);
					lin_admissionyear.setVisibility(View.GONE);
					lin_examination_solrollno.setVisibility(View.GONE);
					lin_examination_admissionyear.setVisibility(View.GONE);
				}
				break;
				case 2:
				{
					lin_coursecode.setVisibility(View.VISIBLE);
					lin_feetype.setVisibility(View.VISIBLE);
					lin_barcode.setVisibility(View.GONE);
					lin_admissionyear.setVisibility(View.GONE);
					lin_examination_solrollno.setVisibility(View.GONE);
					lin_examination_admissionyear.setVisibility(View.GONE);
				}
				break;
				case 3:
				{
					lin_coursecode.setVisibility(View.VISIBLE);
					lin_feetype.setVisibility(View.GONE);
					lin_barcode.setVisibility(View.GONE);
					lin_admissionyear.setVisibility(View.GONE);
					lin_examination_solrollno.setVisibility(View.GONE);
					lin_examination_admissionyear.setVisibility(View.GONE);
				}
				break;
				case 4:
				{
					lin_coursecode.setVisibility(View.VISIBLE);
					lin_feetype.setVisibility(View.GONE);
					lin_barcode.setVisibility(View.GONE);
					lin_admissionyear.setVisibility(View.GONE);
					lin_examination_solrollno.setVisibility(View.GONE);
					lin_examination_admissionyear.setVisibility(View.GONE);
				}
				break;
				case 5:
				{
					lin_coursecode.setVisibility(View.VISIBLE);
					lin_feetype.setVisibility(View.GONE);
					lin_barcode.setVisibility(View.GONE);
					lin_admissionyear.setVisibility(View.GONE);
					lin_examination_solrollno.setVisibility(View.GONE);
					lin_examination_admissionyear.setVisibility(View.GONE);
				}
				break;
				case 6:
				{
					lin_coursecode.setVisibility(View.GONE);
					lin_feetype.setVisibility(View.GONE);
					lin_barcode.setVisibility(View.VISIBLE);
					lin_admissionyear.setVisibility(View.VISIBLE);
					lin_examination_solrollno.setVisibility(View.GONE);
					lin_examination_admissionyear.setVisibility(View.GONE);
				}
				break;
				case 7:
				{
					lin_coursecode.setVisibility(View.GONE);
					lin_feetype.setVisibility(View.GONE);
					lin_barcode.setVisibility(View.GONE);
					lin_admissionyear.setVisibility(View.GONE);
					lin_examination_solrollno.setVisibility(View.VISIBLE);
					lin_examination_admissionyear.setVisibility(View.VISIBLE);
				}
				break;
				case 8:
				{
					lin_coursecode.setVisibility(View.GONE);
					lin_feetype.setVisibility(View.GONE);
					lin_barcode.setVisibility(View.GONE);
					lin_admissionyear.setVisibility(View.GONE);
					lin_examination_solrollno.setVisibility(View.VISIBLE);
					lin_examination_admissionyear.setVisibility(View.VISIBLE);
				}
				break;
				case 9:
				{
					lin_coursecode.setVisibility(View.GONE);
					lin_feetype.setVisibility(View.GONE);
					lin_barcode.setVisibility(View.GONE);
					lin_admissionyear.setVisibility(View.GONE);
					lin_examination_solrollno.setVisibility(View.VISIBLE);
					lin_examination_admissionyear.setVisibility(View.VISIBLE);
				}
				break;
				case 10:
				{
					lin_coursecode.setVisibility(View.GONE);
					lin_feetype.setVisibility(View.GONE);
					lin_barcode.setVisibility(View.GONE);
					lin_admissionyear.setVisibility(View.GONE);
					lin_examination_solrollno.setVisibility(View.VISIBLE);
					lin_examination_admissionyear.setVisibility(View.VISIBLE);
				}
				break;
				case 11:
				{
					lin_coursecode.setVisibility(View.GONE);
					lin_feetype.setVisibility(View.GONE);
					lin_barcode.setVisibility(View.GONE);
					lin_admissionyear.setVisibility(View.GONE);
					lin_examination_solrollno.setVisibility(View.VISIBLE);
					lin_examination_admissionyear.setVisibility(View.GONE);
				}
				break;
			}
		}catch(Exception e){System.out.println("pullsms_checkvalidation"+e.toString());}
	}
	public static Boolean pullsms_checkvalidation(int query_id)
	{
		return true;
	}
	//--------------------------------------During Enrollment Process ------------------------------------------
	public static void FortgotInput_DialogBox(final int taskid)
	{
		// Forgot-data form for task ids 1 to 7. The id sets the message title, and for task 5
		// mother-name input replaces roll-number input. Submit validates, then hands PerformTask
		// {date of birth, mother name} for task 5 or {roll number, date of birth} for the others.
		// The date of birth sent is the static dateofbirth set by SelectDateFragment, not the text
		// field.
		switch (taskid)
		{
			case 1:Messagebox_heading="Forgot enrollment Number";break;
			case 2:Messagebox_heading="Forgot Email Id";break;
			case 3:Messagebox_heading="Forgot password";break;
			case 4:Messagebox_heading="Forgot Exam Roll Number";break;
			case 5:Messagebox_heading="Forgot Sol Roll Number";break;
			case 6:Messagebox_heading="Forgot mobilenumber";break;
			case 7:Messagebox_heading="Forgot Barcode";break;
		}
		// Reset so that a date picked in an earlier dialog is not sent. Until a new date is
		// picked, the placeholder stays.
		dateofbirth                                      			= "00/ABC/0000";

		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.forgot_enrollment_number, null);


		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setView(promptsView);


		final AlertDialog alert =alertDialogBuilder.create();
		lin_solrollno_image=(LinearLayout)promptsView.findViewById(R.id.forgot_enrollment_solrollno_image);
		lin_solrollno_1=(LinearLayout)promptsView.findViewById(R.id.forgot_enrollment_solrollno);
		lin_solrollno_image.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				lin_solrollno_image.setVisibility(View.GONE);
				lin_solrollno_1.setVisibility(View.VISIBLE);
				Edt_solrollno_1.requestFocus();
				InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInputFromWindow(lin_solrollno_1.getApplicationWindowToken(),InputMethodManager.SHOW_FORCED, 0);
			}
		});
		lin_solrollno=(LinearLayout)promptsView.findViewById(R.id.forgot_enrol_solrollno);
		lin_mothername=(LinearLayout)promptsView.findViewById(R.id.forgot_enrol_mothername);
		// Only task 5 changes which rows show; the other tasks keep the layout's default rows.
		if(taskid==5)
		{
			lin_mothername.setVisibility(View.VISIBLE);
			lin_solrollno.setVisibility(View.GONE);
		}
		Edt_mothername=(EditText)promptsView.findViewById(R.id.forgot_enrol_Edt_mothername);
		Edt_mothername.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			public void onFocusChange(View v, boolean hasFocus)
			{
				// With no valid date, gaining focus shows a message, sets the flag to false and
				// clears focus. Clearing focus fires this listener again; it sees false, resets
				// the flag to true and returns, so the message appears only once.
				if(SOLROLLNO_FLAG==false)
				{
					SOLROLLNO_FLAG=true;
					return ;
				}

				if( !CheckValdiation_Solrollno_DateofBirth(Messagebox_heading))
				{
					try
					{
						((Activity)context).getWindow().setSoftInputMode(            
								WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
						SOLROLLNO_FLAG=false;
						Edt_mothername.clearFocus();
						InputMethodManager inputManager = (InputMethodManager) 
								((Activity)context).getSystemService(Context.INPUT_METHOD_SERVICE); 
						inputManager.hideSoftInputFromWindow(((Activity)context).getCurrentFocus().getWindowToken(),
								0); 

					}catch(Exception e){System.out.println(e.toString());}
				}
			}
		});
		Edt_mothername.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A tap always re-arms the flag, so validation runs even if the focus path left it
				// false.
				SOLROLLNO_FLAG=true;
				if( !CheckValdiation_Solrollno_DateofBirth(Messagebox_heading))
				{
					try
					{
						((Activity)context).getWindow().setSoftInputMode(            
								WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
						Edt_mothername.clearFocus();
						InputMethodManager inputManager = (InputMethodManager) 
								((Activity)context).getSystemService(Context.INPUT_METHOD_SERVICE); 
						inputManager.hideSoftInputFromWindow(((Activity)context).getCurrentFocus().getWindowToken(),
								0); 

					}catch(Exception e){System.out.println(e.toString());}
				}
			}
		});

		Edt_enroll_solrollno=(EditText)promptsView.findViewById(R.id.forgot_enrol_Edt_solrollno);
		// Returning false from onCreateActionMode stops the selection action mode, so no copy, cut
		// or paste options appear for the combined field.
		Edt_enroll_solrollno.setCustomSelectionActionModeCallback(new ActionMode.Callback()
		{
			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu)
			{

				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode)
			{

			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu)
			{

				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode,
					MenuItem item) 
			{
				return false;
			}
		});
		Edt_enroll_solrollno.setOnKeyListener(new View.OnKeyListener() 
		{

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) 
			{

				Edt_enroll_solrollno.setBackgroundResource(R.drawable.txtbg);
				Edt_enroll_solrollno.setTextColor(Color.BLACK);
				return false; 


			}
		});
		Edt_enroll_solrollno.setTextIsSelectable(false);
		Edt_enroll_DateBirth=(EditText)promptsView.findViewById(R.id.forgot_enrol_Edt_dateofbirth);
		Edt_enroll_DateBirth.setOnHoverListener(new View.OnHoverListener() 
		{
			@Override
			public boolean onHover(View v, MotionEvent event) 
			{
				return false;
			}
		});
		Btn_enroll_submit     			=   (Button)promptsView.findViewById(R.id.forgot_enrol_Btn_submit);
		Btn_enroll_cancel     			=   (Button)promptsView.findViewById(R.id.forgot_enrol_Btn_cancel);
		Edt_solrollno_1=(EditText)promptsView.findViewById(R.id.forgot_Edt_solrollno_1);
		Edt_solrollno_2=(EditText)promptsView.findViewById(R.id.forgot_Edt_solrollno_2);
		Edt_solrollno_3=(EditText)promptsView.findViewById(R.id.forgot_Edt_solrollno_3);
		Edt_solrollno_4=(EditText)promptsView.findViewById(R.id.forgot_Edt_solrollno_4);

		//------------------Sol Roll number-----------------
		Edt_solrollno_1.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s) 
			{
				int length=s.length();
				if(length>=2)
				{
					Edt_solrollno_2.requestFocus();
				}

			}
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {}
			public void onTextChanged(CharSequence s, int start,
					int before, int count) 
			{
			}
		});
		Edt_solrollno_1.setOnKeyListener(new View.OnKeyListener() 
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				int length=Edt_solrollno_1.getText().toString().length();

				if(length>=2)
				{
					Edt_solrollno_2.requestFocus();
				}

				return false;
			}
		});
		Edt_solrollno_2.setOnKeyListener(new View.OnKeyListener() 
		{   
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) 
			{
				int length=Edt_solrollno_2.getText().toString().length();

				if(length>=1)
				{
					Edt_solrollno_3.requestFocus();
				}
				return false;
			}
		});
		Edt_solrollno_3.setOnKeyListener(new View.OnKeyListener() 
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) 
			{
				int length=Edt_solrollno_3.getText().toString().length();
				if(length>=2)
				{
					Edt_solrollno_4.requestFocus();
				}

				return false;
			}
		});
		Edt_solrollno_2.addTextChangedListener(new TextWatcher() 
		{
			public void afterTextChanged(Editable s)
			{
				int length=s.length();
				if(length>=1)
				{
					Edt_solrollno_3.requestFocus();
				}
				if(length<=0)
				{
					Edt_solrollno_1.requestFocus();
				}
			}
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {}
			public void onTextChanged(CharSequence s, int start,
					int before, int count)
			{
			}
		});
		Edt_solrollno_3.addTextChangedListener(new TextWatcher() 
		{
			public void afterTextChanged(Editable s) 
			{
				int length=s.length();
				if(length>=2)
				{
					Edt_solrollno_4.requestFocus();
				}
				if(length<=0)
				{
					Edt_solrollno_2.requestFocus();
				}

			}
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {}
			public void onTextChanged(CharSequence s, int start,
					int before, int count) 
			{
			}
		});
		Edt_solrollno_4.addTextChangedListener(new TextWatcher() 
		{
			public void afterTextChanged(Editable s) 
			{
				int length=s.length();
				if(length<=0)
				{
					Edt_solrollno_3.requestFocus();
				}
			}
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {}
			public void onTextChanged(CharSequence s, int start,
					int before, int count) 
			{
			}
		});
		//--------------------Cancel Button-------------------
		Btn_enroll_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alert.cancel();
			}
		});
		Btn_enroll_submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Written first because every validator reads Edt_enroll_solrollno.
				String SOLROLLNO=(Edt_solrollno_1.getText().toString()+"-"+Edt_solrollno_2.getText().toString()+"-"+Edt_solrollno_3.getText().toString()+"-"+Edt_solrollno_4.getText().toString());
				Edt_enroll_solrollno.setText(SOLROLLNO);
				if (taskid==5)
				{
					if ( CheckValdiation_Solrollno_MotherName(Messagebox_heading))
					{
						String dob=dateofbirth;
						String mothername=Edt_mothername.getText().toString();
						//-----------web service access here----------------
						String params[] = {dob,mothername};
						PerformTask(taskid, params);
					}
				}
				else if ( CheckValdiation_Enrollmentnumber_Dateofbirth(Messagebox_heading))
				{

					// Tasks 2 and 3 also require the roll number's first two digits to read 15 or
					// more.
					if(taskid==2||taskid==3)
					{
						//-----------------Check the validation only for 15 onwards---------------------
						if(checkValidationPassword_Email(Messagebox_heading))

						{
							//-----------web service access here----------------
							String solrollno=Edt_enroll_solrollno.getText().toString();
							String dob=dateofbirth;
							String params[] = {solrollno,dob};
							PerformTask(taskid, params);
						}

					}
					else
					{
						String solrollno=Edt_enroll_solrollno.getText().toString();
						String dob=dateofbirth;
						String params[] = {solrollno,dob};
						PerformTask(taskid, params);
					}


				}	  
			}
		});
		// The picker opens only once the roll number validates. Task 5, whose roll-number row is
		// hidden, skips that check.
		Edt_enroll_DateBirth.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
					String SOLROLLNO=(Edt_solrollno_1.getText().toString()+"-"+Edt_solrollno_2.getText().toString()+"-"+Edt_solrollno_3.getText().toString()+"-"+Edt_solrollno_4.getText().toString());
					Edt_enroll_solrollno.setText(SOLROLLNO);
					if(taskid==5)
					{
						// Shown through the support fragment manager, so context must be a
						// FragmentActivity here.
						DialogFragment newFragment = new SelectDateFragment();
						newFragment.show(((FragmentActivity)context).getSupportFragmentManager(), "DatePicker");
					}
					else if (CheckValdiation_Enrollmentnumber_Solrollno(Messagebox_heading))
					{
						DialogFragment newFragment = new SelectDateFragment();
						newFragment.show(((FragmentActivity)context).getSupportFragmentManager(), "DatePicker");
					}
				}

		});
		alert.show();
	}
	//----------------------Check the validation, service only for roll numbers from year 15 onwards---------------
	public static Boolean checkValidationPassword_Email (String Messagebox_heading)
	{
		// Rejects roll numbers whose first two characters read below 15: "14-..." shows a message
		// and returns false, and "15-..." passes. Text that is too short or not numeric throws,
		// and the catch returns true, which lets the request go ahead.
		try
		{
			int solrollnolength=Edt_enroll_solrollno.getText().toString().length();
			String solroll = Edt_enroll_solrollno.getText().toString();
			String Year = solroll.substring(0, 2);
			if (Integer.valueOf(Year)<15)
			{
				MessageBox.ShowMessage(context, "Sorry,this facility is not available for you at this moment", Messagebox_heading, 7);
				return false;
			}

		}catch (Exception e) {Log.e("checkValidationPwdEmail", e.toString()); return true;}
		return true;
	}
	//--------------------------------Check the validation -------------------------------------------
	private static Boolean CheckValdiation_Enrollmentnumber_Dateofbirth(String Messagebox_heading)
	{
		// Checks run in order: roll number present, at least 14 characters, a valid leading year,
		// date of birth present, age at least 15. The first failure shows a message and returns
		// false. With boxes of 2, 1 and 2 characters plus three hyphens, 14 characters means box 4
		// holds at least 6. Any exception, such as date text that does not split into three
		// numbers, is logged and the method returns true.
		try
		{
			int solrollnolength=Edt_enroll_solrollno.getText().toString().length();
			String solroll = Edt_enroll_solrollno.getText().toString();
		if(solrollnolength<=0)
			{
				MessageBox.ShowMessage(context, "Please enter your SOL Roll Number", Messagebox_heading, 7);
				Edt_enroll_solrollno.setCursorVisible(true);
				Edt_enroll_solrollno.setFocusable(true);
				return false;
			}
			else if(solrollnolength<14)
			{
				MessageBox.ShowMessage(context, "Please enter your SOL Roll Number", Messagebox_heading, 7);
				Edt_enroll_solrollno.setCursorVisible(true);
				Edt_enroll_solrollno.setFocusable(true);
				// Places the cursor at the end so the user continues typing where the short value
				// stops.
				Edt_enroll_solrollno.setSelection(Edt_enroll_solrollno.getText().length());
				return false;
			}
			//------------year--------------------------
			else if(IsYearValid(Edt_enroll_solrollno.getText().toString())==false)
			{
				MessageBox.ShowMessage(context, "Please enter your SOL Roll Number",Messagebox_heading, 7);
				return false;
			}
		else if(Edt_enroll_DateBirth.getText().length()<=0)
		{
			MessageBox.ShowMessage(context, "Please enter Your Date of Birth", Messagebox_heading, 7);
			Edt_enroll_DateBirth.setCursorVisible(true);
			Edt_enroll_DateBirth.setFocusable(true);
			return false;
		}
		else
		{
			String   		SelectDate          	= Edt_enroll_DateBirth.getText().toString();
			if(IsDateofBirthvalid(SelectDate)<15)
			{
				MessageBox.ShowMessage(context, "your age should be at least 15 year", Messagebox_heading, 7);
				Edt_enroll_DateBirth.setCursorVisible(true);
				Edt_enroll_DateBirth.setFocusable(true);
				return false;
			}
		}

		}catch (Exception e) {Log.e("CheckValidation", e.toString());}
		return true;
	}
	//--------------------------------Check the validation -------------------------------------------
	public static Boolean CheckValdiation_Enrollmentnumber_Solrollno(String Messagebox_heading)
	{
		try
		{
			// Same roll-number checks without the date. Unlike the date-of-birth variant, an
			// exception here shows a message and returns false.
			int solrollnolength=Edt_enroll_solrollno.getText().toString().length();
			String solroll = Edt_enroll_solrollno.getText().toString();
		if(solrollnolength<=0)
			{
				MessageBox.ShowMessage(context, "Please enter your SOL Roll Number", Messagebox_heading, 7);
				Edt_enroll_solrollno.setCursorVisible(true);
				Edt_enroll_solrollno.setFocusable(true);
				return false;
			}
			else if(solrollnolength<14)
			{
				MessageBox.ShowMessage(context, "Please enter your SOL Roll Number", Messagebox_heading, 7);
				Edt_enroll_solrollno.setCursorVisible(true);
				Edt_enroll_solrollno.setFocusable(true);
				return false;
			}
			//------------year--------------------------
			else if(IsYearValid(Edt_enroll_solrollno.getText().toString())==false)
			{
				MessageBox.ShowMessage(context, "Please enter your SOL Roll Number", Messagebox_heading, 7);
				return false;
			}
		}catch (Exception e) 
		{
			Log.e("CheckValidation", e.toString());
			MessageBox.ShowMessage(context, "Please enter your SOL Roll Number", Messagebox_heading, 7);
			return false;
		}
		return true;
	}
	//----------------------------------------Check the validation -------------------------------------
	private static Boolean CheckValdiation_Solrollno_MotherName(String Messagebox_heading)
	{
		try
		{
			// Checks for a date of birth and an age of at least 15, then for a non-empty mother
			// name. Exceptions are logged and the method returns true.
			if(Edt_enroll_DateBirth.getText().length()<=0)
			{
				MessageBox.ShowMessage(context, "Please enter Your Date of Birth", Messagebox_heading, 7);
				Edt_enroll_DateBirth.setCursorVisible(true);
				Edt_enroll_DateBirth.setFocusable(true);
				return false;
			}
			else
			{
				String   		SelectDate          	= Edt_enroll_DateBirth.getText().toString();
				if(IsDateofBirthvalid(SelectDate)<15)
				{
					MessageBox.ShowMessage(context, "your age should be at least 15 year", Messagebox_heading, 7);
					Edt_enroll_DateBirth.setCursorVisible(true);
					Edt_enroll_DateBirth.setFocusable(true);
					return false;
				}
			}
			if(Edt_mothername.getText().length()<=0)
			{
				MessageBox.ShowMessage(context, "Please enter Your Mother Name", Messagebox_heading, 7);
				Edt_mothername.setCursorVisible(true);
				Edt_mothername.setFocusable(true);
				return false;
			}
		}catch (Exception e) {Log.e("CheckValidation", e.toString());}
		return true;
	}
	//----------------------------------------Check the validation -------------------------------------
	private static Boolean CheckValdiation_Solrollno_DateofBirth(String Messagebox_heading)
	{
		try
		{
			// Date checks only. The mother-name listeners use it to block entry until a valid date
			// exists.
			if(Edt_enroll_DateBirth.getText().length()<=0)
			{
				MessageBox.ShowMessage(context, "Please enter Your Date of Birth", Messagebox_heading, 7);
				Edt_enroll_DateBirth.setCursorVisible(true);
				Edt_enroll_DateBirth.setFocusable(true);
				return false;
			}
			else
			{
				String   		SelectDate          	= Edt_enroll_DateBirth.getText().toString();
				if(IsDateofBirthvalid(SelectDate)<15)
				{
					MessageBox.ShowMessage(context, "your age should be at least 15 year", Messagebox_heading, 7);
					Edt_enroll_DateBirth.setCursorVisible(true);
					Edt_enroll_DateBirth.setFocusable(true);
					return false;
				}
			}

		}catch (Exception e) {Log.e("CheckValidation", e.toString());}
		return true;
	}
	//----------------------------Web service--------------------------------------------------------
	static void PerformTask( int taskid, String params[])
	{
		try
		{
			// Dispatches a task id to its service. Tasks 1, 5, 6 and 7 start Forgot_studentinfo
			// with a title, and 2 and 3 start Forgot_password_emailid. Task 4 calls
			// Webservice.forgoet_Examrollno with params[1] and params[2]. Any other id does
			// nothing.
			switch (taskid)
			{
					case 1:
					{	//----------------Forgot Enrollment Number services------------------------------------------------------
						new 	Forgot_studentinfo("Forgot enrollment Number",taskid).execute(params);
					}
					break;

						case 2:
						{	//----------------Forgot Email Id services------------------------------------------------------
							new Forgot_password_emailid("Forgot EmailId",taskid).execute(params);
						}
						break;

						case 3:
						{	//----------------Forgot Password services------------------------------------------------------
							new Forgot_password_emailid("Forgot password",taskid).execute(params);
						}
						break;

					case 4:
					{
						Webservice.forgoet_Examrollno(params[1], params[2]);
					}
					break;
						case 5:
						{	//----------------Forgot Sol Roll No services------------------------------------------------------
							new Forgot_studentinfo("Forgot Sol Roll No",taskid).execute(params);
						}
						break;
					case 6:
					{	//----------------Forgot Mobile no services------------------------------------------------------
						new Forgot_studentinfo("Forgot Mobile No",taskid).execute(params);
					}
					break;
						case 7:
						{	//----------------Forgot Barcode services------------------------------------------------------
							new Forgot_studentinfo("Forgot Barcode",taskid).execute(params);
						}
						break;
				}
			}catch(Exception e) {Log.e("CheckValidation", e.toString());}
		}
	//----------------------------------------Date of Birth-----------------------------------
	public static void InitDateTime()  
	{  
		// Prepares a DatePickerDialog that starts at today and stores it in fromDatePickerDialog
		// without showing it. A picked date is written to the field as dd:MM:yyyy and stored in
		// dateofbirth as dd/MMM/yyyy.
		Calendar newCalendar = Calendar.getInstance();  
		fromDatePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener()
		{  
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{  
				Calendar newDate = Calendar.getInstance();  
				newDate.set(year, monthOfYear, dayOfMonth);  
				dateFormatter = new SimpleDateFormat("dd:MM:yyyy");  
				dateFormatter.format(newDate.getTime());  
				//------------------Display Date of Birth--------------------
				dateFormatter1 = new SimpleDateFormat("dd/MMM/yyyy");
				dateFormatter1.format(newDate.getTime());
				Edt_enroll_DateBirth.setText(dateFormatter.format(newDate.getTime()).toString());  
				//--------------Value for Student Qaury------------------
				dateofbirth=dateFormatter1.format(newDate.getTime()).toString();
			}  

		},newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),newCalendar.get(Calendar.DAY_OF_MONTH));
	}  
	//---------------------------Year------------------------
	public static Boolean IsYearValid(String Solrollno)
	{
		// Compares the roll number's first two characters with the last two digits of the current
		// year. With the year ending in 24, "15" and "24" pass, "25" fails and "00" fails. Short
		// or non-numeric input is caught and returns false.
		Boolean isValid=false;
		String stud_year="";
		try
		{
			int year=Calendar.getInstance().get(Calendar.YEAR);
			String system_year=String.valueOf(year);
			system_year=system_year.substring(2); 
			System.out.println("System_Year::"+system_year);
			stud_year=Solrollno.substring(0, 2);
			System.out.println("stud_year::"+stud_year);
			if(Integer.valueOf(stud_year)<=0)
			{
				return isValid=false;	
			}
			else if(Integer.valueOf(stud_year)<=Integer.valueOf(system_year))
			{
				isValid=true;
			}
		}catch (Exception e) 
		{System.out.println("IsYearValid ::"+e.toString());}
		return isValid;

	}
	//----------------------------------Campus Code-----------------------------------------
	public static Boolean IsCampusValid(String Solrollno)
	{
		Boolean isValid=false;
		String stud_campuscode="";
		try
		{
			// Index 3 is the single character after the first hyphen of the combined form, e.g.
			// "1" in 15-1-01-000123. The check passes when the local database count for it is
			// above zero.
			stud_campuscode=Solrollno.substring(3, 4);
			System.out.println("Campuscode::"+stud_campuscode);
			int Cnt=db.GetCampuslist(stud_campuscode);
			if(Cnt>0)
			{
				isValid=true;	
			}
		}catch (Exception e) 
		{System.out.println("IsCampusValid ::"+e.toString());}
		return isValid;
	}	
	//------------------------Course Code---------------------------------------
	public static Boolean IsCoursevalid(String Solrollno)
	{
		Boolean isValid=false;
		String stud_coursecode="";
		try
		{
			// Characters 5 and 6 are the third box of the combined form, e.g. "01" in
			// 15-1-01-000123. As with the campus check, a count above zero passes.
			stud_coursecode=Solrollno.substring(5, 7);
			System.out.println("Coursecode::"+stud_coursecode);
			int Cnt=db.GetCourselist(stud_coursecode);
			if(Cnt>0)
			{
				isValid=true;	
			}
		}catch (Exception e) 		{System.out.println("IsCoursevalid::"+e.toString());}
		return isValid;
	}
	//-----------------------Date of birth-----------------------------------
	public static Integer IsDateofBirthvalid(String SelectDate)
	{
		// Expects day, month and year joined by hyphens, as SelectDateFragment writes them. Other
		// text throws, and there is no catch here, so each caller's try block decides the outcome.
		Integer ageInt=0;
		Calendar dob = Calendar.getInstance();  
		Calendar today = Calendar.getInstance();  
		String[] Split_value=SelectDate.split("-"); 

		int year = Integer.valueOf(Split_value[2]);
		int month = Integer.valueOf(Split_value[1]);
		int day = Integer.valueOf(Split_value[0]);

		// Calendar months are zero-based, hence month - 1.
		dob.set(year, month - 1, day);  
		int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);  
		// Lowers the year difference by one while this year's birthday is still ahead, judged by
		// day of year. Example: a difference of 15, today at day 70 and the birthday at day 121
		// give 14.
		if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR))
		{  
			age--;  
		}  
		ageInt = age;  

		return ageInt;
	}
	
	public static ImageView StartProcessing(ImageView img_processing)
	{
		// Starts an endlessly repeating refresh rotation on the given view and returns iv, which
		// is still null. Callers keep their own view reference for StopProcessing.
		ImageView iv = null ;
		try
		{
			
			
			
			 Animation rotation = AnimationUtils.loadAnimation( context , R.anim.refresh);
			 rotation.setRepeatCount(Animation.INFINITE);
	            img_processing.startAnimation( rotation );

		}catch(Exception e){System.out.println(e.toString());}
		return iv;
	}
	public static void StopProcessing(ImageView img_processing)
	{
		try
		{
			// Stops the rotation that StartProcessing started on the same view.
			img_processing.clearAnimation () ;

		}catch(Exception e){System.out.println(e.toString());}
	}
	@SuppressLint("InflateParams")
	public static void onlineservice_LoadingDialogBox()
     {
    	 try
    	 {
    		 // Shows a cancelable full-screen loading dialog with a spinning image and keeps it in
    		 // onlinealert, so onlineservice_LoadingDialogBox_cancel can close it. Opening another
    		 // replaces the reference, and the earlier dialog can then no longer be closed from
    		 // here.
    		 LayoutInflater li = LayoutInflater.from(context);
    		 View promptsView = li.inflate(R.layout.onlineservice_loading, null);
    		 ImageView  imageView=(ImageView)promptsView.findViewById(R.id.onlineservice_img_process);
    		 StartProcessing(imageView);
    		
    		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context,R.style.full_screen_dialog));
    			alertDialogBuilder.setCancelable(true);
			 
    			alertDialogBuilder.setView(promptsView);
    			onlinealert = alertDialogBuilder.create();
    			onlinealert.show();
    	 }catch(Exception e){System.out.println("onlineservice_LoadingDialogBox"+e.toString());}
     }
     /**
      * Stays null until the first loading dialog is shown; cancelling before then throws, and the
      * exception is printed.
      */
     static AlertDialog onlinealert=null;
	public static  void onlineservice_LoadingDialogBox_cancel()
     {
    	 try
    	 {
    		 onlinealert.cancel();
    	 }catch(Exception e){System.out.println("onlineservice_LoadingDialogBox_cancel"+e.toString());}
     }
	//-------------------------------------------------Device Info-------------------------------------------------
	public static HashMap<String, String> getdevice_info()
	   {
		   // Reads device id, operator name, SIM serial and SIM country from TelephonyManager into
		   // a map keyed imei_number, networkoperator_name and simserial_number. These calls need
		   // phone-state permission; a SecurityException or any other exception makes the method
		   // return null. Registered_tostudent_device treats a null result as no SIM.
		   HashMap<String, String>  hashMap = new HashMap<String, String>();
		   try
		   {
			   
				 TelephonyManager telephone=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				 String deviceid=          telephone.getDeviceId();
				 
			     String Operatorname=      telephone.getNetworkOperatorName();
			    
			     String simSerialNumber=   telephone.getSimSerialNumber();
			     
			     String simCountryIso=       telephone.getSimCountryIso();
			     
			     hashMap.put("imei_number",deviceid);
			     hashMap.put("networkoperator_name",Operatorname);
			     hashMap.put("simserial_number",simSerialNumber); 
			     Log.e("imei_number::",deviceid);
			     Log.e("networkoperator_name::",String.valueOf(Operatorname));
			     Log.e("simserial_number::",String.valueOf(simSerialNumber));
			     Log.e("simCountryIso::",String.valueOf(simCountryIso));

		   }catch(Exception e){System.out.println("onlineservice_LoadingDialogBox_cancel"+e.toString());hashMap=null;}
		   return  hashMap;
	   }
	//-------------------Check application is installed or not--------------
	public static boolean isAppInstalled(String packageName)
	{
	    // A package manager lookup decides the result: NameNotFoundException means the package is
	    // not installed, and any other outcome counts as installed.
	    PackageManager pm = context.getPackageManager();
	    boolean installed = false;
	    try 
	    {
	       pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	       installed = true;
	    } catch (PackageManager.NameNotFoundException e)
	    {
	       installed = false;
	    }
	    return installed;
	}
	//-----------------------------------How to use App-----------------------------------
	  public static void howtouseapp()
	    {
		  try
		  {
		  // Shows a non-cancelable help dialog with a VideoView and media controls, closed by its
		  // cross icon. Playback starts right after the dialog is shown.
		  LayoutInflater li = LayoutInflater.from(context);
		  View promptsView = li.inflate(R.layout.how_to_useapp, null);
		  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		  alertDialogBuilder.setCancelable(false);
		  alertDialogBuilder.setView(promptsView);
		  Dialog alert  = new Dialog(context);
		  alert.setCancelable(false);

		  alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  alert.setContentView(promptsView);
		    
		  alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
  		alert.getWindow().setGravity(Gravity.CENTER);
  		ViewGroup root = (ViewGroup) alert.getWindow().getDecorView();
		  Animation right = AnimationUtils.loadAnimation(context, R.anim.popup_left);
		    root.getChildAt(0).startAnimation(right);
			final ImageView image_cross  =(ImageView)promptsView.findViewById(R.id.howtouseapp_img_cross);
			 
			image_cross.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					alert.cancel();
				}
			});
		//------------------Demo play video here----------------------------
		final 	VideoView videoview  =(VideoView)promptsView.findViewById(R.id.howtouseapp_videoView);
		   	 
		   	 // Anchored to the video view, so the play and seek controls appear over it.
		   	 MediaController mediaController = new MediaController(context);
		     mediaController.setAnchorView(videoview);
		     Uri uri = Uri.parse("https://www.youtube.com/watch?v=chvki68McG0");

		 	videoview.setMediaController(mediaController);
		 	videoview.setVideoURI(uri);
		    alert.cancel();  
		    alert.show();
		    videoview.requestFocus();
		    videoview.start();
		    alert.setOnShowListener(new DialogInterface.OnShowListener() 
		    {
				@Override
				public void onShow(DialogInterface dialog) {
					videoview.requestFocus();
		    	    videoview.start();
				}
			});

		  }catch(Exception e){System.out.println("Registered_tostudent_device"+e.toString());}
	    }
	  //----------------------------------------------------Document Download Get and save--------------------------------------------------------------

		public static void GetDocumentGetAndSave(HashMap<String, String> hashMap, int Doc_id)
       {
           try
           {
			   // Builds the download URL for the tapped row, then either offers the cached PDF or
			   // downloads it. The phone number from the database is replaced by the row's TEL_NO,
			   // while the device id stays from the database. Doc_id picks download_type: 20 uses
			   // 4, 30 uses 3 and 31 uses 5.
			   HashMap<String, String> hashMap1 = db.GetPhone_deviceid();
			   String Tel=hashMap1.get("phonenumber").toString();
			   String Device_imei_no=hashMap1.get("deviceid").toString();
               //------------------------process the fetch data--------------------------
               final String SOL_ROLL_NO=hashMap.get("SOL_ROLL_NO");
			   Tel=hashMap.get("TEL_NO");

               String title="";
               String message=" ";
               String DownloadUrl="";
			   switch (Doc_id)
			   {
				   case 20:  //-----------for fee Receipt-------------------
					   DownloadUrl=DOCUMENTS_DOWNLOAD+"tel_no="+Tel+"&Device_imei_no="+Device_imei_no+""+"&Sol_roll_no="+SOL_ROLL_NO+""+"&download_type=4";
                       title="Fee Receipt";
                       break;
				   case 30:
				   { //-----------for ID Card Document-------------------
					   DownloadUrl=DOCUMENTS_DOWNLOAD + "tel_no=" + Tel + "&Device_imei_no=" + Device_imei_no + "" + "&Sol_roll_no=" + SOL_ROLL_NO + "" + "&download_type=3";
                       title="ID-CARD";
                       break;
				   }
				   case 31:
					   DownloadUrl=DOCUMENTS_DOWNLOAD + "tel_no=" + Tel + "&Device_imei_no=" + Device_imei_no + "" + "&Sol_roll_no=" + SOL_ROLL_NO + "" + "&download_type=5";
					   title="Provisional Certificate";
					   break;
   			   }
			   final String url=DownloadUrl;
               String value=SOL_ROLL_NO;
               // A roll number given as the text "null" stops here with a message. A real null
               // throws, and the outer catch logs it.
               if(value.equalsIgnoreCase("null"))
               {
                   value="Not Found";
                   MessageBox.ShowMessage(context, "Your solrollno is "+value, Messagebox_heading, 7);
               }
               else
               {
				   //chk if existing document then show the saved document else download
				   final File mypath=IsDocumentFileExist(SOL_ROLL_NO,Doc_id);
				   if(mypath.exists())
				   {
					   android.support.v7.app.AlertDialog.Builder  alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(context);
					   alertDialogBuilder.setTitle(title);
					   // Download fetches a new copy through VolleyWebService. View Existing opens
					   // ShowPdf with the File as a Serializable extra named Path.
					   alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton("Download", new DialogInterface.OnClickListener()
					   {
						   public void onClick(DialogInterface dialog, int id) 
						   {
							   VolleyWebService.DownloadFeeReceipt(context,url,SOL_ROLL_NO,Doc_id);

						   }
					   }).setNegativeButton("View Existing", new DialogInterface.OnClickListener()
					   {
                           public void onClick(DialogInterface dialog, int id)
                           {
                               try
                               {
                                   Intent intent = new Intent(context, ShowPdf.class);
                                   intent.putExtra("Path", mypath);
                                   context.startActivity(intent);
                               }catch(Exception e){Log.e("Error",e.toString());}

                           }
                       });
					   android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
					   alertDialog.show();
				   }
				   else
				   {

					   // With no cached file, the download starts without asking first.
					   VolleyWebService.DownloadFeeReceipt(context,url,SOL_ROLL_NO,Doc_id);
				   }
               }

           }
           catch(Exception e){Log.e("DocumentGetAndSave",e.toString());}
       }
		//-----------------Return File Path---------------
		public static File IsDocumentFileExist(String Sol_roll_no,int id)
		{
			// Returns the expected File for a document id whether or not it exists. Ids other than
			// 20, 30 and 31 return null, so callers must check. getDir creates the private
			// directory if needed; the platform names it app_Pdf.
			File mypath=null;
			try
			{
				ContextWrapper cw = new ContextWrapper(context);
				File directory = cw.getDir("Pdf",Context.MODE_PRIVATE);
				switch (id)
				{
					case 20:
						//set path and filename
						mypath=new File(directory, FEE_RECEIPT+""+Sol_roll_no+""+".pdf");
						break;
					case 30:
						//set path and filename
						mypath=new File(directory, ID_CARD+""+Sol_roll_no+""+".pdf");
						break;
					case 31:
						mypath=new File(directory, PROVISIONAL_CERTIFICATE+""+Sol_roll_no+""+".pdf");
						break;
				}

			}catch(Exception e){Log.e("DocumentGetAndSave",e.toString());}
			return mypath;
		}
		public static File CreateDocumentFile(String sol_roll_no,int id,InputStream IS)
		{
			File mypath=null;
			try
			{
				ContextWrapper cw = new ContextWrapper(context);
				File directory = cw.getDir("Pdf",Context.MODE_PRIVATE);
				switch (id)
				{
					case 20:
						//set path and filename
						mypath=new File(directory, FEE_RECEIPT+""+sol_roll_no+""+".pdf");
						break;
					case 30:
						//set path and filename
						mypath=new File(directory, ID_CARD+""+sol_roll_no+""+".pdf");
						break;
					case 31:
						mypath=new File(directory, PROVISIONAL_CERTIFICATE+""+sol_roll_no+""+".pdf");
						break;
				}
				// Copies the stream to the path IsDocumentFileExist computes, in 1 KB chunks until
				// read returns -1, then closes both streams. On any exception the partial file is
				// deleted and null is returned.
				FileOutputStream fos = new FileOutputStream(mypath);
				byte[] buffer = new byte[1024];
				int len1 = 0;
				while ((len1 = IS.read(buffer)) != -1)
				{
					fos.write(buffer, 0, len1);
				}
				fos.close();
				IS.close();

			}catch(Exception e){Log.e("DocumentGetAndSave",e.toString()); if(mypath!=null) mypath.delete(); mypath=null;}
			return mypath;
		}
//-------------------------Log signature key hashes-------------------------------------------
public static void GetKeyHashesValues()
{
	try
	{
		try
		{
			// Logs a Base64 SHA-1 digest of each certificate that signed the app package; "SHA" is
			// the standard name for SHA-1. Failures are only logged.
			PackageInfo info = context.getPackageManager().getPackageInfo("com.peldebex.sss", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("GetKeyHashesValues-1", e.toString());
		} catch (NoSuchAlgorithmException e) {
			Log.e("GetKeyHashesValues-2", e.toString());
		}
	}catch(Exception e){Log.e("GetKeyHashesValues",e.toString());}
}

//--------------------------Have you forgotten navigation buttons---------------------------
	public static void Nav_haveyouforgotten_InIt()
	{
		try
		{
			// Binds the activity's navigation buttons. Two arrows scroll the strip by 300 pixels.
			// Seven service buttons each require a registered device, then call their service with
			// the matching ShowList_Students query id.
			final HorizontalScrollView horizontalScrollView=(HorizontalScrollView)((Activity)context).findViewById(R.id.nav_horizontalscrollview);
			ImageButton imgbutton_left=(ImageButton)((Activity)context).findViewById(R.id.Imgbutton_left);
			ImageButton imgbutton_right=(ImageButton)((Activity)context).findViewById(R.id.Imgbutton_right);
			ImageButton imgbutton_barcode=(ImageButton)((Activity)context).findViewById(R.id.Imgbutton_Barcode);
			imgbutton_barcode.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Toast.makeText(context, "Barcode", Toast.LENGTH_LONG).show();
				}
			});
			imgbutton_left.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// smoothScrollBy is relative: the left button adds 300 px to the scroll offset
					// and the right button subtracts 300 px.
					horizontalScrollView.smoothScrollBy(300, 0);
				}
			});
			imgbutton_right.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					horizontalScrollView.smoothScrollBy(-300, 0);
				}
			});
			// Same view as imgbutton_barcode, so the listener set below replaces the toast
			// listener above.
			ImageButton barcode=(ImageButton)((Activity)context).findViewById(R.id.Imgbutton_Barcode);
			ImageButton mobileno=(ImageButton)((Activity)context).findViewById(R.id.Imgbutton_Mobile);
			ImageButton examrollno=(ImageButton)((Activity)context).findViewById(R.id.Imgbutton_Examrollno);
			ImageButton enrollmentno=(ImageButton)((Activity)context).findViewById(R.id.Imgbutton_Enrollmentno);
			ImageButton sol_roll_no=(ImageButton)((Activity)context).findViewById(R.id.Imgbutton_solrollno);
			ImageButton onlineuserid=(ImageButton)((Activity)context).findViewById(R.id.Imgbutton_onlineuserid);
			ImageButton onlinepwd=(ImageButton)((Activity)context).findViewById(R.id.Imgbutton_onlinepwd);
			//-----------------each service needs a registered device------------------
			barcode.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// An unregistered device gets the registration dialog and a prompt instead of
					// the service.
					if(!db.IsDeviceRegistered())
					{
						Registered_tostudent_device();
						((Activity) context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
						MessageBox.ShowMessageWithAction(context, "Please Registered Your SOL Roll Number", "", 4,0);
					}
					else
					{
						// Id 7 matches the BAR_CODE case of ShowList_Students.
						Webservice.forgoet_have_you_forgot("Forgot Bar Code", 7);
					}
				}
			});
			mobileno.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(!db.IsDeviceRegistered())
					{
						Registered_tostudent_device();
						((Activity) context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
						MessageBox.ShowMessageWithAction(context, "Please Registered Your SOL Roll Number", "", 4,0);
					}
					else
					{
						Webservice.forgoet_have_you_forgot("Forgot Mobile Number", 6);
					}
				}
			});
			examrollno.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(!db.IsDeviceRegistered())
					{
						Registered_tostudent_device();
						((Activity) context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
						MessageBox.ShowMessageWithAction(context, "Please Registered Your SOL Roll Number", "", 4,0);
					}
					else
					{
						// The exam roll number goes through its own dialog, which ends in
						// PerformTask with task 4.
						Forgot_Examrollno_DialogBox(4);
					}
				}
			});
			enrollmentno.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(!db.IsDeviceRegistered())
					{
						Registered_tostudent_device();
						((Activity) context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
						MessageBox.ShowMessageWithAction(context, "Please Registered Your SOL Roll Number", "", 4,0);
					}
					else
					{
						Webservice.forgoet_have_you_forgot("Forgot Enrollment Number", 1);
					}
				}
			});
			sol_roll_no.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(!db.IsDeviceRegistered())
					{
						Registered_tostudent_device();
						((Activity) context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
						MessageBox.ShowMessageWithAction(context, "Please Registered Your SOL Roll Number", "", 4,0);
					}
					else
					{
						Webservice.forgoet_have_you_forgot("Forgot Sol Roll Number", 5);
					}
				}
			});
			onlineuserid.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(!db.IsDeviceRegistered())
					{
						Registered_tostudent_device();
						((Activity) context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
						MessageBox.ShowMessageWithAction(context, "Please Registered Your SOL Roll Number", "", 4,0);
					}
					else
					{
						// User ID and password use forgoet_have_you_forgotten; the other buttons
						// use forgoet_have_you_forgot.
						Webservice.forgoet_have_you_forgotten("Forgot Online User ID", 2);
					}
				}
			});
			onlinepwd.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(!db.IsDeviceRegistered())
					{
						Registered_tostudent_device();
						((Activity) context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
						MessageBox.ShowMessageWithAction(context, "Please Registered Your SOL Roll Number", "", 4,0);
					}
					else
					{
						Webservice.forgoet_have_you_forgotten("Forgot Online Password", 3);
					}
				}
			});
		}catch(Exception e){Log.e("Nav_haveyouforgott_InIt",e.toString());}
	}

//--------------- Date picker---------------------------
	public  static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			//use the current date as the default date in the picker
			final Calendar calendar = Calendar.getInstance();
			int yy = calendar.get(Calendar.YEAR);
			int mm = calendar.get(Calendar.MONTH);
			int dd = calendar.get(Calendar.DAY_OF_MONTH);
			// The picker starts at today, or at the date already in the field when that field
			// holds day-month-year text. Subtracting one turns the month into Calendar's
			// zero-based form.
			if(Global_2.Edt_enroll_DateBirth.getText().toString().length()>0)
			{
				String from_date_value=Global_2.Edt_enroll_DateBirth.getText().toString();
				String[] date=from_date_value.split("-");
				yy=Integer.valueOf(date[2]);
				mm=Integer.valueOf(date[1])-1;
				dd=Integer.valueOf(date[0]);
			}

			//create a new date picker and return it
			return new DatePickerDialog(getActivity(), this,yy,mm,dd);
		}

		//onDateSet method
		public void onDateSet(DatePicker view, int yy, int mm, int dd) 
		{
			// The field gets day-month-year without padding, so day 5 with month index 6 gives
			// "5-7-" plus the year. IsDateofBirthvalid splits this same form.
			String dated = dd+"-"+(mm+1)+"-"+yy;
			Global_2.Edt_enroll_DateBirth.setText(dated);



			try {
				DateFormat inputDate = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH);
				Date birthdate = inputDate.parse(dated);

				// dateofbirth gets dd/MMM/yyyy. This formatter uses the device's default locale,
				// so the month abbreviation follows that locale, while parsing above uses English
				// and numeric fields.
				SimpleDateFormat newFormat = new SimpleDateFormat("dd/MMM/yyyy");
				Global_2.dateofbirth =newFormat.format(birthdate);

			} catch (Exception e) {
				System.out.println("Date of Birth::"+e.toString());
			}
		}
	}
}
