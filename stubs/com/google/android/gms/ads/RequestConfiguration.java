// Stand-in for the Google Mobile Ads SDK's RequestConfiguration: the global request configuration
// (child-directed tag, maximum content rating, test devices).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Values go in but cannot be read back: the SDK's class has a getter for each, this stub has none.
 */
public class RequestConfiguration {
    /** Content suitable for general audiences, including families. */
    public static final String MAX_AD_CONTENT_RATING_G = "G";
    /** Ad requests are to be treated as child-directed. */
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    private final int childDirected;
    private final String maxRating;
    private final List testDevices;

    private RequestConfiguration(int childDirected, String maxRating, List testDevices) {
        this.childDirected = childDirected;
        this.maxRating = maxRating;
        this.testDevices = testDevices;
    }

    public RequestConfiguration() {
        this(-1, "", new ArrayList());
    }

    /** A builder holding this configuration's values. */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.childDirected = childDirected;
        builder.maxRating = maxRating;
        builder.testDevices = testDevices;
        return builder;
    }

    public static class Builder {
        private int childDirected;
        private String maxRating;
        private List testDevices;

        public Builder setTagForChildDirectedTreatment(int childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public Builder setMaxAdContentRating(String maxRating) {
            this.maxRating = maxRating;
            return this;
        }

        public Builder setTestDeviceIds(List testDevices) {
            this.testDevices = new ArrayList(testDevices);
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(childDirected, maxRating, testDevices);
        }
    }
}
