/*
 * Stand-in for the notification service's entry class (its dependencies are not served by any
 * registry), under the names AdHelper calls: startInit(context) starts a setup,
 * inFocusDisplaying(option) sets how notifications show, init() finishes it.
 * It keeps those settings and does nothing else.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    static Context context;
    static OSInFocusDisplayOption displayOption;
    static boolean initialized;

    public static Builder startInit(Context context) {
        OneSignal.context = context;
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        public void init() {
            initialized = true;
        }
    }
}
