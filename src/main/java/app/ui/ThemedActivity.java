/*
 * Declares an abstract ScreenActivity subclass that adds no members of its own.
 */
package app.ui;

import app.quiz2.ScreenActivity;

public abstract class ThemedActivity extends ScreenActivity {
}
