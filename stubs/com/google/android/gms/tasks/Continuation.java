// Stand-in for the Google Play services Continuation: the step run on a completed task.
package com.google.android.gms.tasks;

/**
 * Not generic, unlike the library's Continuation<TResult, TContinuationResult>.
 */
public interface Continuation {

    Object then(Task task) throws Exception;
}
