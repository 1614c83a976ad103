/*
 * Lets a callback move its screen forward without knowing the screen's concrete type.
 */
package app.launch;

/**
 * A screen that can be told to move on to the next one.
 */
public interface ActivityListener {
    void launchNextActivity();
}
