package com.peldebex.sss;

import Global.Global_2;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.VideoView;

import asyntask.Video_Play;

/**
 * Plays a video in the layout's VideoView. Loading and playback are handed to the Video_Play async
 * task, which receives the view itself.
 */
public class VideoPlayer extends AppCompatActivity {


    //Defining Variables
    ProgressDialog pDialog;
    VideoView videoview;
    String VideoURL="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // Global Context.
        Global_2.context=this;

            try {
                //Getting the reference for the videoview
                videoview = (VideoView) findViewById(R.id.VideoView);

                // Create object of Video_Play class and execute asynctask for playing video
                new Video_Play().execute(videoview);

            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }




    }// Main End
}
