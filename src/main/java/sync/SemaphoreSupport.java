/*
 * Holds the segment size of 16 slots and one shared CANCELLED marker, compared by identity, that
 * the semaphore segments use.
 */
package sync;

import concurrent.Marker;

/**
 * Shared values of the semaphore segments.
 */
final class SemaphoreSupport {

    private static final int SEGMENT_SIZE = 16;

    private static final Marker CANCELLED = new Marker("CANCELLED");

    private SemaphoreSupport() {
    }

    static int segmentSize() {
        return SEGMENT_SIZE;
    }

    static Marker cancelledMarker() {
        return CANCELLED;
    }
}
