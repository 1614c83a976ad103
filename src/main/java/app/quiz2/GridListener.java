package app.quiz2;

/**
 * Told by DatabaseHelper when it has saved the user state ahead of a rebuild, and when the
 * rebuild is done.
 */
public interface GridListener {
    void onStateSaved();
    void onDatabaseRebuilt();
}
