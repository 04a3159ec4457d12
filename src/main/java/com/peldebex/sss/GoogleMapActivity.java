/*
 * Loads a fixed map search page in a full-screen WebView with JavaScript enabled, built in code
 * without a layout file.
 */
package com.peldebex.sss;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The school's location on a map page.
 */
public class GoogleMapActivity extends Activity {
    static final String MAP_URL = "https://maps.google.com/maps?q=School+of+Open+Learning";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(MAP_URL);
    }
}
