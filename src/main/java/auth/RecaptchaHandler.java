/*
 * Gets reCAPTCHA tokens per site key by chaining a config fetch (fetchToken) with executing an
 * action (RecaptchaActionContinuation). Fetch tasks are cached in pendingTasks under the
 * normalized site key, so later calls reuse the same task unless forceRefresh is set. A forced
 * call starts a new fetch and replaces the cached entry.
 */
package auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

import provider.ClientProvider;

public final class RecaptchaHandler {
	final FirebaseAuth auth;
   
   /**
    * Maps each normalized site key to the Task from the latest fetchToken call for that key.
    */
   final Map pendingTasks = new HashMap();
   final ClientProvider client; 
   final ConfigStore configCache; 
   
   public RecaptchaHandler(ClientProvider clientProvider, FirebaseAuth firebaseAuth) {
     ConfigCache configCache = new ConfigCache();
     
     this.client = clientProvider;
     this.auth = firebaseAuth;
     this.configCache = configCache;
   }
    
    private final Task getPendingTask(String key) {
      return (Task)this.pendingTasks.get(key);
    }

    public static void checkState() {
    }
    
    private static String normalizeSiteKey(String siteKey) {
    	// A null or empty site key is kept under the "*" key.
    	return com.google.android.gms.internal.firebase_auth_api.Strings.isNullOrEmpty(siteKey) ? "*" : siteKey; 
    }

    /**
     * Reuses the cached fetch task when one exists and forceRefresh is false, otherwise calls
     * fetchToken. In both cases it chains RecaptchaActionContinuation so the action runs on the
     * client the task yields. forceRefresh is unboxed, so a null Boolean throws
     * NullPointerException.
     */
    public final Task execute(String siteKey, Boolean forceRefresh, RecaptchaAction action) {
    	try {
    		// never thrown; keeps the checked catch below valid
    		if (false) {
    			throw (RecaptchaException) null;
    		}
            checkState();
        } catch (RecaptchaException e) {
          return Tasks.forException(e);
        }
    	
    	// Normalizing before the lookup makes null and an empty key share the same cache entry.
    	siteKey = normalizeSiteKey(siteKey);
    	
      Task pendingTask = getPendingTask(siteKey);
      return 
        (forceRefresh || pendingTask == null 
        	? fetchToken(siteKey, forceRefresh) : pendingTask
      ).continueWithTask(new RecaptchaActionContinuation(this, action));   
    }

    public final Task fetchToken(String siteKey, Boolean forceRefresh) {
      try {
          // never thrown; keeps the checked catch below valid
          if (false) {
              throw (RecaptchaException) null;
          }
          checkState();
      } catch (RecaptchaException e) {
        return Tasks.forException(e);
      }
      siteKey = normalizeSiteKey(siteKey);
      // Without forceRefresh a cached task is returned as is, whether it is still running,
      // succeeded or failed.
      if (!forceRefresh) {
    	  Task pendingTask = getPendingTask(siteKey);
          if (pendingTask != null) {
            return pendingTask;
          }
      }
      // The new task is stored before it is returned, so a later execute or fetchToken call for
      // the same key picks it up instead of starting another fetch.
      Task task = this.auth.fetchRecaptchaConfig("RECAPTCHA_ENTERPRISE").continueWithTask(new RecaptchaConfigContinuation(this, siteKey));
      this.pendingTasks.put(siteKey, task);
      return task;
    }

    public final boolean isEnabled() {
      return false;
    }

}
