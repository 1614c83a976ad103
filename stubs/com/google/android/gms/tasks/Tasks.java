// Stand-in for the Google Play services Tasks factory; hands on to the project's app.tasks.Tasks2.
package com.google.android.gms.tasks;

import app.tasks.Tasks2;

public final class Tasks {

    private Tasks() {
    }

    public static Task forResult(Object result) {
        return Tasks2.forResult(result);
    }

    public static Task forException(Exception exception) {
        return Tasks2.forException(exception);
    }
}
