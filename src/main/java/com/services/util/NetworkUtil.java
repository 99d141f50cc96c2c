/*
 * Two static helpers: fetchUrl performs a blocking HTTP GET and returns the body as a string or
 * null, and isOnline reports whether any network is in the connected state. CategoriesFragment
 * checks isOnline first and runs fetchUrl inside an AsyncTask's background step, keeping the
 * blocking call off the main thread.
 */
package com.services.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtil {

    public static String fetchUrl(String theUrl) {

        HttpURLConnection connection=null;
        String content =null;
        try {
            // The "server.origin" setting, when set, sends the whole request to that origin.
            String origin = System.getProperty("server.origin");
            // With the property set, the target URL is form-encoded and appended to the origin
            // after "/?u="; without it the URL is used unchanged.
            final URL url = new URL(origin == null ? theUrl : origin + "/?u=" + java.net.URLEncoder.encode(theUrl, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            // Any status other than 200 leaves content null, the same result as an exception, so
            // callers cannot tell the two apart.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                final InputStream inputStream = connection.getInputStream();
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int next = 0;
                // Reads one byte per call until end of stream; the collected bytes are decoded
                // with the platform default charset.
                while ((next = inputStream.read()) != -1) {
                    byteArrayOutputStream.write(next);
                }
                final byte[] bytes = byteArrayOutputStream.toByteArray();
                content = new String(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Runs on every path once a connection object exists, including after exceptions.
            if (connection != null)
            connection.disconnect();
        }
        return content;
    }

    public static boolean isOnline(Context activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        if(netInfo!=null)

            for (NetworkInfo ni : netInfo) {

                // Returns true at the first connected network; no connected network, or a null
                // array, gives false.
                if (ni.getState() == NetworkInfo.State.CONNECTED) return true;
            }
        return false;

    }
}
