package app.tasks;

import java.util.concurrent.ExecutionException;

import common.Checks;

/** Class providing static methods to create completed {@link Task} instances and to wait for them. */
public abstract class Tasks2 {
  /** Returns a successful {@link Task} with the given result. */
  public static Task forResult(Object result) {
    // The task is completed before it is returned, so callers never see it pending.
    TaskImpl task = new TaskImpl();
    task.setResult(result);
    return task;
  }

  /** Returns a failed {@link Task} with the given exception. */
  public static Task forException(Exception exception) {
    TaskImpl task = new TaskImpl();
    task.setException(exception);
    return task;
  }

  /**
   * Blocks until the given {@link Task} is complete.
   *
   * <p>If the {@link Task} completes successfully, the result is returned. Otherwise an
   * {@link ExecutionException} wrapping the task's exception is thrown.
   */
  public static Object await(Task task) throws InterruptedException, ExecutionException {
    // A task that is already complete returns at once, without registering listeners or blocking.
    Checks.checkNotNull(task, "Task must not be null");
    if (task.isComplete()) {
      return getResult(task);
    }
    // The blocker is released by either the success or the failure listener, so await returns on
    // both outcomes.
    BlockingListener blocker = new BlockingListener(null);
    addCompletionListeners(task, blocker);
    blocker.await();
    return getResult(task);
  }

  private static Object getResult(Task task) throws ExecutionException {
    if (task.isSuccessful()) {
      return task.getResult();
    }
    // The task's own exception becomes the cause. A failed task never returns normally.
    throw new ExecutionException(task.getException());
  }

  private static void addCompletionListeners(Task task, CompletionListener blocker) {
    // Listeners run on the background executor, so the waiting thread is not the one that releases
    // it.
    task.addOnSuccessListener(TaskExecutors.background, blocker);
    task.addOnFailureListener(TaskExecutors.background, blocker);
  }
}
