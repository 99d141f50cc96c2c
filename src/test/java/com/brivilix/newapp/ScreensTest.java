/*
 * Checks the list, search, detail, web, favourites, privacy and quality screens, each against the
 * stub server that the rule keeps up for every test. listed waits for a list to load or for its
 * not-found view and counts its rows; detail opens a channel detail screen after a home screen and
 * waits for its text. Expected counts and strings are those of the stub server's data.
 */
package com.brivilix.newapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.services.database.FavouritesDbHelper;
import com.services.fragment.GridFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    private static int listed(final android.app.Activity screen) throws Exception {
        final RecyclerView list = screen.findViewById(R.id.vertical_courses_list);
        // Either outcome ends the wait, an adapter or the not-found layout, so an empty result
        // does not run into the timeout.
        AppRun.until(() -> list.getAdapter() != null || screen.findViewById(R.id.lyt_not_found).getVisibility() == View.VISIBLE);
        // No adapter counts as zero rows, as for a search for "no such".
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void rowListShowsItsRow() throws Exception {
        Intent row = new Intent().putExtra("which", "7");
        // Row "7" holds 4 channels, the count the home screen shows for its eighth row; row "0"
        // holds 1.
        assertEquals(4, listed(Robolectric.buildActivity(ChannelListActivity.class, row).setup().get()));
        Intent first = new Intent().putExtra("which", "0");
        assertEquals(1, listed(Robolectric.buildActivity(ChannelListActivity.class, first).setup().get()));
    }

    @Test
    public void categoryListsItsChannels() throws Exception {
        Intent category = new Intent().putExtra("Id", "3").putExtra("name", "Movies");
        assertEquals(7, listed(Robolectric.buildActivity(DetailActivity.class, category).setup().get()));
    }

    @Test
    public void searchFindsByTitleOrShowsNotFound() throws Exception {
        assertEquals(2, listed(Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("search", "news")).setup().get()));
        SearchActivity none = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("search", "no such")).setup().get();
        assertEquals(0, listed(none));
        assertEquals(View.VISIBLE, none.findViewById(R.id.lyt_not_found).getVisibility());
    }

    private ActivityController<ChannelDetailActivity> detail(String id) throws Exception {
        // A home screen is set up before each detail screen is opened.
        Robolectric.buildActivity(AdHelper.class).setup();
        Intent open = new Intent().putExtra("Id", id).putExtra("ChannelName", "World News").putExtra("Image", "thumb1.png");
        ActivityController<ChannelDetailActivity> controller = Robolectric.buildActivity(ChannelDetailActivity.class, open).setup();
        final ChannelDetailActivity screen = controller.get();
        // Detail text appearing marks the channel's data as loaded; the controller is returned so
        // a caller can recreate the screen.
        AppRun.until(() -> ((TextView) screen.findViewById(R.id.txt_details)).getText().length() > 0);
        return controller;
    }

    @Test
    public void channelDetailPlaysSharesAndDownloads() throws Exception {
        ChannelDetailActivity screen = detail("1").get();
        assertEquals("World News channel", ((TextView) screen.findViewById(R.id.txt_details)).getText().toString());
        screen.findViewById(R.id.img_play).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The play intent lists qualities and subtitles in the channel data's order: "360" first
        // here, "English" second.
        assertEquals("360", play.getStringArrayListExtra("film").get(0));
        assertEquals("English", play.getStringArrayListExtra("subs").get(1));
        screen.findViewById(R.id.image_share).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(screen).getNextStartedActivity().getAction());
        screen.findViewById(R.id.image_downl2).performClick();
        assertEquals("http://127.0.0.1:9/download/1.mp4", shadowOf(screen).getNextStartedActivity().getDataString());
        RecyclerView related = screen.findViewById(R.id.recycleView);
        assertEquals(1, related.getAdapter().getItemCount());
        // A positive height shows the scroll view was laid out with content.
        assertTrue(screen.findViewById(R.id.scrollView).getHeight() > 0);
    }

    @Test
    public void detailWithoutDataKeepsItsButtonsSafe() throws Exception {
        Robolectric.buildActivity(AdHelper.class).setup();
        // Id "99" is not in the data, so the screen shows the no-data toast and holds no channel.
        final ChannelDetailActivity screen = Robolectric.buildActivity(ChannelDetailActivity.class, new Intent().putExtra("Id", "99")).setup().get();
        AppRun.until(() -> screen.getString(R.string.nodata).equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.img_play).performClick();
        screen.findViewById(R.id.image_downl2).performClick();
        screen.findViewById(R.id.image_favourite).performClick();
        // With no channel, play, download and favourite start nothing and save no favourite.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(new FavouritesDbHelper(screen).isFavourite("99"));
    }

    @Test
    public void relatedRowKeepsItsOwnListWhenRebuilt() throws Exception {
        // Channel 5 is opened after channel 1, then the device goes offline, so the recreated
        // channel 1 screen cannot fetch again; one related item means its own list came back
        // rather than channel 5's.
        ActivityController<ChannelDetailActivity> first = detail("1");
        detail("5");
        AppRun.offline(first.get());
        RecyclerView related = first.recreate().get().findViewById(R.id.recycleView);
        assertEquals(1, related.getAdapter().getItemCount());
    }

    @Test
    public void webEntryOpensTheWebView() throws Exception {
        // Channel 2's play button opens the web view instead of the player, and that screen loads
        // the url extra.
        ChannelDetailActivity screen = detail("2").get();
        screen.findViewById(R.id.img_play).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity view = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(web.getStringExtra("url"), shadowOf((WebView) view.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void favouriteTogglesAndShowsInFavourites() throws Exception {
        ChannelDetailActivity screen = detail("1").get();
        FavouritesDbHelper favourites = new FavouritesDbHelper(screen);
        // The first click saves channel 1 as favourite and the second removes it, each checked in
        // the database.
        screen.findViewById(R.id.image_favourite).performClick();
        assertTrue(favourites.isFavourite("1"));
        AdHelper home = Robolectric.buildActivity(AdHelper.class).setup().get();
        GridFragment grid = new GridFragment();
        // commitNow attaches the fragment at once, so its view and list can be read on the next
        // line.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.Container, grid).commitNow();
        RecyclerView list = grid.getView().findViewById(R.id.vertical_courses_list);
        assertEquals(1, list.getAdapter().getItemCount());
        screen.findViewById(R.id.image_favourite).performClick();
        assertFalse(favourites.isFavourite("1"));
    }

    @Test
    public void privacyShowsThePolicy() throws Exception {
        final PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        final WebView web = screen.findViewById(R.id.webView);
        AppRun.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The policy is loaded as data with a base URL, so the test waits for that call before
        // checking its text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("favourites on this device"));
    }

    @Test
    public void qualityPickerListsAndMarksTheChoice() throws Exception {
        QualityActivity screen = Robolectric.buildActivity(QualityActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv2);
        // Measuring and laying out makes the list build its rows; without a layout it has no
        // children to read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        assertEquals("720", ((TextView) second.findViewById(R.id.tvName)).getText().toString());
        second.findViewById(R.id.rbQlt).performClick();
        // A second layout rebinds the rows so the new check state shows: the second row checked,
        // the first not.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertTrue(((RadioButton) list.getChildAt(1).findViewById(R.id.rbQlt)).isChecked());
        assertFalse(((RadioButton) list.getChildAt(0).findViewById(R.id.rbQlt)).isChecked());
    }
}
