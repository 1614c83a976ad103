// Stand-in for the Google Play services base Preconditions (only the members the project calls);
// the checks hand on to the project's common.Checks.
package com.google.android.gms.common.internal;

import common.Checks;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        return Checks.checkNotNull(reference, "null reference");
    }

    /** Throws IllegalArgumentException for a null or empty string. */
    public static String checkNotEmpty(String string) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }
}
