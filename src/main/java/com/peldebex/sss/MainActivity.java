/*
 * Home screen that sets up the toolbar, the navigation drawer with its RecyclerView menu and a
 * tabbed ViewPager, then fills the drawer header with the stored photo and the course and name
 * from the local database. onStart replaces Global_2.db with a new Local_Database and opens the
 * drawer each time the screen becomes visible. onResume, which follows onStart, starts the image
 * download and GetStudentInfo tasks only when the database reports the device as registered. Every
 * options-menu selection toggles the drawer.
 */
package com.peldebex.sss;

import Database.Local_Database;

import Global.CustomAdapter;
import Global.DataModel;
import Global.Global_2;
import Global.Nav_Recycler_Data;
import Global.NavigationOnClickListener;

import ImageLoader.ImageDownloder;

import Tools.CirrcularFabButton;
import Tools.NavigationDrawer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import asyntask.GetStudentInfo;

import com.peldebex.sss.API.MyPagerAdapter;
import com.peldebex.sss.API.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity {
    Toolbar toolbar;
    NavigationDrawer navigationDrawer;
    RecyclerView recyclerView;
    /**
     * Adapter, layout manager, data list, click listener and pager are static, so a new instance
     * of this screen overwrites the values left by an earlier one.
     */
    private static RecyclerView.Adapter adapter;
    private static RecyclerView.LayoutManager layoutManager;

    private static ArrayList<DataModel> data;
    public static NavigationOnClickListener myonClickListener;
    public static ViewPager PagerView;
    private SlidingTabLayout TabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Set first because the view lookups here and in SetupNavigationDrawer go through
        // Global_2.context rather than this.
        Global_2.context = this;
        try {
            toolbar = (Toolbar) findViewById(R.id.app_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // Runs after setSupportActionBar because the drawer setup is handed the toolbar found
            // above.
            SetupNavigationDrawer();
        } catch (Exception ex) {
            Log.e("On Create Exception", ex.toString());
        }
        try {
            View Img_student = ((Activity) Global_2.context).findViewById(R.id.img_student);
            String Apppath = ImageDownloder.GetAppPath(Global_2.context);
            ImageDownloder.LoadImageInternal(Apppath, Img_student);
            TextView Txt_studentCourse = (TextView) ((Activity) Global_2.context).findViewById(R.id.Nav_Txt_studentCourse);
            TextView Txt_studentName = (TextView) ((Activity) Global_2.context).findViewById(R.id.Nav_Txt_studentName);
            HashMap<String, String> hashMap_student=new HashMap<String, String>();
            // The header reads the keys "Course_Name" and "Student_Name"; an absent key sets the
            // TextView to null text.
            hashMap_student=Global_2.db.GetStudentInfo();
            String Student_course=hashMap_student.get("Course_Name");
            String Student_name=hashMap_student.get("Student_Name");
            Txt_studentCourse.setText(Student_course);
            Txt_studentName.setText(Student_name);
        } catch (Exception ex) {
            Log.e("LoadImageInternal", ex.toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so any menu item toggles the drawer.
        item.getItemId();
        if (Tools.NavigationDrawer.mdrawerlayout.isDrawerOpen(Gravity.START)) {
            Tools.NavigationDrawer.mdrawerlayout.closeDrawers();
        } else {
            Tools.NavigationDrawer.mdrawerlayout.openDrawer(Gravity.START);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // onResume runs on every return to this screen, so both tasks start again each time
            // while the device is registered.
            if (Global_2.db.IsDeviceRegistered()) {
                new asyntask.ImageDownloder().execute();
                new GetStudentInfo().execute();
            }
        } catch (Exception ex) {
            Log.e("On Create Exception", ex.toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // A new database object is created on every onStart and shared with other code through
            // Global_2.db.
            Global_2.db = new Local_Database(Global_2.context);
            CirrcularFabButton.ShowFabButton(Global_2.context);
            Global_2.Nav_haveyouforgotten_InIt();
            // Opens the drawer every time the screen starts; the menu handler closes it again.
            Tools.NavigationDrawer.mdrawerlayout.openDrawer(Gravity.START);
        } catch (Exception ex) {
            Log.e("CirrcularFabButton", ex.toString());
        }
    }

    public void SetupNavigationDrawer() {
        try {
            navigationDrawer = (NavigationDrawer) getSupportFragmentManager().findFragmentById(R.id.main_nav_drawer);
            navigationDrawer.setup((android.support.v4.widget.DrawerLayout) findViewById(R.id.main_drawer_layout), toolbar);
            // Global_2.context was set to this activity in onCreate, so this finds the list inside
            // this screen's layout.
            recyclerView = (RecyclerView) ((Activity) Global_2.context).findViewById(R.id.main_recycler_view);
            myonClickListener = new NavigationOnClickListener(this);

            // An empty icon array is passed, so the pager adapter gets no tab icons.
            int[] tab_icons = {};
            PagerView = (ViewPager) findViewById(R.id.main_PagerView);
            PagerView.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), tab_icons));
            TabLayout = (SlidingTabLayout) findViewById(R.id.main_TabLayout);
            TabLayout.setDistributeEvenly(true);
            // Tab setup has its own catch so that a failure here still lets the drawer list below
            // be built.
            try {
                TabLayout.setCustomTabView(R.layout.custom_tab_view, R.id.tab_txt);
                TabLayout.setViewPager(PagerView);
            } catch (Exception ex) {
                Log.e("Tab Layout", ex.toString());
            }
            try {
                recyclerView.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(Global_2.context);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                data = new ArrayList<DataModel>();
                // The three Nav_Recycler_Data arrays are read with the same index, so
                // drawable_Array and value_Id need at least as many entries as value_Array;
                // shorter arrays throw here and the list is left without an adapter.
                for (int i = 0; i < Nav_Recycler_Data.value_Array.length; i++) {
                    data.add(new DataModel(
                            Nav_Recycler_Data.value_Array[i],
                            Nav_Recycler_Data.drawable_Array[i],
                            Nav_Recycler_Data.value_Id[i]
                    ));
                }
                adapter = new CustomAdapter(data);
                recyclerView.setAdapter(adapter);
            } catch (Exception ex) {
                Log.e("Recycler View", ex.toString());
            }
        } catch (Exception ex) {
            Log.e("SetupNavigationDrawer", ex.toString());
        }
    }
}
