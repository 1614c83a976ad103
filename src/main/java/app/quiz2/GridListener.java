package app.quiz2;

/**
 * Listener that is told when the answer grid is shown or hidden.
 */
public interface GridListener {
    void onGridShown();
    void onGridHidden();
}
