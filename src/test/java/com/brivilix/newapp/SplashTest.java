/*
 * Runs the splash activity three ways: with the stub server up, where it stores the ID, banner and
 * interstitial ids in TypeDbHelper and opens AdHelper; offline, where it shows the connection
 * toast, finishes and stores no banner id; and with the server origin pointed elsewhere, where it
 * shows the no-data toast.
 */
package com.brivilix.newapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.services.database.TypeDbHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    @Test
    public void splashStoresTheAdIdsAndOpensHome() throws Exception {
        final _23987assaa48a5f4f571365edaa splash = Robolectric.buildActivity(_23987assaa48a5f4f571365edaa.class).setup().get();
        final TypeDbHelper db = new TypeDbHelper(splash);
        // Both must hold: finishing alone does not show that the ids were stored.
        AppRun.until(() -> splash.isFinishing() && !db.getIdByType("ID").isEmpty());
        assertEquals("banner-unit-1", db.getIdByType("BANNER"));
        assertEquals("interstitial-unit-1", db.getIdByType("INTERSTITIAL"));
        assertEquals(AdHelper.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheToastAndStoresNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.offline(app);
        final _23987assaa48a5f4f571365edaa splash = Robolectric.buildActivity(_23987assaa48a5f4f571365edaa.class).setup().get();
        // Checked right after setup with no wait, so the connection check happens as the activity
        // starts.
        assertEquals(app.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
        AppRun.until(() -> splash.isFinishing());
        assertEquals("", new TypeDbHelper(app).getIdByType("BANNER"));
    }

    @Test
    public void emptyReplyShowsNoData() throws Exception {
        // Sets the server.origin system property before the splash starts, so its request goes to
        // that address.
        System.setProperty("server.origin", "http://127.0.0.1:1");
        final _23987assaa48a5f4f571365edaa splash = Robolectric.buildActivity(_23987assaa48a5f4f571365edaa.class).setup().get();
        final String noData = splash.getString(R.string.nodata);
        AppRun.until(() -> noData.equals(ShadowToast.getTextOfLatestToast()));
    }
}
