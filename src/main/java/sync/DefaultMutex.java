/*
 * A mutex guarded by its own monitor: lock either takes the lock if it is free or queues the
 * caller with its callback, and unlock hands ownership straight to the oldest waiter before
 * resuming it, so the lock is never free while anyone waits.
 */
package sync;

import java.util.ArrayDeque;

import concurrent.Marker;
import coroutine.Callback;

/**
 * A mutex that hands itself on, in arrival order, to the callers waiting for it.
 * {@link #lock} returns null when the lock is taken at once, or {@link #SUSPENDED} when the caller
 * must wait until its callback is resumed.
 */
final class DefaultMutex implements Mutex {

    static final Marker SUSPENDED = new Marker("SUSPENDED");

    private final ArrayDeque<Waiter> waiters = new ArrayDeque<>();

    private Object owner;

    private record Waiter(Object owner, Callback callback) {
    }

    DefaultMutex(boolean locked) {
        // A mutex created locked holds the no-owner token, so only an unlock with a null owner can
        // release it.
        owner = locked ? MutexFactory.getNoOwner() : null;
    }

    @Override
    public synchronized Object lock(Object owner, Callback callback) {
        // A null owner is stored as the no-owner token, so this.owner is null only when the lock
        // is free.
        Object holder = owner == null ? MutexFactory.getNoOwner() : owner;
        if (this.owner == null) {
            this.owner = holder;
            return null;
        }
        // Locking again is refused only for a named owner; a second call with a null owner just
        // queues.
        if (owner != null && this.owner == owner) {
            throw new IllegalStateException("This mutex is already locked by " + owner);
        }
        waiters.add(new Waiter(holder, callback));
        return SUSPENDED;
    }

    @Override
    public void unlock(Object owner) {
        Waiter next;
        synchronized (this) {
            if (this.owner == null) {
                throw new IllegalStateException("This mutex is not locked");
            }
            if (owner != null && this.owner != owner) {
                throw new IllegalStateException("This mutex is locked by " + this.owner + ", not by " + owner);
            }
            next = waiters.poll();
            // Ownership passes inside the monitor, and resume runs after it is released, so a
            // callback that locks or unlocks this mutex does not run while the monitor is held.
            this.owner = next == null ? null : next.owner();
        }
        if (next != null) {
            next.callback().resume();
        }
    }
}
