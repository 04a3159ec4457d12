/*
 * Plays the how-to-use video in a given VideoView after a connection check. onPreExecute shows a
 * buffering dialog that cannot be cancelled, and doInBackground stores the view and asks
 * InternetConnection for a code. For codes 0 and 2, onPostExecute shows a warning. Otherwise it
 * attaches a MediaController, loads Global_2.HOWTOUSEAPP_VIDEO and starts playback once the player
 * is prepared.
 */
package asyntask;

import Global.Global_2;

import Tools.InternetConnection;
import Tools.MessageBox;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Video_Play extends AsyncTask<VideoView, Void, JSONObject> {
    ProgressDialog pDialog;
    VideoView videoview;
    String Status = "0";
    String Message = "";
    String Progressbartitle = "";
    int taskid = 0;
    JSONObject Result = new JSONObject();
    String studentinfo;
    ArrayList<HashMap<String, String>> arraylist_studentinfo;
    int Netconnect = 0;
    Handler handler = null;
    String Messagebox_heading = "";

    public void setHandler(Handler h) {
        handler = h;
    }

    @Override
    protected void onPreExecute() {
        try {
            pDialog = new ProgressDialog(Global_2.context);
            pDialog.setTitle("How To Use App");
            pDialog.setMessage("Buffering...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        } catch (Exception e) {
            Log.e("Video_play_asyn", e.toString());
        }
    }

    @Override
    protected JSONObject doInBackground(VideoView... params) {
        JSONObject returnjson = null;
        try {
            videoview = params[0];
            Netconnect = InternetConnection.IsNetAvailable(Global_2.context);
            if (Netconnect == 0) {

            } else if (Netconnect == 2) {

            } else if (Netconnect == 1) {

                Log.e("Video_play",Result.toString());
                returnjson = Result;

            }

        } catch (Exception e) {
            Log.e("Video_play", e.toString());
            returnjson = Result;
        }
        return returnjson;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        try {
            // Codes 0 and 2 show a message; every other code, including 1, goes on to playback.
            if (Netconnect == 0) {
                MessageBox.ShowMessage(Global_2.context, "Please Check Your Internet Connection......", Messagebox_heading, 7);
                pDialog.dismiss();
            } else if (Netconnect == 2) {
                MessageBox.ShowMessage(Global_2.context, "Server is Busy, Try After Some Time.", Messagebox_heading, 7);
                pDialog.dismiss();
            } else {
                try {
                    MediaController mediacontroller = new MediaController(
                            Global_2.context);
                    mediacontroller.setAnchorView(videoview);

                    Uri video = Uri.parse(Global_2.HOWTOUSEAPP_VIDEO);

                    videoview.setMediaController(mediacontroller);
                    videoview.setVideoURI(video);

                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }

                // If setting the URI failed above, that error is only logged and these lines still
                // run. start is deferred to the prepared callback, which fires once the media has
                // loaded.
                videoview.requestFocus();

                videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        videoview.start();
                    }
                });
            }

        } catch (Exception e) {
            Log.e("Video_play", e.toString());
        } finally {
            // Runs on every path, so the dialog also closes after playback setup and when setup
            // throws.
            pDialog.dismiss();

        }
    }

}
