package app.quiz2;

/**
 * Reports height and row count and switches a compact layout on or off.
 */
public interface LayoutConfigurable {
    int getHeightPixels();

    int getRows();

    void setCompact(boolean compact);
}
