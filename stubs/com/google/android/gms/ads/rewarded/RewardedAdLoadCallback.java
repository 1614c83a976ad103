// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback; the ad it would hand to
// onAdLoaded(Object) is a RewardedAd.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback {
}
