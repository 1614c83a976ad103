// Stand-in for the Google Mobile Ads SDK's LoadAdError: the error an ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The only load result of this stand-in: no ad network is reachable. */
    public static LoadAdError noNetwork() {
        return new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "No network: this build has no ad service", "stand-in");
    }
}
