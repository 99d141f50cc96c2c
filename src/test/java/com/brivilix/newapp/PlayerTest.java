/*
 * Drives the player screen through an intent of parallel lists, the labels in film and subs
 * matched by index to the URLs in film_url and subs_url. One test checks that the first quality
 * plays, that the quality picker lists both and switches the stream, and that the caption picker
 * lists the subtitles; the other fires a playback error and expects a dialog whose positive button
 * closes the screen. No stub server is started here.
 */
package com.brivilix.newapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private PlayerActivity start() {
        // Index i of each label list goes with index i of its URL list: "720" with a22, "360" with
        // a18.
        Intent play = new Intent().putExtra("title", "World News")
                .putStringArrayListExtra("film", new ArrayList<>(Arrays.asList("720", "360")))
                .putStringArrayListExtra("film_url", new ArrayList<>(Arrays.asList("http://127.0.0.1:9/a22", "http://127.0.0.1:9/a18")))
                .putStringArrayListExtra("subs", new ArrayList<>(Arrays.asList("Off", "English")))
                .putStringArrayListExtra("subs_url", new ArrayList<>(Arrays.asList("http://127.0.0.1:9/off", "http://127.0.0.1:9/en.srt")));
        return Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
    }

    @Test
    public void playsTheFirstQualityAndSwitchesOnChoice() throws Exception {
        PlayerActivity player = start();
        BetterVideoPlayer view = player.findViewById(R.id.bvp);
        // The player's VideoView is its first child; its shadow reports the URI it was given.
        VideoView video = (VideoView) view.getChildAt(0);
        assertEquals("http://127.0.0.1:9/a22", shadowOf(video).getVideoURIString());
        view.getToolbar().getMenu().performIdentifierAction(R.id.menu_quality, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getItems().size());
        // Choosing index 1 and confirming switches the same VideoView to the second URL.
        dialog.setSelectedIndex(1);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("http://127.0.0.1:9/a18", shadowOf(video).getVideoURIString());
        view.getToolbar().getMenu().performIdentifierAction(R.id.menu_caption, 0);
        assertEquals("English", ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().get(1).toString());
    }

    @Test
    public void aBrokenStreamShowsTheErrorDialogAndCloses() throws Exception {
        PlayerActivity player = start();
        BetterVideoPlayer view = player.findViewById(R.id.bvp);
        // Calls the error listener directly, as a failing stream would, with no media player
        // passed.
        shadowOf((VideoView) view.getChildAt(0)).getOnErrorListener().onError(null, 1, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> player.isFinishing());
    }
}
