package app.quiz2;

/**
 * Reports the screen height and width in pixels (getRows gives the width) and switches a
 * compact layout on or off.
 */
public interface LayoutConfigurable {
    int getHeightPixels();

    int getRows();

    void setCompact(boolean compact);
}
