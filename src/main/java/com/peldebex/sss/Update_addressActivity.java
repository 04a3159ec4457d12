/*
 * Shows a student's current address beside editable fields for a new one, and collects the new
 * values for a save. The data comes in through the Intent's "hashmap" extra; when that extra is
 * absent, the screen instead asks the web service for the student details, and the handler shows a
 * student list. Save checks the input, writes the NEW_* keys into the same map, and hands that
 * map, the phone number and the name to Global_2. It then raises an alert about an SMS OTP. Reset
 * and Cancel read the cached old-address fields and the map filled in onCreate.
 */
package com.peldebex.sss;

import Global.Global_2;

import Tools.MessageBox;
import Tools.Webservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.HashMap;

public class Update_addressActivity extends AppCompatActivity {


    // Variable Decleration.
    EditText Edt_solrollno,Edt_name,Edt_oldaddress1,Edt_oldaddress2,Edt_oldaddress3,Edt_oldstate,Edt_oldcity,Edt_oldcountry;
    EditText Edt_oldpindcode,Edt_newaddress1,Edt_newaddress2,Edt_newaddress3,Edt_newstate,Edt_newcity,Edt_newcountry,Edt_newpindcode;
    Button Btn_save,Btn_reset,Btn_cancel;

    /**
     * Starts as an empty map, but onCreate replaces it with the Intent extra, so it is null
     * whenever that extra is missing.
     */
    HashMap<String, String> hashMap=new HashMap<String, String>();

    /**
     * Cleaned copies of the received values; they stay "" on the web-service path, which is also
     * what Reset writes back in that case.
     */
    String CAMPUS_CODE="",SOL_ROLL_NO="",STUDENT_NAME="",ADDRESS1="",ADDRESS2="",ADDRESS3="",STATE="",COUNTRY="",CITY="",PIN="",TEL_NO="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The MessageBox calls and the Cancel intent below all read Global_2.context, so it is
        // pointed at this activity before any button can be pressed.
        Global_2.context=this;

        Edt_solrollno=(EditText)findViewById(R.id.updatedaddress_Edt_sollrollno);
        Edt_name=(EditText)findViewById(R.id.updatedaddress_Edt_name);
        Edt_oldaddress1=(EditText)findViewById(R.id.updatedaddress_Edt_oldaddress1);
        Edt_oldaddress2=(EditText)findViewById(R.id.updatedaddress_Edt_oldaddress2);
        Edt_oldaddress3=(EditText)findViewById(R.id.updatedaddress_Edt_oldaddress3);
        Edt_oldstate=(EditText)findViewById(R.id.updatedaddress_Edt_state);
        Edt_oldcity=(EditText)findViewById(R.id.updatedaddress_Edt_city);
        Edt_oldcountry=(EditText)findViewById(R.id.updatedaddress_Edt_country);
        Edt_oldpindcode=(EditText)findViewById(R.id.updatedaddress_Edt_pincode);

        Edt_newaddress1=(EditText)findViewById(R.id.updatedaddress_Edt_newaddress1);
        Edt_newaddress2=(EditText)findViewById(R.id.updatedaddress_Edt_newaddress2);
        Edt_newaddress3=(EditText)findViewById(R.id.updatedaddress_Edt_newaddress3);
        Edt_newstate=(EditText)findViewById(R.id.updatedaddress_Edt_statenew);
        Edt_newcity=(EditText)findViewById(R.id.updatedaddress_Edt_citynew);
        Edt_newcountry=(EditText)findViewById(R.id.updatedaddress_Edt_countrynew);
        Edt_newpindcode=(EditText)findViewById(R.id.updatedaddress_Edt_pincodenew);

        Btn_save=(Button)findViewById(R.id.updatedaddress_btn_save);
        Btn_reset=(Button)findViewById(R.id.updatedaddress_btn_reset);
        Btn_cancel=(Button)findViewById(R.id.updatedaddress_btn_close);

