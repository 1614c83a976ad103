/*
 * Screen height plus show and hide calls for a progress indicator.
 */
package app.quiz2;

public interface ProgressScreen {
    int getHeightPixels();

    void hideProgress();

    void showProgress();
}
