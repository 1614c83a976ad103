// Stand-in for the Google Mobile Ads SDK entry point: initialisation reports once, posted to the
// main looper; the request configuration is kept. No ad service is contacted.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration configuration = new RequestConfiguration();

    public static RequestConfiguration getRequestConfiguration() {
        return configuration;
    }

    /** The listener hears once, later, on the main looper. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }

    public static void setRequestConfiguration(RequestConfiguration config) {
        configuration = config;
    }
}
