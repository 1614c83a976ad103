// Stand-in for a measurement SDK parcelable (event parameters); holds one value.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class z_2 implements Parcelable {

    public static final Parcelable.Creator<z_2> CREATOR = new Parcelable.Creator<z_2>() {
        @Override
        public z_2 createFromParcel(Parcel parcel) {
            return new z_2(parcel.readBundle(z_2.class.getClassLoader()));
        }

        @Override
        public z_2[] newArray(int size) {
            return new z_2[size];
        }
    };

    public final Bundle bundle;

    public z_2(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes a bare bundle, not a safe parcel as the SDK's measurement parcelables do.
        parcel.writeBundle(bundle);
    }
}
