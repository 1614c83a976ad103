/*
 * Builds the settings screen's rows in code and appends each row to the given options layout, so
 * the order of calls is the order shown on screen. Every row is a vertical LinearLayout. Its first
 * child is a horizontal layout that ImageKeyboard.populateLayout fills with the label, followed by
 * a TextView and, for choices, a RadioGroup. The three public builders differ only in what follows
 * the label and in whether the row takes clicks.
 */
package app.ui3;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.model.IndexedText;
import app.res.DrawableIds;

/**
 * Rows of the settings list: a label drawn with the shared glyph keyboard (it holds every label)
 * and, below it, a plain text line or a radio group.
 */
public abstract class OptionViews {

    /**
     * One radio button per choice, whose view id is the choice's index, so the listener gets the
     * value itself as checkedId. The listener is attached after the current choice is checked.
     */
    public static void addRadioGroup(Activity activity, ImageKeyboard tabs, LinearLayout optionsLayout,
            boolean portrait, int width, RadioGroup.OnCheckedChangeListener listener, String label,
            String title, IndexedText[] choices, int current) {
        // No listener is passed here, so the row itself does not react to clicks; only the radio
        // buttons do.
        LinearLayout row = newRow(activity, tabs, label, null);
        addText(activity, row, title);
        RadioGroup group = new RadioGroup(activity);
        // Portrait stacks the choices in a column, and landscape puts them on one line.
        group.setOrientation(portrait ? RadioGroup.VERTICAL : RadioGroup.HORIZONTAL);
        for (IndexedText choice : choices) {
            RadioButton button = new RadioButton(activity);
            // The indexes become view ids, so they must differ within one group for check and the
            // listener to tell the choices apart.
            button.setId(choice.getIndex());
            button.setText(choice.getText());
            group.addView(button);
        }
        group.check(current);
        // The listener is set only after check, so selecting the saved choice does not fire it as
        // if the user had made a change.
        group.setOnCheckedChangeListener(listener);
        row.addView(group);
        optionsLayout.addView(row);
    }

    /** Shows the on or the off label and summary; a click on the row calls the listener. */
    public static void addToggleOption(Activity activity, ImageKeyboard tabs, LinearLayout optionsLayout,
            boolean isOn, View.OnClickListener listener, String onLabel, String offLabel,
            String onSummary, String offSummary) {
        // The text is chosen once and a click does not flip it, so the row must be rebuilt for the
        // other label and summary to appear.
        LinearLayout row = newRow(activity, tabs, isOn ? onLabel : offLabel, listener);
        addText(activity, row, isOn ? onSummary : offSummary);
        optionsLayout.addView(row);
    }

    public static void addButtonOption(Activity activity, ImageKeyboard tabs, LinearLayout optionsLayout,
            View.OnClickListener listener, String label, String summary) {
        LinearLayout row = newRow(activity, tabs, label, listener);
        addText(activity, row, summary);
        optionsLayout.addView(row);
    }

    private static LinearLayout newRow(Activity activity, ImageKeyboard tabs, String label,
            View.OnClickListener listener) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        // The padding and margins below are raw pixel values and are not scaled for screen
        // density.
        row.setBackgroundResource(DrawableIds.rowBackground);
        row.setPadding(10, 10, 10, 10);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(5, 5, 5, 5);
        row.setLayoutParams(lp);
        LinearLayout labelLayout = new LinearLayout(activity);
        labelLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The label glyphs get the same listener as the row, and that listener may be null.
        tabs.populateLayout(labelLayout, label, listener);
        row.addView(labelLayout);
        // A row built without a listener stays unclickable.
        if (listener != null) {
            row.setOnClickListener(listener);
        }
        return row;
    }

    private static void addText(Activity activity, LinearLayout row, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.LEFT);
        row.addView(view);
    }
}
