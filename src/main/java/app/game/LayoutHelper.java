/*
 * Swaps a dragged view into a cell and reports the current item index.
 */
package app.game;

import android.widget.LinearLayout;

public interface LayoutHelper {

	public void swapViews(LinearLayout destView, LinearLayout myDragView);

	public int getCurrentIndex();

}
