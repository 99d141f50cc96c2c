/* Stand-in for BetterVideoPlayer's CaptionsView (not served by any registry): the caption formats. */
package com.halilibo.bettervideoplayer.subtitle;

public class CaptionsView {
    public enum CMime { SUBRIP, WEBVTT }
}
