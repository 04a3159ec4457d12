/*
 * Fetches one document over HTTP and opens it in ShowPdf. The constructor shows a progress dialog
 * and starts DownloadingTask at once, so it must run on the UI thread. doInBackground performs a
 * GET and hands the response stream, roll number and id to Global_2.CreateDocumentFile, storing
 * the returned File in mypath; onPostExecute checks mypath to open the viewer or show a failure
 * toast. SaveFileInDownloadFolder is a separate route that queues the URL with the system
 * DownloadManager.
 */
package Global;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.peldebex.sss.ShowPdf;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {

    private Context context;
    private String mainUrl = "http://admissions.example/admission/";
    private String downloadUrl = "", downloadFileName = "";
    private String Sol_Rollno = "";
    private int id = 0;
    private static final String TAG = "Download Task";
    ProgressDialog pd;

    public DownloadTask(Context context, String downloadUrl, String Sol_Rollno, int id) {
        this.context = context;

        this.downloadUrl = downloadUrl;
        this.Sol_Rollno = Sol_Rollno;
        this.id = id;

        // Strips the mainUrl prefix, so mainUrl followed by "a/b.pdf" gives "a/b.pdf"; a URL
        // without that prefix is kept whole.
        downloadFileName = downloadUrl.replace(mainUrl, "");
        Log.e(TAG, downloadUrl);
        pd = new ProgressDialog(context);
        pd.setMessage("Downloading");
        pd.show();
        //Start Downloading Task
        new DownloadingTask().execute();
    }

    /**
     * Queues the URL with DownloadManager, which downloads on its own and saves to the public
     * Downloads folder under the fixed name Test.pdf whatever the URL is; the folder is created
     * first if absent. The notification and media-scan settings are applied only from Honeycomb
     * on.
     */
    public void SaveFileInDownloadFolder(String URL) {
        File mydownload;
        try {
            mydownload = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "");
            if (!mydownload.exists()) {
                mydownload.mkdir();
            }

            DownloadManager downloadmanager;
            Uri uri = Uri.parse(URL);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Test.pdf");
            downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadmanager.enqueue(request);
        } catch (Exception ex) {
            Log.e("FileInDownloadFolder", ex.toString());
        }

    }

    /**
     * Written by doInBackground and read in onPostExecute; null tells the UI step that the
     * download failed.
     */
    File mypath;

    private class DownloadingTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // A File here means CreateDocumentFile returned normally; File is Serializable, so
                // the intent carries it under the key Path for ShowPdf.
                if (mypath != null) {
                    Toast.makeText(context, "Download Completed", Toast.LENGTH_LONG).show();
                    Log.e(TAG, mypath.toString());
                    pd.hide();
                    try {
                        /*****Using Local Pdf Viewer CODE*********/
                        Intent intent = new Intent(context, ShowPdf.class);
                        intent.putExtra("Path", mypath);
                        context.startActivity(intent);
                    } catch (Exception ex) {
                        Log.e("Error", ex.toString());
                    }

                } else {
                    Toast.makeText(context, "Download Failed ! Please Try Again..", Toast.LENGTH_LONG).show();
                    Log.e(TAG, "Download Failed");
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Download Failed ! Please Try Again..", Toast.LENGTH_LONG).show();
                Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());

            } finally {
                // Runs on every outcome, so the dialog and the shared progress bar are cleared
                // even when opening the viewer fails.
                pd.dismiss();
                Global_2.StopProgressBar(context);
            }

            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                URL url = new URL(downloadUrl);//Create Download URl
                HttpURLConnection c = (HttpURLConnection) url.openConnection();//Open Url Connection
                c.setRequestMethod("GET");//Set Request Method to "GET" since we are getting data
                c.connect();//connect the URL Connection

                //If Connection response is not OK then show Logs
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Server returned HTTP " + c.getResponseCode()
                            + " " + c.getResponseMessage());

                }

                // Reached even after a non-OK status, which is only logged; for an error status
                // getInputStream throws, so the catch sets mypath to null and onPostExecute shows
                // the failure toast.
                mypath = Global_2.CreateDocumentFile(Sol_Rollno, id, c.getInputStream());

            } catch (Exception e) {

                e.printStackTrace();
                mypath = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
            }

            return null;
        }
    }

}
