package app.support;

/**
 * Holds an empty hook.
 */
public abstract class NoOpUtils {
    /**
     * Has no effect; usable wherever a hook must be called.
     */
    public static void doNothing() {
    }
}
