/*
 * Drives TaskImpl and the Tasks2 helpers by hand to check the one-shot completion rule. A task
 * completes once, with a result or an exception. Listeners added before or after completion each
 * hear the outcome once. getResult and Tasks2.await report a failure by wrapping the stored
 * exception. Listeners run on a direct executor, so the shared success and failure lists are
 * filled before the next assertion reads them.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.junit.Test;

public class TaskImplTest {

    /**
     * Runs each listener on the calling thread, so no waiting is needed between completing a task
     * and checking the lists.
     */
    private final Executor direct = Runnable::run;
    private final List<Object> successes = new ArrayList<>();
    private final List<Exception> failures = new ArrayList<>();

    /**
     * Adds one success and one failure listener; a second call adds a second pair, so an outcome
     * then lands twice in its list.
     */
    private void listen(Task task) {
        task.addOnSuccessListener(direct, successes::add);
        task.addOnFailureListener(direct, failures::add);
    }

    @Test
    public void completesOnceWithAResultAndTellsSuccessListeners() {
        TaskImpl task = new TaskImpl();
        listen(task);
        assertTrue(successes.isEmpty());
        task.setResult("done");
        listen(task); // added after completion: told at once
        assertEquals(List.of("done", "done"), successes);
        assertTrue(failures.isEmpty());

        // A second completion is refused in two ways: setResult throws, while trySetException
        // returns false and leaves the first result in place.
        assertThrows(IllegalStateException.class, () -> task.setResult("again"));
        assertFalse(task.trySetException(new Exception()));
        assertTrue(task.isSuccessful());
        assertEquals("done", task.getResult());
    }

    @Test
    public void completesWithAnExceptionAndTellsFailureListeners() {
        TaskImpl task = new TaskImpl();
        listen(task);
        // Before completion there is no result, so getResult throws IllegalStateException rather
        // than returning null.
        assertThrows(IllegalStateException.class, task::getResult);
        Exception failure = new Exception("boom");
        assertTrue(task.trySetException(failure));
        assertEquals(List.of(failure), failures);
        assertTrue(successes.isEmpty());
        assertFalse(task.isSuccessful());
        // A failed task's getResult throws TaskRuntimeException whose cause is the very exception
        // that was set.
        assertSame(failure, assertThrows(TaskRuntimeException.class, task::getResult).getCause());
        assertThrows(IllegalStateException.class, () -> task.setException(new Exception()));
    }

    @Test
    public void awaitBlocksUntilTheTaskCompletes() throws Exception {
        TaskImpl task = new TaskImpl();
        // Completes the task from another thread after 50 ms, so await must block rather than find
        // it already done.
        new Thread(() -> {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            task.setResult("late");
        }).start();
        assertEquals("late", Tasks2.await(task));
        // An already completed task returns at once.
        assertEquals(7, Tasks2.await(Tasks2.forResult(7)));

        Exception failure = new Exception("boom");
        // await reports a failed task as ExecutionException carrying the original exception as its
        // cause.
        ExecutionException thrown = assertThrows(ExecutionException.class,
                () -> Tasks2.await(Tasks2.forException(failure)));
        assertSame(failure, thrown.getCause());
    }
}
