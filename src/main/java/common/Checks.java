/*
 * Both guards throw unchecked exceptions; checkNotNull also returns its argument, so a check can
 * sit inline in an assignment such as field = checkNotNull(arg, msg).
 */
package common;

/** Argument and state checks; checks.Preconditions and the gms Preconditions stand-in hand on to these. */
public abstract class Checks {

    /** Throws IllegalStateException with the message when the expression is false. */
    public static void checkState(boolean expression, String message) {
        // The message is built by the caller before the check runs, even when the expression is
        // true.
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** Returns the reference, or throws NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
