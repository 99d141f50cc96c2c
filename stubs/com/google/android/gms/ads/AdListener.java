/* Stand-in for Google Mobile Ads' AdListener (not served by any registry): the callbacks the app overrides. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
