/*
 * Full-screen activity that opens the URL passed in the "url" extra in a WebView with JavaScript
 * and DOM storage turned on.
 */
package com.brivilix.newapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends Activity {

    private String url;
    private WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the layout is drawn without the status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.viewview);

        Intent in = this.getIntent();
        // Read once from the intent; a missing extra leaves it null, and that value goes straight
        // to loadUrl.
        url = in.getStringExtra("url");
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        // File URLs may not read other file URLs or other origins, while plain file and content
        // access stay allowed.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setSupportMultipleWindows(false);

        // A plain WebViewClient keeps link navigation, new-window links included, inside this
        // WebView instead of passing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
