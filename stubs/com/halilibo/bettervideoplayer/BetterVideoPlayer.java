/*
 * Stand-in for BetterVideoPlayer (not served by any registry), over android.widget.VideoView with
 * a Toolbar on top. setSource plays a URI and reports preparing, prepared, started, completed and
 * errors to the callback; setCaptions keeps the captions source; pause, stop, reset (before a
 * new source) and release act on the VideoView.
 */
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.halilibo.bettervideoplayer.subtitle.CaptionsView;

public class BetterVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final Toolbar toolbar;
    private BetterVideoCallback callback;
    private Window window;
    private Uri source;
    private Uri captions;
    private CaptionsView.CMime captionsType;
    private boolean hideControlsOnPlay;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        toolbar = new Toolbar(context);
        addView(toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (callback != null) callback.onPrepared(BetterVideoPlayer.this);
                videoView.start();
                if (callback != null) callback.onStarted(BetterVideoPlayer.this);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (callback != null) callback.onCompletion(BetterVideoPlayer.this);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (callback != null) callback.onError(BetterVideoPlayer.this, new Exception("Media error " + what + ", " + extra));
                return true;
            }
        });
    }

    public void setCallback(BetterVideoCallback callback) {
        this.callback = callback;
    }

    /**
     * Only stores the window; the library uses it for swipe gestures on the player.
     */
    public void enableSwipeGestures(Window window) {
        this.window = window;
    }

    public void setSource(Uri source) {
        this.source = source;
        if (callback != null) callback.onPreparing(this);
        videoView.setVideoURI(source);
    }

    /**
     * Stores the captions without showing them, unlike the library, which draws them over the
     * video.
     */
    public void setCaptions(Uri captions, CaptionsView.CMime type) {
        this.captions = captions;
        this.captionsType = type;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Stored only; controls here never hide on play as the library's do.
     */
    public void setHideControlsOnPlay(boolean hide) {
        hideControlsOnPlay = hide;
    }

    public void pause() {
        videoView.pause();
    }

    public void stop() {
        videoView.stopPlayback();
    }

    public void reset() {
        videoView.stopPlayback();
    }

    public void release() {
        videoView.suspend();
    }
}
