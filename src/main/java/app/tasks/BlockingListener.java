/*
 * Lets a thread block until a task reports either outcome; both callbacks count down the same
 * latch, whose count is one.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;

/** Releases a waiting thread when the task it listens to succeeds or fails. */
final class BlockingListener implements CompletionListener {

    private final CountDownLatch latch = new CountDownLatch(1);

    /** The argument is unused; callers pass null. */
    BlockingListener(Void unused) {
    }

    @Override
    public void onSuccess(Object result) {
        latch.countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        latch.countDown();
    }

    /**
     * Returns at once if a callback has already run; otherwise it waits with no timeout.
     */
    void await() throws InterruptedException {
        latch.await();
    }
}
