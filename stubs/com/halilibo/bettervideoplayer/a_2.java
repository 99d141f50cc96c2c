/*
 * Stand-in for BetterVideoPlayer's callback (not served by any registry), under the names
 * PlayerActivity implements: a(p, shown) controls toggled, d preparing, c prepared, a(p) started,
 * b paused, e completed, a(p, e) error, b_(percent) buffering.
 */
package com.halilibo.bettervideoplayer;

public interface a_2 {
    void a(BetterVideoPlayer player, boolean controlsShown);

    void d(BetterVideoPlayer player);

    void c(BetterVideoPlayer player);

    void a(BetterVideoPlayer player);

    void b(BetterVideoPlayer player);

    void e(BetterVideoPlayer player);

    void a(BetterVideoPlayer player, Exception e);

    void b_(int percent);
}
