/*
 * Pairs a success listener with its executor. When it is given a completed task that succeeded, it
 * posts an OnSuccessNotifier built from this holder and the task to that executor. Other package
 * code reaches the lock and the listener through the static getters.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class SuccessHolder implements CompletionHolder {

    private final Object lock = new Object();

    private final Executor executor;

    private final OnSuccessListener listener;

    SuccessHolder(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static Object getLock(SuccessHolder holder) {
        return holder.lock;
    }

    static OnSuccessListener getListener(SuccessHolder holder) {
        return holder.listener;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            executor.execute(new OnSuccessNotifier(this, task));
        }
    }
}
