/*
 * Shows a fixed social-network search page in a full-screen WebView created in code, with no
 * layout file.
 */
package com.peldebex.sss;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The school's Facebook page.
 */
public class FacebookSOL extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("https://m.facebook.com/search/top?q=School%20of%20Open%20Learning");
    }
}
