// Stand-in for a Firebase Auth internal string helper.
package com.google.android.gms.internal.firebase_auth_api;

public final class Strings {

    private Strings() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
