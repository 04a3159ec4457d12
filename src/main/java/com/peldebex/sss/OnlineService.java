/*
 * Shows the page named by the "Link" intent extra in an in-app WebView. It loads the page only
 * after the Online_service task reports back through this activity's handler. onCreate opens
 * Global_2's loading dialog and starts that task; a true result configures and loads the WebView,
 * and anything else just closes the dialog. MyWebViewClient reopens the dialog for each followed
 * link, queues the link with DownloadManager, loads it in the same view, and closes the dialog
 * when a page finishes.
 */
package com.peldebex.sss;

import Global.Global_2;

import android.app.DownloadManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import asyntask.Online_service;

import java.io.File;

public class OnlineService extends AppCompatActivity {
    WebView onlineservice_webView;
    /**
     * Created on the main thread, so handleMessage runs there and can touch the WebView directly.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            try
            {
                // A null or non-Boolean msg.obj throws here or on the next line; the catch prints
                // it and the loading dialog stays open.
                Boolean result = (Boolean)msg.obj;
                if(result)
                {
                    Load_page();
                }
                else
                {   Global_2.onlineservice_LoadingDialogBox_cancel();  }
            }
            catch (Exception ex)
            {   System.out.println("Feedback_New: " + ex.toString()); }
        }
    };
    /**
     * Null if the starting intent carries no "Link" extra.
     */
    String Onlineervice_url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_service);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // Set before the loading dialog is opened just below, so Global_2's dialog calls use this
        // activity.
        Global_2.context = this;
        Onlineervice_url = getIntent().getStringExtra("Link");

        Global_2.onlineservice_LoadingDialogBox();
        // Load_page only runs when the handler receives true, which Online_service sends.
        onlineservice_webView = (WebView)findViewById(R.id.onlineservice_webview);
        Online_service online_service = new Online_service();
        online_service.setHandler(handler);
        // Runs asynchronously; onCreate returns while the dialog is showing.
        online_service.execute();

    }
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_onlineservice, menu);
        return true;
    }
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Home is consumed with no further action.
        if (id == R.id.action_home)
        { return true;      }
        return super.onOptionsItemSelected(item);
    }
    public void Load_page()
    {

        try
        {
            WebSettings wbset;
            wbset = onlineservice_webView.getSettings();
            wbset.setJavaScriptEnabled(true);
            wbset.setLoadsImagesAutomatically(true);
            onlineservice_webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            onlineservice_webView.setWebViewClient(new MyWebViewClient());
            onlineservice_webView.getSettings().setBuiltInZoomControls(true);
            onlineservice_webView.getSettings().setJavaScriptEnabled(true);
            onlineservice_webView.getSettings().setLoadsImagesAutomatically(true);
            onlineservice_webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Hardware layer on KitKat and later, software layer on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            { onlineservice_webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);}
            else
            { onlineservice_webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);}
            // No cache is used, so each load goes to the network.
            onlineservice_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            onlineservice_webView.loadUrl(Onlineervice_url);
        }
        catch (Exception e)
        {
            System.out.println("Load Page::" + e.toString()); }


    }
    private class MyWebViewClient extends WebViewClient
    {
        // Every followed link is also queued for download into a folder named after the package
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {



            Global_2.onlineservice_LoadingDialogBox();
            try
            {   int iStartIndex = 0;
                int iEndIndex = 0;
                String ext = "";
                iEndIndex = url.length();
                iStartIndex = url.length()-3;
                ext = url.substring(iStartIndex,iEndIndex);
                DownloadManager mgr = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // The folder is named after the package, sits at the root of external storage, and
                // is created one level deep if absent.
                File direct = new File(Environment.getExternalStorageDirectory(),getPackageName());
                if (!direct.exists()) {direct.mkdir() ;}
                Uri      downloadUri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                File myFile =  new File(direct, downloadUri.getLastPathSegment());
                // The download is queued only when the resolved file lies inside that folder; a
                // last segment such as ".." resolves to its parent and is skipped.
                if (myFile.getCanonicalPath().startsWith(direct.getCanonicalPath() + File.separator))
                {
                    Uri myPath = Uri.fromFile(myFile);
                    request.setDestinationUri(myPath);
                    mgr.enqueue(request);
                }
                request = null;
                downloadUri = null;
                mgr = null;
                Log.e("Online Service_ex",ext);

            }
            catch (Exception ex)
            {   Log.e("Online Service",ex.toString());  }
            // Whatever happened above, the link is loaded in this WebView, and returning true
            // keeps it from being handed to another app.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon)
        {   }

        /**
         * Closes the dialog opened in onCreate or by the last followed link.
         */
        @Override
        public void onPageFinished(WebView view, String url)
        { Global_2.onlineservice_LoadingDialogBox_cancel(); }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        { handler.cancel(); }
    }
}
