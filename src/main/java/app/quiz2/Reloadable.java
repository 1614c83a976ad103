/*
 * Declares two no-argument callbacks, clear and reload, for implementers.
 */
package app.quiz2;

public interface Reloadable {
    void clear();

    void reload();
}
