/*
 * Follows the recaptcha config fetch that RecaptchaHandler.fetchToken starts and keeps that
 * handler and the site key. On failure it returns a failed task holding a ConfigFetchException
 * made from the original exception's message, which RecaptchaActionContinuation later ignores.
 */
package auth;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Gms Task Continuation run after the recaptcha config request; a failure is wrapped
 * in a {@link ConfigFetchException}.
 */
final class RecaptchaConfigContinuation implements Continuation {

  final RecaptchaHandler handler;

  final String siteKey;

  RecaptchaConfigContinuation(RecaptchaHandler recaptchaHandler, String siteKey) {
    this.handler = recaptchaHandler;
    this.siteKey = siteKey;
  }

  @Override
  public final Object then(Task task) {
    if (!task.isSuccessful()) {
      // checkNotNull throws if the failed task has no exception or the exception has no message.
      return Tasks.forException(
        new ConfigFetchException(Preconditions.checkNotNull(Preconditions.checkNotNull(task.getException()).getMessage())));
    }
    androidx.activity.result.d_2.a(task.getResult());
    throw null;
  }

}
