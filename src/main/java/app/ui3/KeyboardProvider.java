/*
 * Supplies a KeyboardLayout to callers through one getter method.
 */
package app.ui3;

public interface KeyboardProvider {
    KeyboardLayout getLayout();
}
