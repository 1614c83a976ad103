package sync;

import concurrent.Marker;

public abstract class MutexFactory {

    private static final Marker noOwner = new Marker("NO_OWNER");

    private static final Marker alreadyLockedByOwner = new Marker("ALREADY_LOCKED_BY_OWNER");

    public static final Mutex createMutex(boolean locked) {
        return new DefaultMutex(locked);
    }

    /**
     * Default-argument bridge. When bit 0 of i is set, the locked flag was omitted and becomes
     * false; obj is ignored.
     */
    public static Mutex createMutex$default(boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        return createMutex(z);
    }

    public static final Marker getNoOwner() {
        return noOwner;
    }
}
