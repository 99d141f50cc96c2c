/*
 * Splash screen that plays an animation on an image and a text while, if the device is online, a
 * background task fetches a JSON config and stores three ad ids from it in the local database. The
 * request URL is a deciphered string with the app's package name appended. When the animation
 * ends, the screen opens AdHelper and finishes, without waiting for the fetch. The task reads and
 * writes through the database field that onCreate sets up, so that field must exist before the
 * task runs. When offline, a toast is shown and nothing is fetched.
 */
package com.brivilix.newapp;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sdsmdg.tastytoast.TastyToast;
import com.services.database.TypeDbHelper;
import com.services.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class _23987assaa48a5f4f571365edaa extends AppCompatActivity {

    /**
     * Set in onCreate from the application context and appended to the config URL; being static,
     * it keeps its value after this activity finishes.
     */
    public static String packageName;
    ImageView splashImage;
    TextView splashText;
    StringCipher cipher = new StringCipher();
    TypeDbHelper database;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrnspl);
        packageName = this.getApplicationContext().getPackageName();
        // Assigned before the task starts, because the task's onPostExecute inserts rows through
        // this field.
        database = new TypeDbHelper(this.getApplicationContext());
        splashImage = findViewById(R.id.imageView);
        splashText = findViewById(R.id.txt_splash);

        
        if (NetworkUtil.isOnline(this)) {
			BannerConfigTask bannerConfigTask = new BannerConfigTask();
			// The whole URL is passed as the task's only argument, which doInBackground reads as
			// url[0].
			bannerConfigTask.execute(new String[]{cipher.decrypt("\u0210\u0232\u0250\u0260\u0176\u01ba\u0148\u01e2\u0216\u01dc\u01da\u01c8\u026a\u0208\u0194\u01b4\u014a\u01de\u01f6\u01fe\u01b6\u021a\u0238\u0264\u01da\u01e2\u022c\u0206\u0228\u01f8\u01ca\u0240\u01bc\u0230\u0106\u01e8\u01b4\u01de\u017c\u01d0\u01e8\u022a\u0264\u0202\u01a2\u01c8\u0196\u0224\u01da\u0172\u024e\u01c6\u0242\u01e6\u0234\u0174\u017a", "_assaa48a5f4f571365e_") + packageName});
        }
        else{
            TastyToast.makeText(this, getString(R.string.conne_msg1), Toast.LENGTH_LONG, 3);
        }

        // One Animation object drives both views, so the single listener below fires once when
        // both end.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.animasi);
        splashImage.startAnimation(anim);
        splashText.startAnimation(anim);
        
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                // Navigation does not depend on the fetch, so the task may finish after this
                // activity has called finish() and still insert rows and show toasts using it.
                Intent intent = new Intent(getApplicationContext(), AdHelper.class);
			    startActivity(intent);
                finish();
            }
        });
    }

    // Fetches the remote config and stores its ad ids in the local database
    @SuppressLint("StaticFieldLeak")
    private class BannerConfigTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            // Runs off the main thread; the returned text is handed to onPostExecute on the main
            // thread.
            return NetworkUtil.fetchUrl(url[0]);
        }
        @Override
        protected void onPostExecute(String jsonData) {
            super.onPostExecute(jsonData);

            // A null or empty response only shows a toast, and no rows are written.
            if (jsonData == null || jsonData.length() == 0) {
                TastyToast.makeText(_23987assaa48a5f4f571365edaa.this, getString(R.string.nodata), Toast.LENGTH_LONG, 3);
                return;
            }

            try {
                // Expects an object whose "HOTMOV" object holds an "ikeh" array; only the first
                // element of that array is read.
                JSONArray messages = new JSONObject(jsonData).getJSONObject("HOTMOV").getJSONArray("ikeh");
                JSONObject message = messages.getJSONObject(0);
                ContentValues param = new ContentValues();
                // Each of the three rows pairs a type name in Tipe with its id in IDIkeh, in the
                // order BANNER, INTERSTITIAL, ID.
                param.put("Tipe", "BANNER"); param.put("IDIkeh", message.getString("BANNER"));
                database.insertRow("ikehza", param, null);
                param = new ContentValues();
                param.put("Tipe", "INTERSTITIAL"); param.put("IDIkeh", message.getString("INTERSTITIAL"));
                database.insertRow("ikehza", param, null);
                param = new ContentValues();
                param.put("Tipe", "ID"); param.put("IDIkeh", message.getString("ID"));
                database.insertRow("ikehza", param, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
