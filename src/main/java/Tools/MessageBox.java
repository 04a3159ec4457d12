/*
 * Shows toasts and alert dialogs, and runs a follow-up action chosen by a numeric code when the
 * user confirms. ShowMessageWithAction and ShowAlertWithAction build dialogs that cannot be
 * cancelled, and their confirming button calls PerformeTaskOnMessageBox with the caller's action
 * code. That method then starts sendotpcode, saves registration data, or returns to MainActivity.
 * Most paths read the current screen from the shared Global_2.context and cast it to Activity, so
 * it must hold a live Activity when a button is pressed. Failures are caught inside each method
 * and shown as a toast or written to the log.
 */
package Tools;

import Global.Global_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import asyntask.sendotpcode;

import com.peldebex.sss.MainActivity;
import com.peldebex.sss.R;

/**
 * Helpers for toasts, alert dialogs and the actions triggered from them.
 */
public class MessageBox {

    static Intent intent;
    /**
     * Holds the last YES/NO choice made in an Areyousure dialog. It starts false and is shared by
     * every caller.
     */
    static boolean flag = false;

    /**
     * Shows Message as a long toast on the given context. If that throws, the exception text is
     * toasted instead.
     */
    public static void ShowCatch(final Context context, final String Message) {
        try {
            Toast.makeText(context, Message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Works like the two-argument form but uses the shared Global_2.context, for callers that have
     * no Context at hand.
     */
    public static void ShowCatch(final String Message) {
        try {
            Toast.makeText(Global_2.context, Message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(Global_2.context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public static void ShowMessage(final Context context, final String
            Message, final String Title, final int casee) {
        try {
            // Hands only the message text to Global_2.Forgot_showResult. An exception from that
            // call becomes a toast on the given context.
            Global_2.Forgot_showResult(Message);

        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a dialog with a single Ok button that runs the action for Action_code_number. Here
     * casee only selects the icon through Global_2.SetIconForMessageBox.
     */
    public static void ShowMessageWithAction(final Context context, final String
            Message, final String Title, final int casee, final int Action_code_number) {
        try {

            final int Icon = Global_2.SetIconForMessageBox(casee);

            // setCancelable(false) below means Back or a tap outside cannot close the dialog, so
            // pressing Ok is the way the user leaves it.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // set title
            alertDialogBuilder.setTitle(Title);
            // set dialog message
            alertDialogBuilder.setIcon(Icon)
                    .setMessage(Message)
                    .setCancelable(false)
                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The action code is captured from the enclosing call, so each dialog
                            // keeps its own code even when another dialog is shown later.
                            PerformeTaskOnMessageBox(Action_code_number);
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Works like ShowMessageWithAction, but casee also picks the buttons: -1 gives a lone Ok, 0
     * gives Ok plus Cancel, and any positive value gives Yes plus Cancel. Only Ok or Yes runs the
     * action.
     */
    public static void ShowAlertWithAction(final Context context, final String
            Message, final String Title, final int casee, final int Action_code_number) {
        try {
            final int Icon = Global_2.SetIconForMessageBox(casee);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // set title
            alertDialogBuilder.setTitle(Title);
            // set dialog message
            if (casee == -1) {
                alertDialogBuilder.setIcon(Icon)
                        .setMessage(Message)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                PerformeTaskOnMessageBox(Action_code_number);
                            }
                        });
            }

            if (casee == 0) {
                alertDialogBuilder.setIcon(Icon)
                        .setMessage(Message)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                PerformeTaskOnMessageBox(Action_code_number);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            // Left empty because an AlertDialog button dismisses its dialog after
                            // the listener returns, so Cancel only closes it.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

            }
            // For example, casee 2 lands here and shows Yes/Cancel. A value below -1 matches no
            // branch, so the dialog gets its title but no icon, message or buttons.
            if (casee > 0) {
                alertDialogBuilder.setIcon(Icon)
                        .setMessage(Message)
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                PerformeTaskOnMessageBox(Action_code_number);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

            }
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();


        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs the follow-up step for an action code. Codes 1–7, 11, 20, 30–33 and 108 start
     * sendotpcode and then call Global_2.Otpcode_DialogBox. Codes 8, 12 and 109 return to
     * MainActivity. Code 9 calls Global_2.PullSms. Code 10 saves registration data before
     * returning to MainActivity. Any other code does nothing.
     */
    public static void PerformeTaskOnMessageBox(int Action_number) {
        // Used by every sendotpcode branch, in this order: index 0 is Global_2.PHONE, index 1 is
        // the generated code, index 2 is Global_2.ST_NAME.
        String[] otpinfo = new String[3];
        switch (Action_number) {

            case 8:
                try {
                    ((Activity) Global_2.context).finish();
                    // finish() only schedules the current activity to close, so the same activity
                    // can still start the next one after that call.
                    Intent intent = new Intent(Global_2.context, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task.
                    // MainActivity starts as the only screen, and Back cannot return to the
                    // finished one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ((Activity) Global_2.context).startActivity(intent);
                } catch (Exception e) {
                    ShowCatch(Global_2.context, e.toString());
                }
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 11:
                try {
                    String Otpcode = Global_2.OtpGenreator(4);
                    otpinfo[0] = Global_2.PHONE;
                    otpinfo[1] = Otpcode;
                    otpinfo[2] = Global_2.ST_NAME;

                    new sendotpcode().execute(otpinfo);
                    // The same Action_number is handed on to Otpcode_DialogBox, so every code in
                    // this group reaches it with its own value. This happens only if the send
                    // started without throwing.
                    Global_2.Otpcode_DialogBox(Action_number);
                } catch (Exception e) {
                    ShowCatch(Global_2.context, e.toString());
                }
                break;
            case 9:
                try {
                    // overridePendingTransition applies only to a transition started just before
                    // it, so the slide affects whatever PullSms has just launched.
                    Global_2.PullSms();
                    ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
                } catch (Exception e) {
                    ShowCatch(Global_2.context, e.toString());
                }
                break;

            case 10:
                try {
                    // Reads the six registration values from Global_2.GLOBAL_HASHMAP and stores
                    // them in one Insert_registration call before the screen changes. If the
                    // insert throws, the screen stays open and the error is toasted.
                    String SOL_ROLL_NO = Global_2.GLOBAL_HASHMAP.get("SOL_ROLL_NO");
                    String TEL_NO = Global_2.GLOBAL_HASHMAP.get("TEL_NO");
                    String BAR_CODE = Global_2.GLOBAL_HASHMAP.get("BAR_CODE");
                    String DEVICE_IMEI_NO = Global_2.GLOBAL_HASHMAP.get("DEVICE_IMEI_NO");
                    String SIM_SERIAL_NO = Global_2.GLOBAL_HASHMAP.get("SIM_SERIAL_NO");
                    String IP_ADDRESS = Global_2.GLOBAL_HASHMAP.get("IP_ADDRESS");
                    Global_2.db.Insert_registration(SOL_ROLL_NO, TEL_NO, BAR_CODE, DEVICE_IMEI_NO, SIM_SERIAL_NO, IP_ADDRESS);
                    ((Activity) Global_2.context).finish();
                    // Unlike case 8, no task flags are set, so MainActivity is pushed onto the
                    // existing task.
                    Intent intent = new Intent(Global_2.context, MainActivity.class);
                    ((Activity) Global_2.context).startActivity(intent);
                    ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);

                } catch (Exception e) {
                    ShowCatch(Global_2.context, e.toString());
                }
                break;

            case 12:
                try {
                    ((Activity) Global_2.context).finish();
                    Intent intent = new Intent(Global_2.context, MainActivity.class);
                    ((Activity) Global_2.context).startActivity(intent);
                    ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
                } catch (Exception e) {
                    try {
                        // Here a failure is only logged, not toasted. The inner catch covers a
                        // failure of the logging call itself.
                        Log.e("Fragment_feedback", e.toString());
                    } catch (Exception es) {
                        ShowCatch(Global_2.context, es.toString());
                    }
                }
                break;

            // Cases 20 and 30–33 differ from the 1–7 group only by the Log.i entry written after
            // the send is started.
            case 20:
                try {
                    String Otpcode = Global_2.OtpGenreator(4);
                    otpinfo[0] = Global_2.PHONE;
                    otpinfo[1] = Otpcode;
                    otpinfo[2] = Global_2.ST_NAME;

                    new sendotpcode().execute(otpinfo);
                    Log.i("Receipt", "After sending otp");
                    Global_2.Otpcode_DialogBox(Action_number);
                } catch (Exception e) {
                    ShowCatch(Global_2.context, e.toString());
                }
                break;

            case 30:
                try {
                    String Otpcode = Global_2.OtpGenreator(4);
                    otpinfo[0] = Global_2.PHONE;
                    otpinfo[1] = Otpcode;
                    otpinfo[2] = Global_2.ST_NAME;

                    new sendotpcode().execute(otpinfo);
                    Log.i("ID Card", "After sending otp");
                    Global_2.Otpcode_DialogBox(Action_number);
                } catch (Exception e) {
                    ShowCatch(Global_2.context, e.toString());
                }
                break;

            case 31:
                try {
                    String Otpcode = Global_2.OtpGenreator(4);
                    otpinfo[0] = Global_2.PHONE;
                    otpinfo[1] = Otpcode;
                    otpinfo[2] = Global_2.ST_NAME;

                    new sendotpcode().execute(otpinfo);
                    Log.i("Provisional Certificate", "After sending otp");
                    Global_2.Otpcode_DialogBox(Action_number);
                } catch (Exception e) {
                    ShowCatch(Global_2.context, e.toString());
                }
                break;

            case 32:
                try {
                    String Otpcode = Global_2.OtpGenreator(4);
                    otpinfo[0] = Global_2.PHONE;
                    otpinfo[1] = Otpcode;
                    otpinfo[2] = Global_2.ST_NAME;

                    new sendotpcode().execute(otpinfo);
                    Log.i("MarkSheet", "After sending otp");
                    Global_2.Otpcode_DialogBox(Action_number);

                } catch (Exception e) {
                    ShowCatch(Global_2.context, e.toString());
                }
                break;

            case 33:
                try {
                    String Otpcode = Global_2.OtpGenreator(4);
                    otpinfo[0] = Global_2.PHONE;
                    otpinfo[1] = Otpcode;
                    otpinfo[2] = Global_2.ST_NAME;

                    new sendotpcode().execute(otpinfo);
                    Log.i("HallTicket", "After sending otp");
                    Global_2.Otpcode_DialogBox(Action_number);
                } catch (Exception e) {
                    ShowCatch(Global_2.context, e.toString());
                }
                break;

            case 108:
                try {
                    String Otpcode = Global_2.OtpGenreator(4);
                    otpinfo[0] = Global_2.PHONE;
                    otpinfo[1] = Otpcode;
                    otpinfo[2] = Global_2.ST_NAME;

                    new sendotpcode().execute(otpinfo);
                    Global_2.Otpcode_DialogBox(Action_number);
                } catch (Exception e) {
                    ShowCatch(Global_2.context, e.toString());
                }
                break;


            case 109:
                try {
                    ((Activity) Global_2.context).finish();
                    Intent intent_home = new Intent(Global_2.context, MainActivity.class);
                    ((Activity) Global_2.context).startActivity(intent_home);
                    ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
                } catch (Exception e) {
                    ShowCatch(Global_2.context, e.toString());
                }
                break;


            // Unlisted codes are ignored, so a dialog built with one simply closes when its button
            // is pressed.
            default:
                break;
        }

    }

    /**
     * Shows a YES/NO confirmation on Global_2.context, and each button sets the shared flag and
     * dismisses the dialog. show() returns without waiting for a press, so the value returned is
     * whatever flag held at that moment: false until some earlier dialog has set it.
     */
    public static boolean Areyousure() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(Global_2.context);
            builder.setTitle("Confirm");
            builder.setMessage("Are you sure?");

            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    flag = true;
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    flag = false;
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception ex) {
            ShowCatch(ex.toString());
        }
        return flag;
    }


}
