/*
 * One node in a linked chain of segments, each holding segmentSize() atomic slots. getSlotCount
 * reports the same size the array was built with. Cancellation at an index overwrites that slot
 * with the cancelled marker and then tells the base class that a slot was cleaned.
 */
package sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import concurrent.LinkedSegment;

import coroutine.CallContext;

final class SemaphoreSegment extends LinkedSegment {

    private final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment previous, int pointers) {
        super(id, previous, pointers);
        this.slots = new AtomicReferenceArray<>(SemaphoreSupport.segmentSize());
    }

    @Override // concurrent.LinkedSegment
    public int getSlotCount() {
        return SemaphoreSupport.segmentSize();
    }

    @Override // concurrent.LinkedSegment
    public void onCancellation(int index, Throwable cause, CallContext context) {
        // The marker is written first, so by the time onSlotCleaned runs the slot already reads as
        // cancelled.
        getSlots().set(index, SemaphoreSupport.cancelledMarker());
        onSlotCleaned();
    }

    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }

    public String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']';
    }
}
