package app.tasks;

/**
 * Implements a Runnable that calls the onSuccess method of an OnSuccessListener 
 * when notified and handles thread synchronization.
 */
final class OnSuccessNotifier implements Runnable {

    final SuccessHolder owner;

    final Task task;

    OnSuccessNotifier(SuccessHolder holder, Task task) {
        this.owner = holder;
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener is re-read under the holder's lock and is called only while it is non-null.
        // The callback runs while that lock is held.
        synchronized (SuccessHolder.getLock(owner)) {
            if (SuccessHolder.getListener(owner) != null) {
                SuccessHolder.getListener(owner).onSuccess(task.getResult());
            }
        }
    }
}
