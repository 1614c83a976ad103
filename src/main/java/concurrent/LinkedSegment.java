/*
 * Base for numbered segments that subclasses give a slot count and a reaction to a cancelled wait,
 * with a count of cleaned slots that onSlotCleaned raises.
 */
package concurrent;

import java.util.concurrent.atomic.AtomicInteger;

import coroutine.CallContext;

/**
 * A segment of a linked list of fixed-size slot arrays. It counts its cleaned (cancelled) slots.
 */
public abstract class LinkedSegment {

    public final long id;

    private final LinkedSegment prev;

    private final AtomicInteger cleaned = new AtomicInteger();

    private final int pointers;

    protected LinkedSegment(long id, LinkedSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }

    public abstract int getSlotCount();

    public abstract void onCancellation(int index, Throwable cause, CallContext context);

    /** Counts one more cleaned slot. */
    public final void onSlotCleaned() {
        // An AtomicInteger keeps the count right when several threads clean slots at the same
        // time.
        cleaned.incrementAndGet();
    }
}
