// Stand-in for the Google Mobile Ads SDK's RewardedAd. Offline, every load fails, reported later on
// the main looper; so no instance is ever handed out.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;

    private RewardedAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        // Always fails; the SDK would request an ad and hand a loaded one to onAdLoaded.
        AdLoadCallback.failLater(loadCallback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** There is no ad, so it reports the failure to show. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // The reward listener is never used.
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "No ad loaded", "stand-in"));
        }
    }
}
