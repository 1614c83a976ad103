/*
 * Builds a screen header out of glyph rows. The setters only record state, and nothing appears
 * until build (or show) clears the container and draws the title, then the second line if the text
 * is not empty. Each line gets its own single-row ImageKeyboard. Visibility applies to the
 * container and to the optional target.
 */
package app.ui3;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen header: the title, and a second line when a text is given, drawn as glyph images into
 * the container. show() and build() are one step, as are setEnabled/setVisible and
 * setSubtitle/setText.
 */
public class SectionHeader {
    private Activity activity;
    private LinearLayout container;
    private LinearLayout target;
    private boolean portrait;
    private int screenWidth;
    private String title;
    /**
     * The text is empty by default, so only the title is drawn until setText supplies a second
     * line.
     */
    private String text = "";
    private boolean visible = true;
    private boolean centerText;
    private boolean showTop = true;
    private boolean showBottom = true;

    public SectionHeader(Activity activity, LinearLayout container, boolean portrait, int screenWidth,
            String title) {
        this.activity = activity;
        this.container = container;
        this.portrait = portrait;
        this.screenWidth = screenWidth;
        // A null title is stored as empty, so build never passes null to addLine.
        this.title = title == null ? "" : title;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setCenterText(boolean centerText) {
        this.centerText = centerText;
    }

    /** The outer layout that holds the container; it is shown or hidden with the header. */
    public void setTarget(LinearLayout target) {
        this.target = target;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        setVisible(enabled);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setSubtitle(String subtitle) {
        setText(subtitle);
    }

    /**
     * Clears the container and draws the lines. The title takes 90% of the width in portrait and
     * 60% in landscape; the second line is drawn smaller. Top and bottom spacing is a line's
     * margin each.
     */
    public void build() {
        // With no container there is nothing to draw into, so the method returns before it touches
        // the target as well.
        if (container == null) {
            return;
        }
        // The container is cleared first, so calling build again replaces the lines instead of
        // adding to them.
        container.removeAllViews();
        // GONE is used rather than INVISIBLE, so a hidden header takes up no space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
        if (target != null) {
            target.setVisibility(visibility);
        }
        if (!visible) {
            return;
        }
        container.setOrientation(LinearLayout.VERTICAL);
        // On a 1080-pixel screen the title is 972 wide in portrait and 648 in landscape, and the
        // margin is 10.
        int width = portrait ? (int) (screenWidth * 0.9f) : (int) (screenWidth * 0.6f);
        int margin = screenWidth / 100;
        container.setPadding(0, showTop ? margin : 0, 0, showBottom ? margin : 0);
        addLine(title, width);
        if (!text.equals("")) {
            // The second line gets two thirds of the title width in integer arithmetic, so 972
            // becomes 648.
            addLine(text, width * 2 / 3);
        }
    }

    public void show() {
        build();
    }

    private void addLine(String line, int width) {
        List rows = new ArrayList();
        rows.add(line);
        ImageKeyboard keyboard = new ImageKeyboard(activity, screenWidth, rows, width, false);
        // centerText sets the gravity of both the keyboard and the row, so the glyphs are centered
        // or left-aligned together.
        keyboard.setGravity(centerText ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(centerText ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
        keyboard.populateLayout(row, line, null);
        // The row spans the container's width, which gives the gravity room to center the glyphs.
        container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
