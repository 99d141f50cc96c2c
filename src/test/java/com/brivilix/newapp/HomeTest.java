/*
 * Exercises the home screen against the stub server that the rule keeps up for each test: the
 * rows, categories and slider filled from its data, a row button, the drawer's sections and
 * outside intents, the ad objects, the message dialog and the back prompt. Each test starts from
 * the home screen built in up, once its first row has an adapter. Expected counts and texts are
 * those of the stub server's data.
 */
package com.brivilix.newapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.services.fragment.GridFragment;
import com.services.fragment.HotMoviesFragment;
import com.services.fragment.CategoriesFragment;
import com.weltatra.libs.newer.PageListAdapter;
import com.weltatra.libs.newer.SliderLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private AdHelper home;

    @Before
    public void up() throws Exception {
        // The first row getting an adapter marks the home data as arrived; tests that read the
        // other rows rely on this wait.
        home = Robolectric.buildActivity(AdHelper.class).setup().get();
        final RecyclerView rowOne = home.findViewById(R.id.rv_one);
        AppRun.until(() -> rowOne.getAdapter() != null);
    }

    private Fragment select(int item) throws Exception {
        NavigationView navigation = home.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(item, 0);
        // The condition holds at once, so this only runs the main looper once to carry out the
        // fragment change before the container is read.
        AppRun.until(() -> true);
        return home.getSupportFragmentManager().findFragmentById(R.id.Container);
    }

    @Test
    public void homeShowsRowsCategoriesAndSlides() throws Exception {
        assertEquals("Top news", ((TextView) home.findViewById(R.id.txt_one)).getText().toString());
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.rv_eight)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.cat_home)).getAdapter().getItemCount());
        SliderLayout slider = home.findViewById(R.id.slider);
        // The pager is the slider's first child, since SliderLayout adds it before the indicator.
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        PageListAdapter slides = (PageListAdapter) pager.getAdapter();
        assertEquals(2, slides.getCount());
        // Clicking the first slide's view starts an activity whose data is that slide's link.
        slides.getPage(0).getView().performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("http://127.0.0.1:9/football", open.getDataString());
    }

    @Test
    public void rowButtonOpensTheFullList() throws Exception {
        home.findViewById(R.id.btn_eight).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelListActivity.class.getName(), open.getComponent().getClassName());
        // The eighth button passes its zero-based row index, "7", as a string.
        assertEquals("7", open.getStringExtra("which"));
    }

    @Test
    public void drawerSwitchesSections() throws Exception {
        final HotMoviesFragment latest = (HotMoviesFragment) select(R.id.menu_go_latest);
        // Both checks are needed: the adapter alone may be set before the list is full, while the
        // count, 11 here, confirms the whole list arrived.
        AppRun.until(() -> ((RecyclerView) latest.getView().findViewById(R.id.vertical_courses_list)).getAdapter() != null
                && ((RecyclerView) latest.getView().findViewById(R.id.vertical_courses_list)).getAdapter().getItemCount() == 11);
        final CategoriesFragment categories = (CategoriesFragment) select(R.id.menu_go_category);
        AppRun.until(() -> ((RecyclerView) categories.getView().findViewById(R.id.vertical_courses_list)).getAdapter() != null
                && ((RecyclerView) categories.getView().findViewById(R.id.vertical_courses_list)).getAdapter().getItemCount() == 3);
        GridFragment favourites = (GridFragment) select(R.id.menu_go_favourite);
        // No favourite was saved in this test, so the grid shows its not-found layout.
        assertEquals(View.VISIBLE, favourites.getView().findViewById(R.id.lyt_not_found).getVisibility());
        select(R.id.menu_go_privacy);
        assertEquals(PrivacyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        select(R.id.menu_go_share);
        // Each drawer action is checked right after it is selected, by reading the next activity
        // the screen started.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("com.brivilix.newapp"));
        select(R.id.menu_go_rate);
        assertEquals("market://details?id=com.brivilix.newapp", shadowOf(home).getNextStartedActivity().getDataString());
        select(R.id.menu_go_contact);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void adsReachTheScreensListeners() throws Exception {
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner1).getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.Container).getView().getHeight() > 0);
        // interstitialAd is static on AdHelper; the asserts expect showing it to leave it unloaded
        // and a new ad to load afterwards.
        assertTrue(AdHelper.interstitialAd.isLoaded());
        AdHelper.showInterstitial();
        assertTrue(!AdHelper.interstitialAd.isLoaded());
        AppRun.until(() -> AdHelper.interstitialAd.isLoaded());
    }

    @Test
    public void messageWithoutLinkHidesItsButton() throws Exception {
        // The edited copy of the stub data has no message.url; a second stub server serves it
        // while this screen is built, and finally stops it even if an assertion fails.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        data.getJSONObject("message").remove("url");
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        StubServer other = StubServer.start(file.toString());
        try {
            final AdHelper screen = Robolectric.buildActivity(AdHelper.class).setup().get();
            AppRun.until(() -> ((RecyclerView) screen.findViewById(R.id.rv_one)).getAdapter() != null);
            // The message dialog is the latest one shown; its ok button is gone when the message
            // carries no link.
            assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ok).getVisibility());
        } finally {
            other.stop();
        }
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the one that leaves: the test waits for the activity to start
        // finishing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.until(() -> home.isFinishing());
    }
}
