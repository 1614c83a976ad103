/*
 * Unchecked wrapper whose cause is the exception held by a failed task.
 */
package app.tasks;

/** Thrown by getResult of a failed task, with the task's failure as its cause. */
public final class TaskRuntimeException extends RuntimeException {

    public TaskRuntimeException(Exception cause) {
        super(cause);
    }
}
