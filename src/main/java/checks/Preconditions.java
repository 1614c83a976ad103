/*
 * checkNotNull always passes the fixed message "null reference", so a null argument fails with a
 * NullPointerException carrying that text.
 */
package checks;

import common.Checks;

/** Null checks for callers that import this name; the work is done by {@link Checks}. */
public abstract class Preconditions {

    public static <T> T checkNotNull(T reference) {
        return Checks.checkNotNull(reference, "null reference");
    }
}
