package app.ui3;

/**
 * The keys a KeyboardProvider hands to a game screen.
 */
public interface KeyboardLayout {
}
