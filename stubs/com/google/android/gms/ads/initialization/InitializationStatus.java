// Stand-in for the Google Mobile Ads SDK's InitializationStatus: what the ads service reports when
// its initialisation is over. Nobody reads any detail of it.
package com.google.android.gms.ads.initialization;

/**
 * Declares no getAdapterStatusMap, unlike the SDK's interface.
 */
public interface InitializationStatus {
}
