// Stand-in for a measurement SDK internal: app metadata of one package from a source.
package com.google.android.gms.measurement.internal;

public class k5_2 {

    public final i5_2 source;

    public final String packageName;

    public k5_2(i5_2 source, String packageName) {
        this.source = source;
        this.packageName = packageName;
    }
}
