/*
 * Builds a native ad request by passing the request options unchanged to NativeAdBase's
 * constructor, and also holds the given ew object.
 */
package app.ads.nativead;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.ew;

/**
 * Native ad request that also keeps the given {@code ew} object.
 */
public class NativeAdRequest extends NativeAdBase {
    /**
     * Set once in the constructor and final, so it cannot be reassigned afterwards.
     */
    private final ew responseInfo;

    public NativeAdRequest(Context context,
                           String adUnit,
                           Bundle networkExtras,
                           Bundle customTargeting,
                           boolean childDirected,
                           Location userLocation,
                           int testDeviceId,
                           int minGmsClientVersion,
                           String newlyEnrolledPpid,
                           String fdspbPpid,
                           ew responseInfo) {
        // Forwards the first ten arguments in their declared order; only the last constructor
        // argument is kept by this class.
        super(context, adUnit, networkExtras, customTargeting, childDirected,
                userLocation, testDeviceId, minGmsClientVersion, newlyEnrolledPpid, fdspbPpid);
        this.responseInfo = responseInfo;
    }
}
