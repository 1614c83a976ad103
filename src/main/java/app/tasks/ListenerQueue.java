/*
 * Queues completion holders in arrival order and passes the task to each one when flush runs. A
 * flushing flag, read and written under the lock, lets only one drain loop run at a time.
 */
package app.tasks;

import java.util.ArrayDeque;

/** Holders waiting for a task to complete; each is handed the task once, by flush. */
final class ListenerQueue {

    private final Object lock = new Object();

    private final ArrayDeque<CompletionHolder> queue = new ArrayDeque<>();

    private boolean flushing;

    void add(CompletionHolder holder) {
        synchronized (lock) {
            queue.add(holder);
        }
    }

    /** Drains the queue; a flush already under way on another thread takes the new holders too. */
    void flush(Task task) {
        synchronized (lock) {
            // A call made while a loop is running, even one from a holder inside that loop,
            // returns here.
            if (flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            CompletionHolder holder;
            synchronized (lock) {
                holder = queue.poll();
                if (holder == null) {
                    flushing = false;
                    return;
                }
            }
            // The holder is called outside the lock, so it can add or flush without blocking; it
            // was already polled, so it runs once.
            holder.onComplete(task);
        }
    }
}
