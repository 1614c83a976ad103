package concurrent;

import java.util.concurrent.atomic.AtomicInteger;

import coroutine.CallContext;

/**
 * A segment of a linked list of fixed-size slot arrays. It counts its cleaned (cancelled) slots and is
 * removed once every slot is cleaned and no pointer refers to it any more.
 */
public abstract class LinkedSegment {

    public final long id;

    private final LinkedSegment prev;

    private final AtomicInteger cleaned = new AtomicInteger();

    private final int pointers;

    private volatile boolean removed;

    protected LinkedSegment(long id, LinkedSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }

    public abstract int getSlotCount();

    public abstract void onCancellation(int index, Throwable cause, CallContext context);

    /** Counts one more cleaned slot; the last one removes a segment that nothing points to. */
    public final void onSlotCleaned() {
        if (cleaned.incrementAndGet() == getSlotCount() && pointers == 0) {
            removed = true;
        }
    }

    public final boolean isRemoved() {
        return removed;
    }
}
