// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener (type only: no ad is shown,
// so no reward is ever earned).
package com.google.android.gms.ads;

/**
 * Declares no onUserEarnedReward method, unlike the SDK's interface.
 */
public interface OnUserEarnedRewardListener {
}
