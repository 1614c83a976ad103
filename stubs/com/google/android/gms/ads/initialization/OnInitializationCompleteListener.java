// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener: told once when the ads
// service has finished initialising.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
