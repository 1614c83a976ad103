// Stand-in for a measurement SDK internal: a named value (here the app-metadata source).
package com.google.android.gms.internal.measurement;

import com.google.android.gms.measurement.internal.k5_2;

public class hg {

    public final String name;

    public final k5_2 value;

    public hg(String name, k5_2 value) {
        this.name = name;
        this.value = value;
    }
}
