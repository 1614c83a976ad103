/*
 * Supplies one executor that posts each command to the main looper through a new Handler, and a
 * cached pool that reuses idle threads.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Executors on which task listeners run. */
public abstract class TaskExecutors {

    /** Posts to the main looper. */
    public static final Executor main = command -> new Handler(Looper.getMainLooper()).post(command);

    /** Daemon worker threads, never the thread that waits on a task. */
    public static final Executor background = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "task-background");
        // Daemon threads do not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });
}
