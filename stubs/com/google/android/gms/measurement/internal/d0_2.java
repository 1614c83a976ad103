// Stand-in for a measurement SDK event parcel: name, parameters, origin and time, written as a
// safe parcel (ids 2 to 5) that app.support.EventParcelCreator reads.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.support.EventParcelCreator;

public final class d0_2 implements Parcelable {

    public static final Parcelable.Creator<d0_2> CREATOR = new EventParcelCreator();

    public final String name;

    public final z_2 params;

    public final String origin;

    public final long time;

    public d0_2(String name, z_2 params, String origin, long time) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, name, false);
        SafeParcelWriter.writeParcelable(parcel, 3, params, flags, false);
        SafeParcelWriter.writeString(parcel, 4, origin, false);
        SafeParcelWriter.writeLong(parcel, 5, time);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
