/*
 * Exercises RecaptchaHandler and RecaptchaActionContinuation against gms Tasks. A config fetch
 * that fails yields a ConfigFetchException, and execute turns that failure into an empty token
 * rather than an error. Fetches are kept per site key until forced. The continuation runs the
 * client it receives with its stored action and passes other errors through unchanged.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecaptchaHandlerTest {

    /**
     * Continuations may be posted to the main looper, so it is idled before checking that the task
     * has finished.
     */
    private static Task settled(Task task) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isComplete());
        return task;
    }

    @Test
    public void offlineConfigFetchGivesAnEmptyToken() {
        RecaptchaHandler handler = new RecaptchaHandler(null, new FirebaseAuth());
        // A null site key fails the fetch with ConfigFetchException.
        assertTrue(settled(handler.fetchToken(null, false)).getException() instanceof ConfigFetchException);
        // execute does not fail: it completes with an empty string as the token.
        assertEquals("", settled(handler.execute("site-key", false, new RecaptchaAction())).getResult());
        // The fetch is kept per site key until a refresh is forced.
        Task fetch = handler.fetchToken("site-key", false);
        assertSame(fetch, handler.fetchToken("site-key", false));
        // Passing true forces a refresh, which gives a new task instead of the kept one.
        assertNotSame(fetch, handler.fetchToken("site-key", true));
    }

    @Test
    public void actionContinuationRunsTheClientAndPassesOtherErrorsOn() throws Exception {
        RecaptchaAction action = new RecaptchaAction();
        // The client answers "token" only for the same action object, so the result proves the
        // continuation passed its own action through.
        RecaptchaTasksClient client = a -> Tasks.forResult(a == action ? "token" : "wrong action");
        RecaptchaActionContinuation continuation = new RecaptchaActionContinuation(null, action);
        assertEquals("token", ((Task) continuation.then(Tasks.forResult(client))).getResult());

        Exception other = new IllegalStateException("other");
        // The exception is passed on as the same instance, not wrapped.
        assertSame(other, ((Task) continuation.then(Tasks.forException(other))).getException());
    }
}
