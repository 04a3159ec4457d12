/*
 * Offers a set of "forgot" recovery options, one button each, every one leading to a web-service
 * call or a dialog. Global_2.context is set before the listeners are attached, because the
 * Webservice and Global_2 helpers they call run later against it. Each button passes a fixed title
 * and a distinct integer code from 1 to 7. The options menu's home item goes back to MainActivity.
 */
package com.peldebex.sss;

import Global.Global_2;

import Tools.Webservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class forgotActivity extends AppCompatActivity {

    Button Btn_enrollmentnumber,Btn_email,Btn_password,Btn_examrollno,Btn_solrollno,Btn_mobileno,Btn_barcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);

        // Global Context.
        Global_2.context=this;

        // Control Listner Function.
        AddListner();

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

    } // Oncreate End.

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu_forgot; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_forgot, menu);
        return true;
    } // onCreateOptionsMenu function end.

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean flag=true;

        int id = item.getItemId();

        // Home item goes back to the main activity.
        if (id == R.id.action_home) {

            Intent i = new Intent(Global_2.context, MainActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_right, R.anim.pull_in_left);
            // Finishing after starting MainActivity removes this screen from the back stack; flag
            // stays true to mark the item as handled.
            finish();

        }else{
            // Any item other than home goes to the default handling, and its result is returned.
            flag=super.onOptionsItemSelected(item);
        }

        return flag;
    } // onOptionsItemSelected End

    // Control Listner Function.
    public  void AddListner(){

        // One try covers all the wiring, so if any step throws, the buttons after it get no
        // listener. Global_2.InitDateTime runs first, before any button can be clicked.
        try{

            // Getting system data and time.
            Global_2.InitDateTime();

            // Forgot enrollment number.
            Btn_enrollmentnumber=(Button)findViewById(R.id.Btn_forgot_enrollmentnumber);
            Btn_enrollmentnumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Codes 1, 5, 6 and 7 use forgoet_have_you_forgot, while codes 2 and 3 use
                    // forgoet_have_you_forgotten; each call carries its own title.
                    Webservice.forgoet_have_you_forgot("Forgot enrollment Number",1);
                }
            });

            // Calling Webservice function for email forgot searching.
            Btn_email=(Button)findViewById(R.id.Btn_forgot_emailid);
            Btn_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Webservice.forgoet_have_you_forgotten("Forgot Online User ID",2);
                }
            });

            // Calling Webservice function for password searching.
            Btn_password=(Button)findViewById(R.id.Btn_forgot_password);
            Btn_password.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Webservice.forgoet_have_you_forgotten("Forgot password",3);
                }
            });

            // Forgot exam roll no.
            Btn_examrollno=(Button)findViewById(R.id.Btn_forgot_examrollno);
            Btn_examrollno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 4 opens a Global_2 dialog instead of calling the web service directly.
                    Global_2.Forgot_Examrollno_DialogBox(4);
                }
            });

            // Forgot Solrollno.
            Btn_solrollno=(Button)findViewById(R.id.Btn_forgot_solrollno);
            Btn_solrollno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Webservice.forgoet_have_you_forgot("Forgot Sol Roll Number",5);
                }
            });

            // Forgot Mobileno.
            Btn_mobileno=(Button)findViewById(R.id.Btn_forgot_mobile);
            Btn_mobileno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Webservice.forgoet_have_you_forgot("Forgot mobilenumber",6);
                }
            });

            // Forgot Btn_barcode.
            Btn_barcode=(Button)findViewById(R.id.Btn_forgot_barcode);
            Btn_barcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Webservice.forgoet_have_you_forgot("Forgot Bar Code",7);
                }
            });

         }catch (Exception ex){
            Log.e("Exception",ex.toString());
        }
    }


} // main end
