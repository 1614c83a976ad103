/*
 * Takes an executor and a cancel listener but keeps neither, so onComplete does nothing.
 */
package app.tasks;

import java.util.concurrent.Executor;

/** These tasks are never canceled, so the listener is never told. */
final class CanceledHolder implements CompletionHolder {

    CanceledHolder(Executor executor, OnCanceledListener listener) {
    }

    @Override
    public void onComplete(Task task) {
    }
}
