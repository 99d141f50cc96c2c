/*
 * Stand-in for the notification service's entry class `u` as AdHelper calls it (not served by any
 * registry): u.a(context) starts a setup, .a(u.g) sets how notifications show, .a() finishes it.
 * It keeps those settings and does nothing else.
 */
package com.onesignal;

import android.content.Context;

public class u {
    public enum g { None, InAppAlert, Notification }

    static Context context;
    static g displayOption;
    static boolean initialized;

    public static u a(Context context) {
        u.context = context;
        return new u();
    }

    public u a(g option) {
        displayOption = option;
        return this;
    }

    public void a() {
        initialized = true;
    }
}
