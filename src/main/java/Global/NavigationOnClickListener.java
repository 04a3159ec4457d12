/*
 * Handles taps on navigation cards. onClick reads the entry id from the card's textId view and
 * asks the local database whether a registration exists. If none exists it sends the user to
 * registration with a prompt; otherwise the id selects a web-service download request, an
 * activity, or the log-out that clears the app's data.
 */
package Global;

import Tools.MessageBox;
import Tools.Webservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldebex.sss.Feedback;
import com.peldebex.sss.R;
import com.peldebex.sss.Update_addressActivity;

public class NavigationOnClickListener implements View.OnClickListener {

    private final Context context;

    public NavigationOnClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // v is the card inflated by CustomAdapter, whose textId text comes from DataModel.getId,
        // so it parses as an integer in the switch.
        TextView text_id = (TextView) v.findViewById(R.id.textId);
        String id = text_id.getText().toString();
        // IsDeviceRegistered may also store a default pull-SMS number as a side effect.
        Boolean isexist = Global_2.db.IsDeviceRegistered();
        if (isexist == false) {
            // Global_2.context must be an Activity, because it is cast for the transition.
            Global_2.Registered_tostudent_device();
            ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
            MessageBox.ShowMessageWithAction(Global_2.context, "Please Registered Your SOL Roll Number", "", 4, 0);
        } else {
            switch (Integer.valueOf(id)) {
                case 0:
                    // Each download entry passes a title and a numeric code; cases 2 and 3 are not
                    // in code order, with the hall ticket using 33 and the mark sheet using 32.
                    Webservice.forgoet_have_you_forgot("Download ID-Card", 30);
                    break;
                case 1:
                    Webservice.forgoet_have_you_forgot("Download Provisional Certificate", 31);
                    break;
                case 2:
                    Webservice.forgoet_have_you_forgot("Download Hall Ticket", 33);
                    break;
                case 3:
                    Webservice.forgoet_have_you_forgot("Download MarksSheet", 32);
                    break;
                case 4:
                    Webservice.forgoet_have_you_forgot("Download Fee Receipt", 20);
                    break;
                case 5:
                    Intent intent = new Intent(context, Update_addressActivity.class);
                    ((Activity) context).startActivity(intent);
                    break;
                case 6:
                    Intent feedbackIntent = new Intent(context, Feedback.class);
                    ((Activity) context).startActivity(feedbackIntent);
                    break;
                case 7:
                    try {
                        // pm clear on this app's own package erases its stored data, including the
                        // local database, so the device counts as unregistered afterwards; an exec
                        // failure shows the exception text in a toast.
                        String packageName = context.getPackageName();
                        Runtime runtime = Runtime.getRuntime();
                        runtime.exec("pm clear " + packageName);
                        Toast.makeText(context, " Log Out Has Been Successfully", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        Toast.makeText(context, ex.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;

            }


        }
    }
}
