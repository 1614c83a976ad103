/*
 * Declares a single no-argument refresh call for implementers.
 */
package app.game;

public interface Refreshable {

	public void refresh();

}
