// Stand-in for a Firebase Auth base type (a list of a user's sign-in factors).
package com.google.firebase.auth;

import java.util.List;

public abstract class u_2 {

    public abstract List a();
}
