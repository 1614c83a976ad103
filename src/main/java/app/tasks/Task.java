/*
 * Adds this package's listener methods to com.google.android.gms.tasks.Task and builds
 * continueWithTask on top of them. The continuation runs on the main looper after this task ends,
 * whether it succeeded or failed. The task that the continuation returns is then linked to a new
 * TaskImpl, which the caller holds from the start.
 */
package app.tasks;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Continuation;

/** A result that completes later, with listeners told of its success or failure. */
public abstract class Task extends com.google.android.gms.tasks.Task {

    public abstract Task addOnCanceledListener(OnCanceledListener listener);

    public abstract Task addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task addOnSuccessListener(Executor executor, OnSuccessListener listener);

    /**
     * Runs the continuation on the main executor once this task completes; the returned task
     * completes as the task that the continuation returns, or fails with what it throws.
     */
    @Override
    public com.google.android.gms.tasks.Task continueWithTask(final Continuation continuation) {
        final TaskImpl next = new TaskImpl();
        // Runs each command on the calling thread, so the inner task's outcome reaches next
        // without being posted again.
        final Executor direct = Runnable::run;
        CompletionListener step = new CompletionListener() {
            @Override
            public void onSuccess(Object result) {
                proceed();
            }

            @Override
            public void onFailure(Exception exception) {
                proceed();
            }

            private void proceed() {
                try {
                    // The continuation must return this package's Task. Any other type throws
                    // ClassCastException, and a null return makes the next call throw; both are
                    // caught below and fail next.
                    Task inner = (Task) continuation.then(Task.this);
                    inner.addOnSuccessListener(direct, next::setResult);
                    inner.addOnFailureListener(direct, next::setException);
                } catch (Exception e) {
                    next.setException(e);
                }
            }
        };
        addOnSuccessListener(TaskExecutors.main, step);
        addOnFailureListener(TaskExecutors.main, step);
        return next;
    }
}
