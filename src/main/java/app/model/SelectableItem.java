/*
 * Wraps an Android View with a title, a description and a selection flag that starts false. select
 * and deselect set the flag, and the description can be replaced later, while view and title stay
 * as constructed.
 */
package app.model;

import android.view.View;

import java.io.Serializable;

public class SelectableItem implements Serializable {

    private String title;
    private String description;
    private View view;
    private boolean selected = false;

    public SelectableItem(View view, String title, String description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public View getView() {
        return view;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void select() {
        this.selected = true;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void deselect() {
        this.selected = false;
    }
}
