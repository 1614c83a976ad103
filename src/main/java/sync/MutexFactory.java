package sync;

import concurrent.Marker;

public abstract class MutexFactory {

    private static final Marker noOwner = new Marker("NO_OWNER");

    private static final Marker alreadyLockedByOwner = new Marker("ALREADY_LOCKED_BY_OWNER");

    public static final Mutex createMutex(boolean locked) {
        return new DefaultMutex(locked);
    }

    /**
     * Default-argument bridge. When bit 0 of mask is set, the locked flag was omitted and becomes
     * false; obj is ignored.
     */
    public static Mutex createMutex$default(boolean locked, int mask, Object obj) {
        if ((mask & 1) != 0) {
            locked = false;
        }
        return createMutex(locked);
    }

    public static final Marker getNoOwner() {
        return noOwner;
    }
}
