// Stand-in for the Google Play services Task (only the members the project calls); the project's
// app.tasks.Task extends it and carries the implementation.
package com.google.android.gms.tasks;

public abstract class Task {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();

    public abstract Task continueWithTask(Continuation continuation);
}
