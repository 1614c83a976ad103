// Stand-in for the Google Mobile Ads SDK entry point: initialisation reports once, posted to the
// main looper; the request configuration is kept. No ad service is contacted.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.AdInitListener;
import app.ads.InitStatus;
import f2.s_2;

public class MobileAds {
    private static s_2 configuration = new s_2();

    /** The current request configuration. */
    public static s_2 a() {
        return configuration;
    }

    /** Initialise: the listener hears once, later, on the main looper. */
    public static void b(Context context, final AdInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onInitialized(new InitStatus());
            }
        });
    }

    /** Sets the request configuration. */
    public static void c(s_2 config) {
        configuration = config;
    }
}
