// Stand-in for the Google Mobile Ads SDK's AdRequest. No ad is ever served, so the network extras
// it is given are not kept.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /** Code of a load that could not reach the ad network. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static class Builder {
        public Builder() {}

        /** Extras for one ad network adapter. */
        public Builder addNetworkExtrasBundle(Class adapter, Bundle bundle) {
            // Both arguments are dropped. The SDK builder keeps the bundle under the adapter
            // class, to be read back through getNetworkExtrasBundle, which this stub lacks.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
