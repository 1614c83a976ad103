// Stand-in for Firebase Auth (sign-in service, not rebuilt): there is no backend to ask, so the
// reCAPTCHA config fetch fails as it does offline.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseAuth {

    /** Fetches the reCAPTCHA config of the given provider; always a failed task here. */
    public Task fetchRecaptchaConfig(String provider) {
        return Tasks.forException(new IOException("No network: cannot fetch the " + provider + " config"));
    }
}
