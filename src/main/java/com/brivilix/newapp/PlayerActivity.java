/*
 * Plays a movie stream in a BetterVideoPlayer with selectable quality and subtitle tracks.
 * onCreate reads four parallel string lists from the intent and starts the first quality URL with
 * the first subtitle URL. It also adds toolbar menu entries that open choice dialogs, where
 * picking index i plays qualityUrls[i] or loads subtitleUrls[i]. Most player callbacks here only
 * log; the error callback also shows a dialog that finishes the activity. A Handler delays hiding
 * the controls and switching the window into immersive fullscreen.
 */
package com.brivilix.newapp;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.halilibo.bettervideoplayer.BetterVideoCallback;
import com.halilibo.bettervideoplayer.subtitle.CaptionsView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class PlayerActivity extends AppCompatActivity implements MediaPlayer.OnVideoSizeChangedListener, BetterVideoCallback {
    private BetterVideoPlayer videoPlayer;
    /**
     * Set to true in onCreate and to false in hideControls.
     */
    private boolean controlsShown;

    /**
     * Handler created on the main thread, used to post and cancel the delayed hide tasks below.
     */
    private final Handler handler = new Handler();
    private final Runnable showActionBarTask = new Runnable() {
        @Override
        public void run() {
            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
    };
    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };
    private final Runnable hideSystemUiTask = new Runnable() {
        @Override
        @SuppressLint("InlinedApi")
        public void run() {
            // Hides the status and navigation bars in sticky immersive mode; LAYOUT_STABLE and
            // LAYOUT_HIDE_NAVIGATION keep the layout from resizing when the bars come and go.
            videoPlayer.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    };

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        Log.d("TAG", "changed listener2");
    }


    @Override
    public void onToggleControls(BetterVideoPlayer videoPlayer, boolean isShowing) {
        Log.d("TAG", "control");
    }

    @Override
    public void onPreparing(BetterVideoPlayer videoPlayer) {
        Log.d("TAG", "preparing");

    }

    @Override
    public void onCompletion(BetterVideoPlayer videoPlayer) {
        Log.d("TAG", "complet");

    }

    @Override
    public void onPrepared(BetterVideoPlayer videoPlayer) {
        Log.d("TAG", "prepare");

    }

    @Override
    public void onError(final BetterVideoPlayer videoPlayer, final Exception e) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Link Error");
        builder.setMessage("It seems that movie is broken.Would you please Try again\n Or You can watch Other Movies while we fix this movie.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                videoPlayer.stop();
                videoPlayer.release();
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Log.d("TAG", "error");

    }

    @Override
    public void onBuffering(int percent) {
        Log.d("TAG", "buffer");

    }

    @Override
    public void onPaused(BetterVideoPlayer videoPlayer) {
        this.videoPlayer.pause();
        Log.d("TAG", "pause");
    }

    @Override
    public void onStarted(BetterVideoPlayer videoPlayer) {


        Log.d("TAG", "start");
    }


    /**
     * Index i of each names list matches index i of its URLs list; the names fill the choice
     * dialogs, and the URLs are what gets played or loaded.
     */
    ArrayList<String> subtitleNames;
    ArrayList<String> subtitleUrls;
    ArrayList<String> qualityNames;
    ArrayList<String> qualityUrls;

    @Override
    public void onBackPressed() {
        // Calling finish after super ends the activity even if the default back handling does not
        // close it.
        super.onBackPressed();
        finish();
    }

    @SuppressLint("PrivateResource")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playactactionview);
        String title = getIntent().getStringExtra("title");
        // The "subs" and "subs_url" extras hold subtitle names and URLs; "film" and "film_url"
        // hold quality names and URLs.
        subtitleNames = getIntent().getStringArrayListExtra("subs");
        subtitleUrls = getIntent().getStringArrayListExtra("subs_url");
        qualityNames = getIntent().getStringArrayListExtra("film");
        qualityUrls = getIntent().getStringArrayListExtra("film_url");

        controlsShown = true;
        videoPlayer = findViewById(R.id.bvp);
        videoPlayer.setCallback(this);
        videoPlayer.setOnTouchListener(touchListener);
        videoPlayer.enableSwipeGestures(getWindow());
        // Needs at least one entry in both film_url and subs_url, because index 0 of each is what
        // starts playing.
        videoPlayer.setSource(Uri.parse(qualityUrls.get(0)));
        videoPlayer.setCaptions(Uri.parse(subtitleUrls.get(0)), CaptionsView.CMime.SUBRIP);
        videoPlayer.getToolbar().setTitle(title);
        videoPlayer.setHideControlsOnPlay(true);
        videoPlayer.getToolbar().setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The toolbar's back arrow takes the same path as the back key.
        videoPlayer.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        videoPlayer.getToolbar().inflateMenu(R.menu.menu_player);
        videoPlayer.getToolbar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The dialog passes the chosen row index as which, which goes straight into
                // subtitleUrls; picking the second row loads subtitleUrls.get(1).
                MaterialDialog.ListCallbackSingleChoice subTitleCallback =
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                Log.d("tag", subtitleUrls.get(which));
                                dialog.setSelectedIndex(which);
                                setSubtitle(subtitleUrls.get(which));
                                return true;
                            }
                        };
                MaterialDialog.ListCallbackSingleChoice qualityCallback =
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                Log.d("tag", qualityUrls.get(which));
                                dialog.setSelectedIndex(which);
                                playVideo(qualityUrls.get(which));
                                return true;
                            }
                        };
                // Only the quality and caption items open dialogs, and the listener returns false
                // for every item.
                switch (item.getItemId()) {

                    // Dialog rows come from qualityNames, so their order must match qualityUrls
                    // for the callback index to pick the right stream.
                    case R.id.menu_quality:
                        new MaterialDialog.Builder(PlayerActivity.this)
                                .title("Choose quality")
                                .items(qualityNames)
                                .itemsCallbackSingleChoice(0, qualityCallback)
                                .positiveText("SELECT")
                                .show();
                        break;
                    case R.id.menu_caption:
                        new MaterialDialog.Builder(PlayerActivity.this)
                                .title("Choose subs")
                                .items(subtitleNames)
                                .itemsCallbackSingleChoice(0, subTitleCallback)
                                .positiveText("SELECT")
                                .show();
                        break;
                }
                return false;
            }
        });


        TastyToast.makeText(this, getString(R.string.slow_conn), Toast.LENGTH_LONG, 4);
    }

    /**
     * Resets the player before switching the source to the new URL.
     */
    private void playVideo(String uri) {
        videoPlayer.reset();
        videoPlayer.setSource(Uri.parse(uri));
    }
    /**
     * Subtitles are always loaded as SubRip, so each URL must point to a file in that format.
     */
    private void setSubtitle(String uri) {
        videoPlayer.setCaptions(Uri.parse(uri), CaptionsView.CMime.SUBRIP);
    }

    /**
     * Cancels any pending showActionBarTask, then posts hideSystemUiTask to run after 300 ms.
     */
    private void hideControls() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        controlsShown = false;
        handler.removeCallbacks(showActionBarTask);
        handler.postDelayed(hideSystemUiTask, 300);
    }

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            scheduleControlsHide(2000);
            return false;
        }
    };

    /**
     * Removes any pending hideControlsTask first, so repeated calls leave one task and the
     * controls hide delayMillis after the last call; with 2000 ms, touches at 0 ms and 1500 ms
     * hide the controls at 3500 ms.
     */
    private void scheduleControlsHide(int delayMillis) {
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, delayMillis);
    }
}
