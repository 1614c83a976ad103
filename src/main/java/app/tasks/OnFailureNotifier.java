package app.tasks;

/**
 * Implements a Runnable that calls the onFailure method of an OnFailureListener 
 * when notified and handles thread synchronization.
 */
final class OnFailureNotifier implements Runnable {

    final FailureHolder owner;

    final Task task;

    OnFailureNotifier(FailureHolder holder, Task task) {
        this.owner = holder;
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener is re-read under the holder's lock and is called only while it is non-null.
        // The callback runs while that lock is held.
        synchronized (FailureHolder.getLock(owner)) {
            if (FailureHolder.getListener(owner) != null) {
                FailureHolder.getListener(owner).onFailure(task.getException());
            }
        }
    }
}
