/*
 * Pairs a LinearLayout with a visibility flag that starts false. Setting the flag only stores it
 * and does not touch the layout.
 */
package app.model;

import android.widget.LinearLayout;

import java.io.Serializable;

public class LayoutItem implements Serializable {

    private LinearLayout layout;
    private boolean visible;

    public LayoutItem(LinearLayout layout) {
        this.layout = layout;
        this.visible = false;
    }

    public LinearLayout getLayout() {
        return this.layout;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
