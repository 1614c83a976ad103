// Stand-in for a measurement SDK parcelable (user property); holds one value.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class hb implements Parcelable {

    public static final Parcelable.Creator<hb> CREATOR = new Parcelable.Creator<hb>() {
        @Override
        public hb createFromParcel(Parcel parcel) {
            return new hb(parcel.readString());
        }

        @Override
        public hb[] newArray(int size) {
            return new hb[size];
        }
    };

    public final String name;

    public hb(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes one plain string, not a safe parcel as the SDK's measurement parcelables do.
        parcel.writeString(name);
    }
}
