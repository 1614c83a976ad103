/*
 * ListenerQueue passes the completed task to each queued holder through this one method.
 */
package app.tasks;

/** A listener with its executor, handed the task by the ListenerQueue once the task completes. */
interface CompletionHolder {

    void onComplete(Task task);
}
