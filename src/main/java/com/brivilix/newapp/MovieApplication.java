/*
 * Application subclass that stores itself in a static field when constructed, and at startup reads
 * the INTERSTITIAL ad id from TypeDbHelper and runs AppInitializer with the application context.
 */
package com.brivilix.newapp;

import android.app.Application;

import com.services.database.TypeDbHelper;
import com.services.util.AppInitializer;

public class MovieApplication extends Application {

    private static MovieApplication instance;
    public MovieApplication() {
        instance = this;
    }

    public String appName = "moviestream";
    TypeDbHelper settings;
    private String interstitialId;

    @Override
    public void onCreate() {
        super.onCreate();
        settings = new TypeDbHelper(getApplicationContext());
        interstitialId = settings.getIdByType("INTERSTITIAL");
        AppInitializer.initialize(getApplicationContext());
    }
}
