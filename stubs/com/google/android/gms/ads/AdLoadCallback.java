// Stand-in for the Google Mobile Ads SDK's AdLoadCallback: the load callback that the interstitial
// and rewarded callbacks build on, no-ops to override.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Not generic, unlike the SDK's AdLoadCallback<AdT>: here onAdLoaded takes any Object.
 */
public abstract class AdLoadCallback {
    /** Loaded: the ad object. */
    public void onAdLoaded(Object ad) {}
    public void onAdFailedToLoad(LoadAdError error) {}

    /** Offline, every full-screen load fails: reported later on the main looper. */
    public static void failLater(final AdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loadCallback.onAdFailedToLoad(LoadAdError.noNetwork());
            }
        });
    }
}
