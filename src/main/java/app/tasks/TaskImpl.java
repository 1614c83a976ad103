/*
 * Holds a single completion outcome, either a result or an exception, and hands it to registered
 * listeners. Every read and write of complete, result and failure happens under lock, and
 * ListenerQueue.flush is called only after that lock is released. A task can complete only once:
 * the set methods fail on a second attempt, while the trySet methods return false instead. A
 * listener added after completion is flushed straight away by its add method.
 */
package app.tasks;

import java.util.concurrent.Executor;

import common.Checks;

/**
 * Implementation of Task that allows setting the complete status, 
 * and forwarding complete events to registered listeners.
 */
final class TaskImpl extends Task {

    private final Object lock = new Object();

    private final ListenerQueue listeners = new ListenerQueue();

    private boolean complete;

    private Object result;

    private Exception failure;

    private final void checkComplete() {
        Checks.checkState(complete, "Task is not yet complete");
    }

    private final void checkNotComplete() {
        Checks.checkState(!complete, "Task is already complete");
    }

    /**
     * The listener is queued before this check. So a listener added while another thread completes
     * the task is still flushed, either by that thread's flush or by this one.
     */
    private final void notifyIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }

        listeners.flush(this);
    }

    @Override
    public final Task addOnCanceledListener(OnCanceledListener listener) {
        // Canceled listeners always run on the main executor, since no executor parameter is
        // taken.
        Executor executor = TaskExecutors.main;
        CanceledHolder holder = new CanceledHolder(executor, listener);
        listeners.add(holder);

        notifyIfComplete();
        return this;
    }

    @Override
    public final Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        FailureHolder holder = new FailureHolder(executor, listener);
        listeners.add(holder);

        notifyIfComplete();
        return this;
    }

    @Override
    public final Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        SuccessHolder holder = new SuccessHolder(executor, listener);
        listeners.add(holder);

        notifyIfComplete();
        return this;
    }

    /**
     * Null both while the task is incomplete and after a successful completion.
     */
    @Override
    public final Exception getException() {
        synchronized (lock) {
            return failure;
        }
    }

    @Override
    public final Object getResult() {
        synchronized (lock) {
            // Reading a result before completion fails here; a recorded failure is rethrown
            // wrapped in TaskRuntimeException rather than returned.
            checkComplete();

            if (failure != null) {
                throw new TaskRuntimeException(failure);
            }

            return result;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && failure == null;
        }
    }

    public final void setException(Exception exception) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            failure = exception;
        }

        listeners.flush(this);
    }

    public final void setResult(Object object) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            result = object;
        }

        listeners.flush(this);
    }

    /**
     * Returns false without touching the stored outcome when already complete, so when completers
     * race the first outcome stays in place.
     */
    public final boolean trySetException(Exception exception) {
        synchronized (lock) {
            if (complete) {
                return false;
            }

            complete = true;
            failure = exception;
        }

        listeners.flush(this);
        return true;
    }

    public final boolean trySetResult(Object object) {
        synchronized (lock) {
            if (complete) {
                return false;
            }

            complete = true;
            result = object;
        }

        listeners.flush(this);
        return true;
    }
}
