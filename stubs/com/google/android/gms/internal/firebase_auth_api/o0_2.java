// Stand-in for a Firebase Auth internal string helper.
package com.google.android.gms.internal.firebase_auth_api;

public final class o0_2 {

    private o0_2() {
    }

    /** True for a null or empty string. */
    public static boolean c(String value) {
        return value == null || value.isEmpty();
    }
}
