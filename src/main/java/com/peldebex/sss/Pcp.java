/*
 * Shows a month calendar, marks the days that have PCP uploads in red, and lists the courses
 * uploaded on the day the user taps. Creating the activity, changing month and pressing refresh
 * each start a GetPcp task with a "Mon-yyyy" key; the task calls Webservice.GetPcps, turns each
 * entry of the reply's data array into a map in arraylist_pcps and a CalendarDay in dates, then
 * adds an EventDecorator over dates. Tapping a day converts it to dd-MM-yyyy and matches it
 * against the uploading_date values in arraylist_pcps. A spinning image replaces the refresh menu
 * icon while a task runs; it needs final_menu, which is only set once onCreateOptionsMenu has run.
 */
package com.peldebex.sss;

import Custom_Calendar.EventDecorator;
import Custom_Calendar.HighlightWeekendsDecorator;
import Custom_Calendar.MySelectorDecorator;
import Custom_Calendar.OneDayDecorator;

import Global.Global_2;

import Tools.InternetConnection;
import Tools.MessageBox;
import Tools.Webservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Pcp extends AppCompatActivity implements OnDateSelectedListener,OnMonthChangedListener {

    /**
     * Draws the tapped day; onDateSelected moves it and forces a redraw.
     */
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
    @Bind(R.id.calendarView)
    MaterialCalendarView widget;
    /**
     * Formats with the device locale and is used only for the action bar title, never for the
     * request key.
     */
    private static final DateFormat FORMATTER = SimpleDateFormat.getDateInstance();
    Animation rotation;
    Menu final_menu;
    private EventDecorator eventDecorator = null;
     /**
      * Holds the "Mon-yyyy" key of the month being shown, so refresh asks for the same month; it
      * keeps this placeholder until onCreate replaces it.
      */
     String Current_month="Jan-0000";
    /**
     * Replaced only when a reply has status 1 and a non-empty data array; ShowEvents reads it, and
     * while it is still null that method's exception is caught and only printed.
     */
    ArrayList<HashMap<String, String>> arraylist_pcps;
    /**
     * Days that EventDecorator paints red; each parsed entry adds one day here.
     */
    ArrayList<CalendarDay> dates = new ArrayList<>();
    /**
     * The spinning refresh image; it stays null until StartRefresh first succeeds, so
     * StopRefresh's call on it is wrapped in a catch.
     */
    ImageView iv = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcp);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Fills widget from the layout, so this must run before any widget call below.
        ButterKnife.bind(this);
        // Used by the network check, the message boxes and the home Intent as the current context.
        Global_2.context=this;
        widget.setOnDateChangedListener(this);
        widget.setOnMonthChangedListener(this);
        Calendar calendar = Calendar.getInstance();
        widget.setSelectedDate(calendar.getTime());
        widget.addDecorators(new MySelectorDecorator(this),new HighlightWeekendsDecorator(),oneDayDecorator);
        String fulldate=FORMATTER.format(calendar.getTime());
        this.SetActionBar(fulldate);
        // Uses the US locale so the format has an English month abbreviation and a comma before
        // the year: "Mar 5, yyyy" gives "Mar" from the first three letters and the trimmed text
        // after the comma as year, forming "Mar-yyyy".
        fulldate=SimpleDateFormat.getDateInstance(DateFormat.DEFAULT, Locale.US).format(calendar.getTime());
        String month=fulldate.substring(0, 3);
        String year=fulldate.substring(fulldate.indexOf(",")+1);
        String[] pcp_month={month+"-"+year.trim()};
        Current_month=pcp_month[0];
        GetPcp getpcp=new GetPcp();
        getpcp.execute(pcp_month);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pcp, menu);
        // Kept so StartRefresh can put the spinner on the refresh item.
        final_menu=menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_home) {
            // Opens MainActivity_old with a slide transition and closes this screen.
            Intent intent = new Intent(Global_2.context, MainActivity_old.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right, R.anim.pull_in_left);
            finish();
            return true;
        }


        else if (id == R.id.action_refresh) {
            System.out.println("Pcp Current Month::"+Current_month);
            // Fetches Current_month again; a new task object is needed because an AsyncTask can
            // execute only once.
            GetPcp getpcp=new GetPcp();
            getpcp.execute(Current_month);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Moves the single-day highlight to the tapped date, and invalidateDecorators redraws the
        // calendar so the change appears.
        oneDayDecorator.setDate(date.getDate());
        widget.invalidateDecorators();
        System.out.println("Selected Date is :: "+date.getDate().toString());
        // Slot 1 of cal_date holds the tapped day itself as dd-MM-yyyy, which matches the
        // uploading_date format ShowEvents compares against.
        ShowEvents(cal_date(date.getDate().toString())[1]);
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        try
        {
            // Removes the old month's red markers before the new month's request adds a fresh
            // EventDecorator.
            widget.removeDecorator(eventDecorator);
            widget.setSelectedDate(date.getDate());
            String fulldate=FORMATTER.format(date.getDate()).toString();
            this.SetActionBar(fulldate);
            // Builds the key from the new month's date the same way onCreate does, so both paths
            // send the same "Mon-yyyy" form.
            fulldate=SimpleDateFormat.getDateInstance(DateFormat.DEFAULT, Locale.US).format(date.getCalendar().getTime());
            String month=fulldate.substring(0, 3);
            String year=fulldate.substring(fulldate.indexOf(",")+1);
            String[] pcp_month={month+"-"+year.trim()};
            Current_month=pcp_month[0];
            GetPcp getpcp=new GetPcp();
            getpcp.execute(pcp_month);
        }
        catch (Exception ex)
        {
            System.out.println(ex.toString());
        }

    }

    /**
     * Fetches one month's PCP list off the main thread; params[0] is the "Mon-yyyy" key and the
     * result is handled back on the main thread in onPostExecute.
     */
    public class GetPcp extends AsyncTask<String, Void,JSONObject> {
        /**
         * Starts as an empty object, so if the web call throws, doInBackground returns this empty
         * object and onPostExecute's length check skips it.
         */
        JSONObject Result=new JSONObject();
        int Netconnect=0;
        Handler handler = null;
        public void setHandler(Handler handler) {
            this.handler = handler;
        }
        @Override
        protected void onPreExecute() {
            // Stops any spinner still running from an earlier task before a new one is inflated.
            StopRefresh();
            StartRefresh();
        }
        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject object=null;
            try{
                // Only 1 leads to the web call; 0, 2 and any other value return null, and
                // onPostExecute shows a message for 0 and 2.
                Netconnect=InternetConnection.IsNetAvailable(Global_2.context);
                if(Netconnect==0){return object;}
                else if(Netconnect==2){return object;}
                else if(Netconnect==1){
                    String Enrollment= params[0];
                    Result = Webservice.GetPcps(Enrollment);
                    Log.e("PCPS", Result.toString());
                }
                else{return object;}
            }
            catch(Exception ex){
                Log.e("login", ex.toString());
            }
            // Reached only after the web call path, since every other branch has already returned
            // null.
            object=Result;
            return object;
        }
        @Override
        protected void onPostExecute(JSONObject Result) {
            try{
                // These branches read Netconnect, which doInBackground set on the worker thread
                // before this method runs.
                if(Netconnect==0){ MessageBox.ShowMessage(Global_2.context, "Internet Is Not Available......", "Internet Connection", 4); Global_2.StopProgressBar(Global_2.context);}
                else if(Netconnect==2){MessageBox.ShowMessage(Global_2.context, "Server is Busy, Try After Some Time.", "", 7); Global_2.StopProgressBar(Global_2.context);}
                else{
                    if(Result!=null && Result.length()>0){
                        String Status = Result.getString("status");
                        Result.getString("message");
                        // A status that is not a number throws here and is caught below, which
                        // skips the list update but still runs the finally block.
                        if(Integer.valueOf(Status)==0){
                            // nothing to show for this month
                        }
                        else if(Integer.valueOf(Status)==1){
                            if(Result!=null && Result.length()>0){
                                JSONArray jsonarraydata=Result.getJSONArray("data");
                                if(jsonarraydata.length()>0){
                                    // Starts a new list for this reply, so maps from an earlier
                                    // month are dropped here.
                                    arraylist_pcps=new ArrayList<>();
                                    for(int i=0;i<jsonarraydata.length();i++){
                                        JSONObject pcpdates=jsonarraydata.getJSONObject(i);
                                        BindDataInArrayList(pcpdates);
                                        Log.e("PcpDates", String.valueOf(i)+"");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception ex){
                Log.e("login", ex.toString());
            }
            finally {
                // Runs on every outcome, so the spinner stops and the markers are redrawn even
                // after an error or an empty reply.
                StopRefresh();
                try{
// Skips touching the calendar when the activity is being closed.
if(isFinishing()){return;}
                    // Builds the decorator over the whole dates list, so every day added by
                    // BindDataInArrayList is shown in red.
                    eventDecorator = new EventDecorator(Color.RED, dates);
                    widget.addDecorator(eventDecorator);
                }
        catch(Exception ex){
            Log.e("PCPs", ex.toString());
        }
            }
        }
        /**
         * Copies six fields of one data entry into a map; if any field is missing, the exception
         * is caught and that entry adds neither a map nor a red day.
         */
        public void BindDataInArrayList(JSONObject Result){
            try{
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("sno", Result.get("sno").toString());
                map.put("id", Result.get("id").toString());
                map.put("courses", Result.get("courses").toString());
                map.put("file_name", Result.get("file_name").toString());
                map.put("session_year", Result.get("session_year").toString());
                map.put("uploading_date", Result.get("uploading_date").toString());
                Log.e("pcps_hashmap", map.toString());
                arraylist_pcps.add(map);
                Highlightsdate(Result.get("uploading_date").toString());
            }
            catch(Exception ex){
                Log.e("arraylist_pcps", ex.toString());
            }
        }
    }
    // Adds a dd-MM-yyyy date to the dates highlighted on the calendar
    public void Highlightsdate(String date)
    {try{
        String[] parts =date.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        // The string is day-month-year, so parts[2] is the year and parts[0] the day; the month is
        // reduced by one to the zero-based index Calendar uses, so "05-03-yyyy" gives month index
        // 2.
        CalendarDay day= CalendarDay.from(Integer.valueOf(parts[2]), Integer.valueOf(parts[1])-1, Integer.valueOf(parts[0]));
         dates.add(day);
        calendar.add(Calendar.DATE, 2);}
        catch (Exception ex){
    System.out.println("Pcps::"+ex.toString());
}
    }
    // Returns {one month earlier, the date itself} as dd-MM-yyyy
    public String[] cal_date(String date)
    {
        // Returned unchanged if parsing fails.
        String[] finaldate={"00-00-0000","00-00-0000"};
        try
        {
            // Matches the layout produced by Date.toString, with its English day and month names.
            DateFormat format_read = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
            DateFormat format_write = new SimpleDateFormat("dd-MM-yyyy");

            // Expects the text of Date.toString, which is what onDateSelected passes in.
            Date cal_date = format_read.parse(date);
            format_read.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(cal_date);
            cal_date = calendar.getTime();
            finaldate[1]=format_write.format(cal_date);
            // Slot 0 is one calendar month earlier; Calendar clamps the day when the earlier month
            // is shorter.
            calendar.add(Calendar.MONTH,-1);
            cal_date=calendar.getTime();
            finaldate[0]=format_write.format(cal_date);
        }
        catch (Exception ex){
            System.out.println("Pcps Date::"+ex.toString());
        }
        return finaldate;
    }
    public void SetActionBar(String value){
        try{
            // getSupportActionBar can return null; the catch then only prints the error.
            getSupportActionBar().setTitle(value);
        }
        catch (Exception ex){
            System.out.println("Set Action Bar"+ex.toString());
        }
    }
    public void ShowEvents(String Selectdate){
try
{int sno=0;
    String result="";HashMap<String, String> map;String uploading_date="";String courses="";
    // Each uploading_date is compared as a parsed date, so an entry whose date fails to parse is
    // skipped without stopping the loop.
    for(int i=0;i<arraylist_pcps.size();i++){
        map=arraylist_pcps.get(i);
        uploading_date=map.get("uploading_date");
        courses =map.get("courses");
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date uploading_date1 = sdf.parse(uploading_date);
            Date Select_date2 = sdf.parse(Selectdate);
            System.out.println("Uploading Date"+sdf.format(uploading_date1)+"Courses::"+courses);
            System.out.println("Selected Date"+sdf.format(Select_date2));

            // Numbers each match; two courses A and B on the same day give "\n\n1:   A\n\n2:   B".
            if(uploading_date1.compareTo(Select_date2) == 0){
                sno++;
                result=result+"\n\n"+String.valueOf(sno)+":   "+courses;
            }
        }catch(ParseException ex){
            ex.printStackTrace();

        }

    }
    // An empty result means no entry matched the selected day.
    if (result.length()<=0){result="Any Pcp is Not Available";}
    MessageBox.ShowMessage(Global_2.context, result, "Pcp On " + Selectdate, 1);}
        catch (Exception ex)
        {
            System.out.println(ex.toString());
        }

    }
    public ImageView StartRefresh()
    {
        try
        {
            // Inflated with no parent because the image becomes the refresh item's action view,
            // which replaces its icon until a new view is set.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            iv = (ImageView) inflater.inflate(R.layout.iv_refresh, null);
            rotation= AnimationUtils.loadAnimation(this, R.anim.refresh);
            rotation.setRepeatCount(Animation.INFINITE);
            iv.startAnimation( rotation );
            MenuItem refresh= final_menu.findItem(R.id.action_refresh).setActionView(iv);
            refresh.setActionView(iv);
        } catch(
                Exception ex
                )
        {
            System.out.println(ex.toString());
        }
        return iv;
    }
    public void StopRefresh()
    {
        try
        {
            // Only stops the rotation; the image stays as the refresh item's action view.
            iv.clearAnimation();
        } catch(
                Exception ex
                )
        {
            System.out.println(ex.toString());
        }
    }


}
