/*
 * A single resume call; DefaultMutex makes it after handing the waiter the lock.
 */
package coroutine;

/**
 * The waiting caller of an operation that could not finish at once; resumed when it may go on.
 */
public interface Callback {

    void resume();
}
