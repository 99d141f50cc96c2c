/*
 * Stand-in for BetterVideoPlayer's callback (not served by any registry), under the library's own
 * names, as PlayerActivity implements it.
 */
package com.halilibo.bettervideoplayer;

public interface BetterVideoCallback {
    void onToggleControls(BetterVideoPlayer player, boolean isShowing);

    void onPreparing(BetterVideoPlayer player);

    void onPrepared(BetterVideoPlayer player);

    void onStarted(BetterVideoPlayer player);

    void onPaused(BetterVideoPlayer player);

    void onCompletion(BetterVideoPlayer player);

    void onError(BetterVideoPlayer player, Exception e);

    void onBuffering(int percent);
}
