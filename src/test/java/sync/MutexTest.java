/*
 * Exercises the Mutex from MutexFactory with two owner objects. lock returns null when the lock is
 * taken at once and DefaultMutex.SUSPENDED when the caller must wait; the waiter's callback runs
 * when the holder unlocks. An unlock by anyone but the holder throws IllegalStateException, as
 * does a second lock by the holder. A last test checks that cancelling a SemaphoreSegment slot
 * stores the cancelled marker there.
 */
package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import coroutine.Callback;

public class MutexTest {

    private final Object a = new Object();
    private final Object b = new Object();

    @Test
    public void secondOwnerWaitsAndIsResumedOnUnlock() {
        Mutex mutex = MutexFactory.createMutex(false);
        AtomicInteger resumed = new AtomicInteger();
        Callback callback = resumed::incrementAndGet;

        assertNull(mutex.lock(a, callback));
        assertSame(DefaultMutex.SUSPENDED, mutex.lock(b, callback));
        // b is waiting, so its callback has not run yet.
        assertEquals(0, resumed.get());

        // a's unlock hands the lock straight to b and runs b's callback once.
        mutex.unlock(a);
        assertEquals(1, resumed.get());
        // b holds it now: a may not unlock it again, b may.
        assertThrows(IllegalStateException.class, () -> mutex.unlock(a));
        mutex.unlock(b);
        assertNull(mutex.lock(a, callback));
    }

    @Test
    public void wrongUnlocksAndRelocksFail() {
        Mutex mutex = MutexFactory.createMutex$default(true, 1, null);
        assertThrows(IllegalStateException.class, () -> mutex.unlock(a));
        mutex.lock(a, () -> { });
        // A second lock by the current holder throws rather than waiting on itself.
        assertThrows(IllegalStateException.class, () -> mutex.lock(a, () -> { }));
        assertThrows(IllegalStateException.class, () -> mutex.unlock(b));
        mutex.unlock(a);
        // Once the mutex is free, any unlock throws, even one with a null owner.
        assertThrows(IllegalStateException.class, () -> mutex.unlock(null));
    }

    @Test
    public void lockedMutexStartsHeldByNoOwner() {
        Mutex mutex = MutexFactory.createMutex(true);
        // A mutex created locked has no holder: a must wait until an unlock with a null owner
        // releases it to a, after which b cannot unlock it.
        assertSame(DefaultMutex.SUSPENDED, mutex.lock(a, () -> { }));
        mutex.unlock(null);
        assertThrows(IllegalStateException.class, () -> mutex.unlock(b));
    }

    @Test
    public void cancelledSlotIsMarked() {
        SemaphoreSegment segment = new SemaphoreSegment(3, null, 0);
        segment.onCancellation(2, new RuntimeException(), null);
        // Cancelling slot 2 stores the shared cancelled marker in that slot.
        assertSame(SemaphoreSupport.cancelledMarker(), segment.getSlots().get(2));
    }
}
