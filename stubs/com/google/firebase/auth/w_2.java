// Stand-in for a Firebase Auth parcelable base type.
package com.google.firebase.auth;

import android.os.Parcelable;

public abstract class w_2 implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
