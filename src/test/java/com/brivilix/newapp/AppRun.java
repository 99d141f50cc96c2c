package com.brivilix.newapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import server.StubServer;

import java.util.concurrent.Callable;

/** Test helper: runs the main looper until a condition holds, and follows started activities. */
public class AppRun {
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            Thread.sleep(20);
        }
    }

    /** Takes every network of the device offline. */
    public static void offline(Context context) {
        for (NetworkInfo network : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /** Starts the activity that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Keeps the stub server up, with the app's server setting pointed at it, around each test. */
    public static class Server extends ExternalResource {
        private StubServer server;

        @Override
        protected void before() throws Throwable {
            server = StubServer.start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }
}
