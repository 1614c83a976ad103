// Stand-in for a Firebase Auth parcelable (a user profile); it holds nothing, so it writes a safe
// parcel object with no fields.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class s0_2 implements Parcelable {

    public static final Parcelable.Creator<s0_2> CREATOR = new Parcelable.Creator<s0_2>() {
        @Override
        public s0_2 createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new s0_2();
        }

        @Override
        public s0_2[] newArray(int size) {
            return new s0_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
