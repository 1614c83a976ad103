/*
 * Holds the settings of one native ad request in protected final fields that subclasses read
 * directly. The only constructor fills every field, and nothing in the class changes them
 * afterwards.
 */
package app.ads.nativead;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * The fields of a native ad request, kept as given.
 */
public class NativeAdBase {

    protected final Context context;
    protected final String adUnit;
    protected final Bundle networkExtras;
    protected final Bundle customTargeting;
    protected final boolean childDirected;
    protected final Location userLocation;
    protected final int testDeviceId;
    protected final int minGmsClientVersion;
    protected final String newlyEnrolledPpid;
    protected final String fdspbPpid;

    /**
     * Stores each argument as given with no checks. Null Bundles, a null Location or a null string
     * pass straight through. The Bundles and the Location are kept by reference, so later changes
     * the caller makes to them show up here.
     */
    public NativeAdBase(Context context, String adUnit, Bundle networkExtras, Bundle customTargeting,
                        boolean childDirected, Location userLocation, int testDeviceId,
                        int minGmsClientVersion, String newlyEnrolledPpid, String fdspbPpid) {
        this.context = context;
        this.adUnit = adUnit;
        this.networkExtras = networkExtras;
        this.customTargeting = customTargeting;
        this.childDirected = childDirected;
        this.userLocation = userLocation;
        this.testDeviceId = testDeviceId;
        this.minGmsClientVersion = minGmsClientVersion;
        this.newlyEnrolledPpid = newlyEnrolledPpid;
        this.fdspbPpid = fdspbPpid;
    }
}
