/*
 * Runs after the task that yields a RecaptchaTasksClient and turns its result into a token task
 * for the stored action. On success it calls executeTask on that client; on failure it either
 * swallows a ConfigFetchException or passes the error on.
 */
package auth;

import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

/**
 * Gms Task Continuation, responsible for calling recaptcha execute to retrieve a token.
 */
final class RecaptchaActionContinuation implements Continuation {

  final RecaptchaAction action;

  RecaptchaActionContinuation(RecaptchaHandler recaptchaHandler, RecaptchaAction recaptchaAction) {
    this.action = recaptchaAction;
  }

  @Override
  public final Object then(Task task) {
    Task result;
    if (task.isSuccessful()) {
      result = ((RecaptchaTasksClient) task.getResult()).executeTask(this.action);
    } else {
      Exception exc = Preconditions.checkNotNull(task.getException());
      if (exc instanceof ConfigFetchException) {
        if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
          Log.i("RecaptchaHandler",
              "Ignoring error related to fetching recaptcha config - ".concat(String.valueOf(exc.getMessage())));
        }
        // A config-fetch failure becomes a successful task with an empty-string result, so the
        // chain goes on instead of failing; any other exception comes back as a failed task
        // unchanged.
        result = Tasks.forResult("");
      } else {
        result = Tasks.forException(exc);
      }
    }
    return result;
  }

}
