package app.quiz2;

/**
 * Reports the screen height and width in pixels and switches a compact layout on or off.
 */
public interface LayoutConfigurable {
    int getHeightPixels();

    int getScreenWidth();

    void setCompact(boolean compact);
}