        // Save Button Click listnear.
        Btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // check that the new address differs from the old one.
                if(checkvalidation()==false){
                    MessageBox.ShowMessageWithAction(Global_2.context,"Old Address and New Address are same, so can not save ","Update Address",0,0);
                }else{

                    // Checks run in order: the first new address line must be non-empty, then the
                    // new pincode needs at least 6 characters, so "11000" (length 5) shows the
                    // pincode message and nothing is stored.
                    if(Edt_newaddress1.getText().length()>0) {
                        if(Edt_newpindcode.getText().length()>=6) {

                            String NEW_ADDRESS1 = Edt_newaddress1.getText().toString();
                            String NEW_ADDRESS2 = Edt_newaddress2.getText().toString();
                            String NEW_ADDRESS3 = Edt_newaddress3.getText().toString();
                            String NEW_STATE = Edt_newstate.getText().toString();
                            String NEW_CITY = Edt_newcity.getText().toString();
                            String NEW_COUNTRY = Edt_newcountry.getText().toString();
                            String NEW_PIN = Edt_newpindcode.getText().toString();
                            // Copied straight from the received map, so it is not the cleaned
                            // TEL_NO field; Global_2.PHONE below does use the cleaned field.
                            String NEW_TELNO = hashMap.get("TEL_NO").toString();

                            hashMap.put("NEW_ADDRESS1", NEW_ADDRESS1);
                            hashMap.put("NEW_ADDRESS2", NEW_ADDRESS2);
                            hashMap.put("NEW_ADDRESS3", NEW_ADDRESS3);
                            hashMap.put("NEW_STATE", NEW_STATE);
                            hashMap.put("NEW_CITY", NEW_CITY);
                            hashMap.put("NEW_COUNTRY", NEW_COUNTRY);
                            hashMap.put("NEW_PIN", NEW_PIN);
                            hashMap.put("NEW_TELNO", NEW_TELNO);

                            Global_2.GLOBAL_HASHMAP=new HashMap<>();
                            // Global_2 now holds the same map object as this activity, not a copy,
                            // so later changes to hashMap are seen through GLOBAL_HASHMAP as well.
                            Global_2.GLOBAL_HASHMAP = hashMap;
                            Global_2.PHONE = TEL_NO;
                            Global_2.ST_NAME=STUDENT_NAME;

                            // The phone number shown is the cleaned TEL_NO; 108 is the same code
                            // the handler passes to ShowList_Students.
                            MessageBox.ShowAlertWithAction(Global_2.context,"OTP Will Come on " + Global_2.PHONE + " By SMS","",0,108);

                        }else{
                            MessageBox.ShowMessageWithAction(Global_2.context,"Please Enter New Pincode","Update Address",4,0);
                        }
                    }else{
                        MessageBox.ShowMessageWithAction(Global_2.context,"Please Enter New Address ","Update Address",4,0);
                    }
                }
            }
        });

        // Reset Button Click.
        Btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Puts the new-address fields back to the cached old values, which undoes any
                // edits; after a Reset, Save is refused until something is changed again.
                Edt_newaddress1.setText(ADDRESS1);
                Edt_newaddress2.setText(ADDRESS2);
                Edt_newaddress3.setText(ADDRESS3);
                Edt_newstate.setText(STATE);
                Edt_newcity.setText(CITY);
                Edt_newcountry.setText(COUNTRY);
                Edt_newpindcode.setText(PIN);

            }
        });

        // Cancel Button Click Listner.
        Btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishing Current Activity.
                finish();
                // Opening main activity
                Intent i = new Intent(Global_2.context, MainActivity.class);
                // The map goes back to MainActivity as it stands: it may be null, and it includes
                // the NEW_* keys if Save got that far.
                i.putExtra("hashmap",hashMap);
                ((Activity) Global_2.context).startActivity(i);
            }
        });


        try{

            // With no "hashmap" extra this returns null, and the size() call throws; the catch
            // logs it and hashMap stays null, which selects the web-service branch below.
            hashMap=(HashMap<String, String>) getIntent().getSerializableExtra("hashmap");
            if(hashMap.size()>0){
                Btn_save.setEnabled(true);
                Btn_reset.setEnabled(true);
            }

        }catch(Exception ex){
            Log.e("Update_address",ex.toString());
        }

        // If hashap is null then first webservice will call
        if(hashMap==null) {
            // Calling webservice to select user details.
            Webservice.Update_address_select(handler);
        }else if(hashMap.size()>0){

          // assigning value to local variable.
            try{

                // A key absent from the map gives null here, and the equalsIgnoreCase check on it
                // throws; the catch then logs it and skips every setText below.
                CAMPUS_CODE=hashMap.get("CAMPUS_CODE");
                SOL_ROLL_NO=hashMap.get("SOL_ROLL_NO");
                STUDENT_NAME=hashMap.get("STUDENT_NAME");
                ADDRESS1=hashMap.get("ADDRESS1");
                ADDRESS2=hashMap.get("ADDRESS2");
                ADDRESS3=hashMap.get("ADDRESS3");
                STATE=hashMap.get("STATE");
                COUNTRY=hashMap.get("COUNTRY");
                CITY=hashMap.get("CITY");
                PIN=hashMap.get("PIN");
                TEL_NO=hashMap.get("TEL_NO");

                // a value of "null" is replaced by ""
                if (CAMPUS_CODE.equalsIgnoreCase("null")){ CAMPUS_CODE = ""; }
                if (SOL_ROLL_NO.equalsIgnoreCase("null")){ SOL_ROLL_NO = ""; }
                if (STUDENT_NAME.equalsIgnoreCase("null")){ STUDENT_NAME = ""; }
                if (ADDRESS1.equalsIgnoreCase("null")){ ADDRESS1 = ""; }
                if (ADDRESS2.equalsIgnoreCase("null")){ ADDRESS2 = ""; }
                if (STATE.equalsIgnoreCase("null")){ STATE = ""; }
                if (COUNTRY.equalsIgnoreCase("null")){ COUNTRY = ""; }
                if (CITY.equalsIgnoreCase("null")){ CITY = ""; }
                if (PIN.equalsIgnoreCase("null")){ PIN = ""; }
                if (TEL_NO.equalsIgnoreCase("null")){ TEL_NO = ""; }
                if (ADDRESS3.equalsIgnoreCase("null")){ ADDRESS3 = ""; }

                Edt_solrollno.setText(SOL_ROLL_NO);
                Edt_name.setText(STUDENT_NAME);
                Edt_oldaddress1.setText(ADDRESS1);
                Edt_oldaddress2.setText(ADDRESS2);
                Edt_oldaddress3.setText(ADDRESS3);
                Edt_oldstate.setText(STATE);
                Edt_oldcountry.setText(COUNTRY);
                Edt_oldcity.setText(CITY);
                Edt_oldpindcode.setText(PIN);

                // The new fields start equal to the old ones, so checkvalidation returns false
                // until the user changes at least one of them.
                Edt_newaddress1.setText(ADDRESS1);
                Edt_newaddress2.setText(ADDRESS2);
                Edt_newaddress3.setText(ADDRESS3);
                Edt_newstate.setText(STATE);
                Edt_newcity.setText(CITY);
                Edt_newcountry.setText(COUNTRY);
                Edt_newpindcode.setText(PIN);

          }catch(Exception ex){
              Log.e("Update_address",ex.toString());
          }

        }

    } // end of oncreate fuction.

    /**
     * Returns false only when all seven old/new pairs match, ignoring case. For example, "12 Main
     * St" against "12 main st", with state, city, country and pin unchanged, gives false; changing
     * pin "110001" to "110002" gives true. If an exception occurs, it is logged and the flag is
     * returned as it stood.
     */
    public Boolean checkvalidation(){

        // result flag
        Boolean flag=true;

        // false only when the old and new address are the same.
        try{

            if(Edt_oldaddress1.getText().toString().equalsIgnoreCase(Edt_newaddress1.getText().toString()) &&
                    Edt_oldaddress2.getText().toString().equalsIgnoreCase(Edt_newaddress2.getText().toString()) &&
                        Edt_oldaddress3.getText().toString().equalsIgnoreCase(Edt_newaddress3.getText().toString()))
            {
                flag=false;
            }

            // Any difference in state, city, country or pin sets the result back to true, even
            // when all three address lines matched.
            if(!Edt_oldstate.getText().toString().equalsIgnoreCase(Edt_newstate.getText().toString()) ||
                    !Edt_oldcity.getText().toString().equalsIgnoreCase(Edt_newcity.getText().toString()) ||
                        !Edt_oldcountry.getText().toString().equalsIgnoreCase(Edt_newcountry.getText().toString()) ||
                            !Edt_oldpindcode.getText().toString().equalsIgnoreCase(Edt_newpindcode.getText().toString())){

                flag=true;

            }

        }catch(Exception ex){
            Log.e("checkvalidation",ex.toString());
        }

        return flag;
    }

    /**
     * Built without a Looper, so it runs on the thread that creates the activity. It ignores the
     * message's contents and only shows the list with code 108.
     */
    Handler handler=new Handler() {
        // Handler is created to get message from webservice and display on screen.
        @Override
        public void handleMessage(Message msg) {

            try{
                // Showing the student list.
                Global_2.ShowList_Students(108);
            }catch(Exception ex){
                Log.e("Update_address",ex.toString());
            }

        }
    };  // End Of Handler.





}
