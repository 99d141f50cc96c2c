package com.services.util;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.services.database.TypeDbHelper;

/**
 * Initializes the ads SDK for the whole app with the app id kept by TypeDbHelper.
 */
public class AppInitializer {
    public static void initialize(Context context) {
        MobileAds.initialize(context, new TypeDbHelper(context).getIdByType("ID"));
    }
}
