/*
 * Builds the device registration form: a roll number split over four boxes that pass focus between
 * each other as text is typed or deleted, plus phone number and barcode fields. Tapping the image
 * placeholder swaps it for the four boxes and raises the keyboard. Save checks the local database
 * for an existing registration, joins the four parts with hyphens into the shared
 * Global_2.Edt_enroll_solrollno field, validates it, checks the phone length and device
 * identifiers, then hands six strings to registered_to_device_server to run in the background.
 * State is shared through Global_2: its context, its db and the enrollment field assigned here.
 */
package com.peldebex.sss;

import Database.Local_Database;

import Global.Global_2;

import Tools.MessageBox;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import asyntask.registered_to_device_server;

import java.util.HashMap;

public class Registration extends Fragment {
    EditText Edt_solrollno_1,Edt_solrollno_2,Edt_solrollno_3,Edt_solrollno_4,Edt_solrollno,Edt_barcode,Edt_phone_number;
    LinearLayout lin_solrollno_image,lin_solrollno_1;
    Button btn_save,btn_cancel;
    ImageView image_cross;
    String  Messagebox_heading = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View RootView=inflater.inflate(R.layout.registration,container,false);
        // Any exception during setup is only printed, so the view can come back with some
        // listeners not yet attached.
        try {
            //region Declaration & Initialization Controls
            lin_solrollno_image=(LinearLayout) RootView.findViewById(R.id.regis_solrollnumber_image);
            lin_solrollno_1=(LinearLayout)RootView.findViewById(R.id.regis_solrollnumber_custom);
            ImageView image_cross=(ImageView)RootView.findViewById(R.id.regis_img_cross);
            Edt_solrollno_1=(EditText) RootView.findViewById(R.id.regis_Edt_solrollnumber_1);
            Edt_solrollno_2=(EditText) RootView.findViewById(R.id.regis_Edt_solrollnumber_2);
            Edt_solrollno_3=(EditText) RootView.findViewById(R.id.regis_Edt_solrollnumber_3);
            Edt_solrollno_4=(EditText) RootView.findViewById(R.id.regis_Edt_solrollnumber_4);
            // Declared final so the anonymous save listener below can capture them.
            final EditText Edt_phone_number=(EditText)RootView.findViewById(R.id.regis_Edt_phonenumber);
            final EditText Edt_barcode=(EditText)RootView.findViewById(R.id.regis_Edt_barcode);
            //endregion

            lin_solrollno_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the placeholder with the entry row and moves focus to the first
                    // box.
                    lin_solrollno_image.setVisibility(View.GONE);
                    lin_solrollno_1.setVisibility(View.VISIBLE);
                    Edt_solrollno_1.requestFocus();
                    InputMethodManager imm = (InputMethodManager)Global_2.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // requestFocus alone does not necessarily open the keyboard, so it is forced
                    // up for the row's window.
                    imm.toggleSoftInputFromWindow(lin_solrollno_1.getApplicationWindowToken(),InputMethodManager.SHOW_FORCED, 0);
                }
            });
            // Stored in Global_2 so the reference is shared; the save handler writes the joined
            // roll number into it and reads it back later.
            Global_2.Edt_enroll_solrollno = (EditText) RootView.findViewById(R.id.regis_Edt_solrollno);
            Global_2.Edt_enroll_solrollno.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Any key resets the field to its normal background and black text, clearing
                    // any highlight applied to it; returning false lets the key still be handled
                    // normally.
                    Global_2.Edt_enroll_solrollno.setBackgroundResource(R.drawable.txtbg);
                    Global_2.Edt_enroll_solrollno.setTextColor(Color.BLACK);
                    return false;
                }
            });
            // With long-click and selection turned off, no text selection menu can be opened on
            // the field.
            Global_2.Edt_enroll_solrollno.setLongClickable(false);
            Global_2.Edt_enroll_solrollno.setTextIsSelectable(false);

            Button btn_save=(Button)RootView.findViewById(R.id.regis_Btn_save);
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new Local_Database is created on every tap and replaces whatever
                    // Global_2.db held.
                    Global_2.db=new Local_Database(Global_2.context);
                    Boolean IsRegistered=Global_2.db.IsDeviceRegistered();
                    if(IsRegistered)
                    {
                        // An already registered device stops here, and none of the form is read.
                        MessageBox.ShowMessage(Global_2.context,"Your Device Already Registered","Registration", 0);
                    }
                    else
                    {
                        // Parts "12", "3", "45", "678" give "12-3-45-678"; four empty boxes give
                        // "---", which is left to the validator.
                        String SOLROLLNO=Edt_solrollno_1.getText().toString()+"-"+Edt_solrollno_2.getText().toString()+"-"+Edt_solrollno_3.getText().toString()+"-"+Edt_solrollno_4.getText().toString();
                        Global_2.Edt_enroll_solrollno.setText(SOLROLLNO);

                        // A false result ends the tap here; this method shows no message of its
                        // own for it.
                        boolean flag=Global_2.CheckValdiation_Enrollmentnumber_Solrollno(Messagebox_heading);
                        if(flag)
                        {
                            // Only the length is checked: "98765" (5 characters) is rejected,
                            // while any text of 10 or more characters passes.
                            if(Edt_phone_number.getText().length()<10)
                            {
                                MessageBox.ShowMessage(Global_2.context,"Please Enter Your mobilenumber Registered in SOL ","",4);
                                Edt_phone_number.requestFocus();
                            }
                            else {
                                // A null map, a missing IMEI entry or a missing SIM serial entry
                                // all lead to the same SIM card prompt.
                                HashMap device_info=Global_2.getdevice_info();
                                if(device_info==null){
                                    MessageBox.ShowMessage(Global_2.context,"Please Insert Mobile Sim Card in Your Android Device ","Registration",4);
                                }
                                else if(device_info.get("imei_number")==null){
                                    MessageBox.ShowMessage(Global_2.context,"Please Insert Mobile Sim Card in Your Android Device ","Registration",4);
                                }
                                else if(device_info.get("simserial_number")==null){
                                    MessageBox.ShowMessage(Global_2.context,"Please Insert Mobile Sim Card in Your Android Device ","Registration",4);
                                }
                                else {
                                    String solrollno = Global_2.Edt_enroll_solrollno.getText().toString();
                                    String phone_number = Edt_phone_number.getText().toString();
                                    String barcode = Edt_barcode.getText().toString();
                                    String simid = device_info.get("simserial_number").toString();
                                    String device_id = device_info.get("imei_number").toString();
                                    String network_operator = device_info.get("networkoperator_name").toString();
                                    // The order is what registered_to_device_server receives: roll
                                    // number, phone, barcode, SIM serial, device id, operator
                                    // name.
                                    String[] register_info = {solrollno, phone_number, barcode, simid, device_id, network_operator};
                                    registered_to_device_server register_to_device = new registered_to_device_server();
                                    // execute runs the request off the UI thread, and handling of
                                    // its result is left to the task.
                                    register_to_device.execute(register_info);
                                }
                            }
                        }
                    }
                }
            });
            // region Key event for Solrollno: enrolments
            Edt_solrollno_1=(EditText) RootView.findViewById(R.id.regis_Edt_solrollnumber_1);
            Edt_solrollno_2=(EditText) RootView.findViewById(R.id.regis_Edt_solrollnumber_2);
            Edt_solrollno_3=(EditText) RootView.findViewById(R.id.regis_Edt_solrollnumber_3);
            Edt_solrollno_4=(EditText) RootView.findViewById(R.id.regis_Edt_solrollnumber_4);
            // Forward auto-advance lengths: box 1 after 2 characters, box 2 after 1, box 3 after
            // 2, and box 4 never advances.
            Edt_solrollno_1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Typing "1" then "2" reaches length 2 and moves focus to box 2.
                    if(s.length()>=2){
                        Edt_solrollno_2.requestFocus();
                    }
                }
            });
            // Repeats the length check on key events, which also covers keys that do not change
            // the text; returning false still delivers the key to the box.
            Edt_solrollno_1.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if(Edt_solrollno_1.getText().toString().length() >=2) {
                        Edt_solrollno_2.requestFocus();
                    }
                    return false;
                }
            });
            Edt_solrollno_2.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Box 2 counts as full at a single character.
                    if (Edt_solrollno_2.getText().toString().length() >= 1) {
                        Edt_solrollno_3.requestFocus();
                    }
                    return false;
                }
            });
            Edt_solrollno_3.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (Edt_solrollno_3.getText().toString().length() >= 2) {
                        Edt_solrollno_4.requestFocus();
                    }
                    return false;
                }
            });
            Edt_solrollno_2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int len = s.length();
                    if (len >= 1) {
                        Edt_solrollno_3.requestFocus();
                    }
                    // Deleting box 2 down to empty sends focus back to box 1, so backspace walks
                    // left across the boxes.
                    if (len <= 0) {
                        Edt_solrollno_1.requestFocus();
                    }
                }
            });
            Edt_solrollno_3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int len = s.length();
                    // Box 3 moves on to box 4 at two characters and back to box 2 when emptied.
                    if (len >= 2) {
                        Edt_solrollno_4.requestFocus();
                    }
                    if (len <= 0) {
                        Edt_solrollno_2.requestFocus();
                    }
                }
            });
            Edt_solrollno_4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int len = s.length();

                    // Box 4 has no forward move; it only returns to box 3 when cleared.
                    if (len <= 0) {
                        Edt_solrollno_3.requestFocus();
                    }
                }
            });
            //endregion
            image_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ((Activity)Global_2.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        catch(Exception e)
        {
            // The error text is only printed, with a fixed prefix that identifies this screen.
            System.out.println("Registered_tostudent_device"+e.toString());
        }
        // Returned even after an exception, so the fragment still shows its layout.
        return RootView;

    }

    /**
     * These lifecycle overrides only call the superclass and add no behaviour.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the position in the arguments bundle under "position", which the framework keeps when
     * it recreates the fragment; nothing in this class reads it back.
     */
    public static Registration getinstance(int position)
    {
        Registration newinstance=new Registration();
        Bundle args = new Bundle();
        args.putInt("position", position);
        newinstance.setArguments(args);
        return newinstance;
    }
    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
