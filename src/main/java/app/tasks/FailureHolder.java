/*
 * Pairs a failure listener with its executor. When it is given a completed task that did not
 * succeed, it posts an OnFailureNotifier built from this holder and the task to that executor.
 * Other package code reaches the lock and the listener through the static getters.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class FailureHolder implements CompletionHolder {

    private final Object lock = new Object();

    private final Executor executor;

    private final OnFailureListener listener;

    FailureHolder(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static Object getLock(FailureHolder holder) {
        return holder.lock;
    }

    static OnFailureListener getListener(FailureHolder holder) {
        return holder.listener;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            executor.execute(new OnFailureNotifier(this, task));
        }
    }
}
