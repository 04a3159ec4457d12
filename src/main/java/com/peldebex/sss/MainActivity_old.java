/*
 * Home screen whose buttons and menu items either open server pages in Chrome or act on whether
 * the local database reports the device as registered, calling
 * Global_2.Registered_tostudent_device() when it is not. onCreate stores this activity in the
 * shared Global_2.context, then Addlistner finds and wires the buttons and builds the date picker.
 * After that, onStart creates Global_2.db and runs the registration check. The menu handler and
 * the forgotten button both read Global_2.db, so they rely on onStart having run first.
 * IsStateSave, set by onRestart or by restored state, makes onStart skip the database rebuild and
 * check when the screen comes back. showInputDialog builds a roll-number and birth-date dialog
 * that shares the date picker and two EditText fields with the rest of the class.
 */
package com.peldebex.sss;

import Database.Local_Database;

import Global.Global_2;

import Tools.MessageBox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class MainActivity_old extends AppCompatActivity
{
    /**
     * Looked up and wired in Addlistner; onStart and the registration menu item call setEnabled on
     * all six, so Addlistner has to run before them, as onCreate arranges.
     */
    Button Btn_login, Btn_news, Btn_pcp, Btn_faq, Btn_forgotten, Btn_pullsms;
    /**
     * Fields of the dialog built by showInputDialog; they stay null until that method runs, and
     * the date picker's callback writes into Edt_DateBirth.
     */
    EditText Edt_solrollno,Edt_DateBirth;
    /**
     * IsStateSave is false on a fresh launch and becomes true after onRestart or a restored state;
     * while it is true, onStart skips the database and registration work.
     */
    Boolean  flagbackkey = false, IsStateSave = false;
    private TextView resultText;
    private SimpleDateFormat dateFormatter,dateFormatter1;
    /**
     * Built once in setDateTimeField and shown whenever the birth-date field in the dialog is
     * tapped.
     */
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Other code reads Global_2.context and casts it to Activity for message boxes and
        // transitions, so it is set before Addlistner and before onStart runs.
        Global_2.context = this;
        setTitle("");
        // Has to come before onStart, which calls setEnabled on the buttons this method looks up.
        Addlistner();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The floating button only shows a fixed Snackbar; it starts nothing else.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onStart, so on recreation the first onStart still runs with the
        // flag false; the restored true only affects later onStart calls.
        IsStateSave = savedInstanceState.getBoolean("IsStateSave");
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always writes true, so any recreated instance ends up with IsStateSave set once its
        // state is restored.
        outState.putBoolean("IsStateSave", true);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each id is tested with its own if; since the ids differ, at most one branch runs for a
        // given item.
        int id = item.getItemId();
        if (id == R.id.Main_registration)
        {
            // Global_2.db is created in onStart, so this menu depends on that having happened; if
            // the device is registered, the buttons are enabled again and a message is shown.
            if(Global_2.db.IsDeviceRegistered())
            {


                Btn_login.setEnabled(true);
                Btn_news.setEnabled(true);
                Btn_pcp.setEnabled(true);
                Btn_faq.setEnabled(true);
                Btn_forgotten.setEnabled(true);
                Btn_pullsms.setEnabled(true);
                MessageBox.ShowMessage(Global_2.context,"Your Device Already Registered","Registration", 0);
            }
            else
            {
                // When the device is not registered, the call is followed by the slide animation,
                // applied through the shared context cast to Activity.
                Global_2.Registered_tostudent_device();
                ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left,R.anim.push_out_right);
            }
        }
        if (id == R.id.Main_sol_website)
        {
            try
            {

                // The intent names the Chrome package explicitly, so it fails with
                // ActivityNotFoundException if Chrome is missing or disabled; that case shows a
                // message, while other exceptions are only logged.
                Intent i = new Intent();
                i.setPackage("com.android.chrome");
                i.setAction(Intent.ACTION_VIEW);
                i.setData(Uri.parse(Global_2.SERVERURL_WEB));
                startActivity(i);
                ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left,R.anim.push_out_right);
            }
            catch (ActivityNotFoundException e)
            {   Log.e("Google Chrome",e.toString());
                MessageBox.ShowMessageWithAction(Global_2.context,"Please Check Chrome Browser is working  or not","",2,0);
            }
            catch (Exception e)
            { Log.e("Google Chrome",e.toString()); }
        }
        if (id == R.id.Main_update_address)
        {
            if(Global_2.db.IsDeviceRegistered())
            {
                Intent intent = new Intent(Global_2.context, Update_addressActivity.class);
                // The "hashmap" extra is put with a null value, so Update_addressActivity receives
                // null under that key.
                HashMap<String, String> hashMap = null;
                intent.putExtra("hashmap", hashMap);
                startActivity(intent);
            }
            else
            {
                Global_2.Registered_tostudent_device();
                ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left,R.anim.push_out_right);
                // Shown after Registered_tostudent_device() returns, on top of whatever that call
                // displays.
                MessageBox.ShowMessageWithAction(Global_2.context,"Please Registered Your SOL Roll Number","",4,0);
            }
        }
        if (id == R.id.Main_feedback)
        {
            if(Global_2.db.IsDeviceRegistered())
            {
                Intent intent = new Intent(Global_2.context, Feedback.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);

            }
            else
            {
                Global_2.Registered_tostudent_device();
                ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left,R.anim.push_out_right);
                MessageBox.ShowMessageWithAction(Global_2.context,"Please Registered Your SOL Roll Number","",4,0);
            }
        }

        // Work is handed entirely to Global_2; this class adds no check here.
        if (id == R.id.Main_online_services) { Global_2.SelectOnlineService(); }

        if(id == R.id.Main_how_to_useapp)
        {
            try
            {

                Intent i = new Intent();
                i.setPackage("com.android.chrome");
                i.setAction(Intent.ACTION_VIEW);
                i.setData(Uri.parse(Global_2.HOWTOUSEAPP));
                startActivity(i);
                ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left,R.anim.push_out_right);
            }
            catch (ActivityNotFoundException e)
            {   Log.e("Google Chrome",e.toString());
                MessageBox.ShowMessageWithAction(Global_2.context,"Please Check Chrome Browser is working  or not","",2,0);
            }
            catch (Exception e)
            { Log.e("Google Chrome",e.toString()); }
        }


        // Items handled above also reach this line, so the return value always comes from the
        // superclass.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onStart()
    {

        super.onStart();
        // Skipped after onRestart or a restored state, so returning to the screen doesn't rebuild
        // the database or repeat the check.
        if (! IsStateSave)
        {
            // A new Local_Database replaces any previous Global_2.db on every fresh start.
            Global_2.db = new Local_Database(Global_2.context);
            if(Global_2.db.IsDeviceRegistered())
            {
                Btn_login.setEnabled(true);
                Btn_news.setEnabled(true);
                Btn_pcp.setEnabled(true);
                Btn_faq.setEnabled(true);
                Btn_forgotten.setEnabled(true);
                Btn_pullsms.setEnabled(true);
            }
            else
            {
                IsStateSave = false;
                // An unregistered device gets this call on every fresh start; the buttons stay as
                // Addlistner left them.
                Global_2.Registered_tostudent_device();
                ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left,R.anim.push_out_right);
            }
        }
    }
    @Override
    public void onStop()
    {
        // Any exception from the superclass is logged and swallowed instead of rethrown.
        try {
            super.onStop();
        }
        catch (Exception ex)
        {
            Log.e("OnStop",ex.toString());
        }
    }
    @Override
    public void onRestart()
    {
        try
        {
            super.onRestart();
            // onRestart runs just before onStart, so setting the flag here makes that onStart skip
            // its database and registration work.
            IsStateSave = true;
            // Another activity, such as OnlineService, may have replaced the shared context while
            // this one was stopped, so it is pointed back at this screen.
            Global_2.context = this;
        }
        catch (Exception ex)
        {
            Log.e("onRestart",ex.toString());
        }
    }
    public void Addlistner()
    {
        // Any exception is printed to standard output and swallowed, so buttons after the failing
        // step stay unassigned or without listeners.
        try
        {

            // Builds fromDatePickerDialog before anything can show it from the dialog's date
            // field.
            setDateTimeField();
            Btn_login = (Button) findViewById(R.id.Btn_login);
            Btn_news = (Button) findViewById(R.id.Btn_news);
            Btn_news.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {

                        Intent i = new Intent();
                        i.setPackage("com.android.chrome");
                        i.setAction(Intent.ACTION_VIEW);
                        // The page path is appended to SERVERURL_WEB with no separator, so the
                        // final URL depends on that base ending in a slash.
                        i.setData(Uri.parse(Global_2.SERVERURL_WEB + "my/Announcements.php"));
                        startActivity(i);
                        ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left,R.anim.push_out_right);
                    }
                    catch (ActivityNotFoundException e){   Log.e("Google Chrome",e.toString()); MessageBox.ShowMessageWithAction(Global_2.context,"Please Check Chrome Browser is working  or not","",2,0); }
                    catch (Exception e)              { Log.e("Google Chrome",e.toString()); }
                }
            });

            Btn_pcp = (Button) findViewById(R.id.Btn_pcp);
            Btn_pcp.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The ses query parameter is sent with an empty value.
                    String url = Global_2.SERVERURL_WEB + "my/pcp.php?ses=";


                    try
                    {
                        Intent i = new Intent();
                        i.setPackage("com.android.chrome");
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left,R.anim.push_out_right);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Log.e("Google Chrome",e.toString());
                        MessageBox.ShowMessageWithAction(Global_2.context,"Please Check Chrome Browser is working  or not","",2,0);
                    }
                    catch (Exception e)
                    {
                        Log.e("Google Chrome",e.toString());
                    }
                }
            });

            Btn_faq = (Button) findViewById(R.id.Btn_faq);
            Btn_faq.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {

                        Intent i = new Intent();
                        i.setPackage("com.android.chrome");
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(Global_2.SERVERURL_WEB + "my/FAQ.php"));
                        startActivity(i);
                        ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left,R.anim.push_out_right);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Log.e("Google Chrome",e.toString());
                        MessageBox.ShowMessageWithAction(Global_2.context,"Please Check Chrome Browser is working  or not","",2,0);
                    }
                    catch (Exception e)
                    {
                        Log.e("Google Chrome",e.toString());
                    }
                }
            });

            Btn_forgotten = (Button) findViewById(R.id.Btn_forgotten);
            Btn_forgotten.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // Reads Global_2.db, so it relies on onStart having created it.
                    if(Global_2.db.IsDeviceRegistered())
                    {
                        Intent intent = new Intent(Global_2.context, forgotActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
                        // The home screen closes once forgotActivity has been started.
                        finish();
                    }
                    else
                    {
                        // Calls onStart by hand; when IsStateSave is false, this rebuilds
                        // Global_2.db and, as the device is still unregistered, calls
                        // Registered_tostudent_device() again before the message below.
                        onStart();
                        MessageBox.ShowMessageWithAction(Global_2.context,"Please Registered Your SOL Roll Number","",4,0);
                    }
                }
            });

            Btn_login.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        Intent i = new Intent();
                        i.setPackage("com.android.chrome");
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(Global_2.ONLINEADMMISSION));
                        startActivity(i);
                        ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left,R.anim.push_out_right);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Log.e("Google Chrome",e.toString());
                        MessageBox.ShowMessageWithAction(Global_2.context,"Please Check Chrome Browser is working  or not","",2,0);
                    }
                    catch (Exception e)
                    {
                        Log.e("Google Chrome",e.toString());
                    }
                }
            });

            Btn_pullsms = (Button)findViewById(R.id.Btn_pullsms);
            Btn_pullsms.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A null map, a null "imei_number" or a null "simserial_number" all get the
                    // same SIM message; only when both keys are present does the charges notice
                    // with action code 9 appear.
                    HashMap<String, String> hashMap = Global_2.getdevice_info();
                    if (hashMap == null)
                    {   MessageBox.ShowMessage(Global_2.context,"Please Insert Mobile Sim Card in Your Android Device ","Registration", 4);  }
                    else
                    {
                        if (hashMap.get("imei_number")==null)
                        {   MessageBox.ShowMessage(Global_2.context,"Please Insert Mobile Sim Card in Your Android Device ","Registration", 4);  }
                        else if (hashMap.get("simserial_number")==null)
                        {   MessageBox.ShowMessage(Global_2.context,"Please Insert Mobile Sim Card in Your Android Device ","Registration", 4); }
                        else
                        {
                            /*
                               Onclick Pullsms with alertset
                            */
                            MessageBox.ShowMessageWithAction(Global_2.context,"Using This Service SMS Charges Will Be Apply","Attention",2,9);

                        }
                    }
                }
            });

            // All six buttons are enabled here whatever the registration state; nothing in this
            // class disables them later.
            Btn_login.setEnabled(true);
            Btn_news.setEnabled(true);
            Btn_pcp.setEnabled(true);
            Btn_faq.setEnabled(true);
            Btn_forgotten.setEnabled(true);
            Btn_pullsms.setEnabled(true);

        }
        catch (Exception e)
        { System.out.println(e.toString()); }

    }
    protected void showInputDialog()
    {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated with a null root because the view is handed to the AlertDialog builder rather
        // than attached to a parent.
        View promptView = layoutInflater.inflate(R.layout.forgot_enrollment_number, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        // Stored in fields so the date picker callback in setDateTimeField can write into the
        // birth-date field.
        Edt_solrollno = (EditText) promptView.findViewById(R.id.forgot_enrol_Edt_solrollno);
        Edt_DateBirth = (EditText) promptView.findViewById(R.id.forgot_enrol_Edt_dateofbirth);
        Edt_DateBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Relies on setDateTimeField having built the picker, which Addlistner does during
                // onCreate.
                fromDatePickerDialog.show();
            }
        });



        // Inserts a dash after the 2nd, 4th and 7th character while digits are typed
        Edt_solrollno.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                Log.e("KeyCode",String.valueOf(keyCode) + "  " + keyCode);
                // Only the digit keys count; other keys, Backspace included, are left alone. The
                // action is not checked, so both key down and key up reach this.
                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
                {
                    // The length counts dashes already inserted, so positions 2, 4 and 7 refer to
                    // the full text; with "12" in the field, a digit key event turns it into
                    // "12-".
                    int lenght = Edt_solrollno.getText().length();
                    String value = null;
                    switch (lenght)
                    {

                        case 2:
                            value = Edt_solrollno.getText().toString();
                            value += "-";
                            Edt_solrollno.setText(value);
                            // setText puts the cursor back at the start, so it is moved to length
                            // + 1, just after the new dash.
                            Edt_solrollno.setSelection(lenght + 1);
                            break;
                        case 4:
                            value = Edt_solrollno.getText().toString();
                            value += "-";
                            Edt_solrollno.setText(value);
                            Edt_solrollno.setSelection(lenght + 1);
                            break;
                        case 7:
                            value = Edt_solrollno.getText().toString();
                            value += "-";
                            Edt_solrollno.setText(value);
                            Edt_solrollno.setSelection(lenght + 1);
                            break;
                        default:
                            break;

                    }

                }
                // Returning false lets the EditText still handle the key, so the digit is inserted
                // after any dash added above.
                return false;
            }
        });
        Edt_solrollno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (flagbackkey == true) {
                }
            }
        });
        // setup a dialog window
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // Since setCancelable(false) blocks back and outside-touch
                                // dismissal, the buttons are the only way to close the dialog; OK
                                // closes it too, because AlertDialog buttons dismiss it after
                                // their listener runs.
                                dialog.cancel();
                            }
                        });

        // create an alert dialog
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    private void setDateTimeField()
    {
        // The picker opens on today's date.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, which is what Calendar.set expects, so it is passed
                // through unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                dateFormatter = new SimpleDateFormat("dd:MM:yyyy");
                dateFormatter.format(newDate.getTime());
                dateFormatter1 = new SimpleDateFormat("yyyy:MM:dd");
                dateFormatter1.format(newDate.getTime());
                // The field gets the yyyy:MM:dd form; for example, picking 5 March 2001 arrives as
                // month 2 and shows "2001:03:05".
                Edt_DateBirth.setText(String.valueOf(dateFormatter1.format(newDate.getTime())));

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


    }

}
