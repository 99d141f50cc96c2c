/*
 * Shows the app's privacy policy. When online, onCreate starts a PrivacyTask on a decrypted URL
 * with the package name appended. The task fetches on a background thread, then on the UI thread
 * takes the "app_privacy_policy" string from the "HOTMOV" array, and showPolicy wraps it in an
 * HTML page that uses a bundled font before loading it into the WebView. An empty response shows a
 * toast instead, and Back and Up both return to AdHelper.
 */
package com.brivilix.newapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.services.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyActivity extends AppCompatActivity {
    /**
     * Uses a different key from ChannelListActivity's decoder calls.
     */
    StringCipher decoder = new StringCipher();

    ProgressBar progressBar;
    WebView webView;

    /**
     * Static and set in onCreate; it is separate from ChannelListActivity.packageName and is
     * appended to the request URL.
     */
    public static String packageName;
    /**
     * Set only by parseResponse; if the array is empty, or parsing fails before the first element,
     * it is still null when showPolicy runs.
     */
    String policyHtml;
    @SuppressLint("StaticFieldLeak")
    private class PrivacyTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
        @Override
        protected String doInBackground(String... strings) {
            return fetchData(strings);
        }
        @Override
        protected void onPostExecute(String s) {
            parseResponse(s);
        }
        protected String fetchData(String... uri) {
            return NetworkUtil.fetchUrl(uri[0]);
        }
        protected void parseResponse(String response) {
            // Reaches AsyncTask's own onPostExecute, not the override above, so it does not
            // recurse.
            super.onPostExecute(response);
            // The WebView becomes visible before the body is checked, so after a failed fetch it
            // stays visible with nothing loaded, next to the toast.
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (response != null && response.length() != 0) {
                try {
                    JSONObject jsob = new JSONObject(response);
                    JSONArray dataJsonArr = jsob.getJSONArray("HOTMOV");
                    // Each element overwrites policyHtml, so only the last one counts; with three
                    // elements, the third element's policy is the one shown.
                    for (int i = 0; i < dataJsonArr.length(); i++) {
                        JSONObject movieObj = dataJsonArr.getJSONObject(i);
                        policyHtml = movieObj.getString("app_privacy_policy");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, with whatever policyHtml held when parsing
                // stopped; with no policy read at all, the nodata toast is shown instead.
                if (policyHtml != null) showPolicy(); else showToast(getString(R.string.nodata));
            } else showToast(getString(R.string.nodata));
        }
    }

    private void showPolicy(){
        // The style block loads the font from a file in the app's assets and sets grey, justified
        // text; the fetched HTML is inserted into the body as it is.
        String cusFont = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/fofo.ttf\")}body{font-family: MyFont;color: #525252;text-align:justify}</style></head><body>";
        String html = cusFont + policyHtml + "</body></html>";
        // With a null base URL the page is loaded as about:blank, and the history URL is also
        // null.
        webView.loadDataWithBaseURL(null, html, "text/html;charset=UTF-8","utf-8",null);
    }
    public void showToast(String data){
        Toast.makeText(this, data, Toast.LENGTH_LONG).show();
    }
    @Override
    public void onBackPressed() {
        Intent back = new Intent(PrivacyActivity.this, AdHelper.class);
        // Unlike ChannelListActivity, SINGLE_TOP is added, so an AdHelper left on top after
        // clearing gets onNewIntent instead of being created again.
        back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.priact);
        packageName = getApplicationContext().getPackageName();
        Toolbar toolbar =  findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_privacy));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        // When offline nothing is fetched, and the spinner and WebView stay as the layout declares
        // them.
        if (NetworkUtil.isOnline(this)) {
            new PrivacyTask().execute(decoder.decrypt("\u01b8\u0232\u0230\u023c\u019a\u015c\u01a4\u0236\u01c2\u01e0\u0174\u01ce\u020c\u0264\u018c\u0214\u01aa\u0234\u0272\u0198\u01bc\u0220\u01e4\u01ec\u015a\u018e\u01d8\u0264\u021e\u01f8\u0226\u0236\u023a\u01c8\u0160\u023e\u01c0\u01e6\u0176\u01c6\u018e\u0238\u0200\u0250\u01ec\u022c\u0230\u01b8\u0236\u01ea\u0182\u0150\u014a\u01e0\u01dc\u01c8\u01ea\u0278\u026a\u020a\u023a\u01b6\u01c0", "3acas2bb77377c")+packageName);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar Up button takes the same path as Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
