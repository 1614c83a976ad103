// Stand-in for a measurement SDK parcelable (app request); holds one value.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class lb implements Parcelable {

    public static final Parcelable.Creator<lb> CREATOR = new Parcelable.Creator<lb>() {
        @Override
        public lb createFromParcel(Parcel parcel) {
            return new lb(parcel.readString());
        }

        @Override
        public lb[] newArray(int size) {
            return new lb[size];
        }
    };

    public final String appId;

    public lb(String appId) {
        this.appId = appId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes one plain string, not a safe parcel as the SDK's measurement parcelables do.
        parcel.writeString(appId);
    }
}
