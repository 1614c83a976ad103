/*
 * Defers building a result until call() runs: each call returns a new hg labelled
 * "internal.appMetadata", wrapping a k5_2 made from the stored source and package name.
 */
package app.support;

import com.google.android.gms.internal.measurement.hg;
import com.google.android.gms.measurement.internal.i5_2;
import com.google.android.gms.measurement.internal.k5_2;

import java.util.concurrent.Callable;

/**
 * API callable related to app metadata.
 */
public final class AppMetadataCallable implements Callable {

    private  i5_2 metadataSource;
    private  String packageName;

    /**
     * Stores both arguments as given; neither is checked for null.
     */
    public AppMetadataCallable( i5_2 source, String packageName) {
        this.metadataSource = source;
        this.packageName = packageName;
    }

    @Override
    public final Object call() {
        return new hg("internal.appMetadata", new k5_2(this.metadataSource, this.packageName));
    }
}
