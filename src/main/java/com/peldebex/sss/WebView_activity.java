/*
 * Loads the URL passed in the "webview_URL" extra into an embedded WebView with JavaScript on. A
 * custom client shows a progress bar while a page loads and hides it when the page finishes. It
 * also refuses pages with certificate errors. The hardware Back key steps back through the page
 * history first; onBackPressed opens MainActivity.
 */
package com.peldebex.sss;

import Global.Global_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class WebView_activity extends Activity {

	private WebView mWebView;
	private ProgressBar progressBar;
	private String final_url="";
	/**
	 * Static, so one count is shared by every instance: each client construction adds one, and
	 * each finished page takes one away.
	 */
	static int flag=0;

	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		Global_2.context=this;

		// getExtras() is read without a check, so this screen expects to be started with that
		// extra set.
		final_url=getIntent().getExtras().getString("webview_URL");
		mWebView = (WebView) findViewById(R.id.WebView_webview);
		progressBar=(ProgressBar) findViewById(R.id.web_progressbar);

		try{

			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.loadUrl(final_url);
			Log.e("WebView_activity",final_url);
			mWebView.setWebViewClient(new HelloWebViewClient());

   		}catch(Exception ex){
			Log.e("WebView",ex.toString());
		}



	} // end of oncreate function

	private class HelloWebViewClient extends WebViewClient {
		HelloWebViewClient(){
			flag++;
			Log.e("flag",String.valueOf(flag));
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {    
			// Cancelling makes the WebView stop loading any page whose certificate fails, with no
			// prompt to the user.
			handler.cancel();
		} //onReceivedSslError Function

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);

		} // onPageStarted end.

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {

			// Returns true only for a URL equal to the start URL, ignoring case; that URL is
			// reloaded explicitly here. Any other URL returns false, and the WebView loads it
			// itself.
			Boolean urlflag=url.equalsIgnoreCase(final_url);
			Log.e("urlflag",String.valueOf(urlflag));

			if(urlflag){
				webView.loadUrl(url);
				return urlflag;
			}

			return urlflag;

		}// shouldOverrideUrlLoading End

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			progressBar.setVisibility(View.INVISIBLE);

			flag--;
		} // onPageFinished End.
	}// HelloWebViewClient End.


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves through the WebView history while there is any; only after that does the key
		// reach the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}// onKeyDown End.


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu_main; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}// onCreateOptionsMenu end.

	@Override
	public void onBackPressed() {
		// This does not call super, so the activity is not finished; MainActivity is started on
		// top of it with the push-out animation.
		Intent i = new Intent(Global_2.context, MainActivity.class);
		Global_2.context.startActivity(i);
		((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
	} // onBackPressed end.




}
