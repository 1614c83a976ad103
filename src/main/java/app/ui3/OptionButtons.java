/*
 * Each builder gives its text to an ImageKeyboard that fills a LinearLayout, then attaches the
 * listener and a background. It sets the layout's width and height from screen size and the
 * keyboard's measured text height, and ends with requestLayout. The add methods create a fresh
 * layout and append it to a parent. Methods that refill a given layout instead read its current
 * params as LinearLayout.LayoutParams, so that layout must already sit inside a LinearLayout.
 * computeRatioSize, baseIconSize and largeIconSize produce the sizes addCenteredText uses.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import app.res.DrawableIds;
import app.res.StringIds;

import java.util.Arrays;

/**
 * Static helpers that build and size the quiz's option, continue, no-answer, speaker and test
 * buttons as LinearLayouts filled by an ImageKeyboard.
 */
public abstract class OptionButtons {

    /**
     * The separator setters change the caller's card in place, so a card shared between rows keeps
     * the last icon and size set. The row width comes from the parameter named height. The
     * listener is passed to the card and also set on the row itself.
     */
    public static void addOptionButton(final Context context, LinearLayout row,
            View.OnClickListener listener, String option, String imageName,
            boolean portrait, ImageKeyboard card, int buttonSize, int height) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        card.setSeparatorSize(buttonSize);
        card.setSeparatorIcon(imageName);
        card.populateLayout(ll, option, listener);
        ll.setOnClickListener(listener);
        ll.setBackgroundResource(DrawableIds.buttonBackground);

        // Minimum height is twice buttonSize in portrait and buttonSize / 1.8 in landscape, e.g.
        // buttonSize 90 gives 180 or 50. The measured text height wins when it is taller.
        int minHeight;
        if (portrait)
            minHeight = buttonSize * 2;
        else
            minHeight = (int) (buttonSize / 1.8f);
        if (card.measureHeight(option) > minHeight)
            minHeight = card.measureHeight(option);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.width = height;
        lp.height = minHeight;
        // These margins are fixed pixel values, 15 above and below and 5 at each side, whatever
        // the screen size.
        lp.bottomMargin = 15;
        lp.topMargin = 15;
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        ll.setLayoutParams(lp);
        ll.requestLayout();
        row.addView(ll);
    }

    /**
     * Clearing first makes repeated calls replace the content instead of stacking it. The card
     * gets five sixths of height by integer division, so 600 gives 500. The final height is the
     * measured text height plus 5, and the width comes from the height parameter.
     */
    public static void fillContinueButton(Context context, LinearLayout layout,
            View.OnClickListener listener, int width, int height) {
        layout.removeAllViews();
        String continueText = context.getString(StringIds.continueText);
        ImageKeyboard card = new ImageKeyboard(context, width, Arrays.asList(continueText),
                height - (height / 6), false);
        card.populateLayout(layout, continueText, listener);
        layout.setOnClickListener(listener);
        layout.setBackgroundResource(DrawableIds.buttonBackground);
        layout.setVisibility(View.VISIBLE);

        int h = card.measureHeight(continueText) + 5;
        LayoutParams lp = (LayoutParams) layout.getLayoutParams();
        lp.width = height;
        lp.height = h;
        layout.setLayoutParams(lp);
        layout.requestLayout();
    }

    /**
     * Width is half of height in portrait and a third in landscape. The icon is a fifth of that width,
     * and the text gets what is left after two icon widths, e.g. height 900 in landscape gives width
     * 300, icon 60, text 180.
     */
    public static void addNoAnswerButton(final Context context, LinearLayout noAnsLayout,
            View.OnClickListener listener, boolean portrait, int height) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);

        int width;
        if (portrait)
            width = height / 2;
        else
            width = height / 3;
        int iconSize = width / 5;

        String response = context.getString(StringIds.noAnswerText);
        // The card's second argument is height, and its text space is width minus two icon sizes.
        // For example, portrait height 1000 gives width 500, icon 100 and 300 for the text.
        ImageKeyboard card = new ImageKeyboard(context, height, Arrays.asList(response),
                width - iconSize - iconSize, false);
        card.setSeparatorSize(iconSize);
        card.setSeparatorIcon("icono_no_contestar");
        card.populateLayout(ll, response, listener);
        ll.setOnClickListener(listener);
        ll.setBackgroundResource(DrawableIds.buttonBackground);
        ll.setVisibility(View.VISIBLE);

        // The height is at least 5 more than the icon, so icon 100 needs 105. It grows to the
        // measured text height when that is taller.
        int minHeight = 5 + iconSize;
        if (card.measureHeight(response) > minHeight)
            minHeight = card.measureHeight(response);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.width = width;
        lp.height = minHeight;
        lp.gravity = Gravity.RIGHT;
        lp.rightMargin = 5;
        lp.bottomMargin = 5;
        lp.topMargin = 10;
        ll.setLayoutParams(lp);
        ll.requestLayout();
        noAnsLayout.addView(ll);
    }

    /**
     * Refills layoutWho in place and needs existing LinearLayout.LayoutParams. The button is width
     * / 3 in portrait and width / 3.5 in landscape, with the separator a fifth of that, e.g. width 700
     * in landscape gives 200, separator 40, text 120.
     */
    public static void updateSpeakerButton(final Context context, LinearLayout layoutWho,
            View.OnClickListener listener, boolean portrait, int width) {
        // Clearing first keeps repeated updates from stacking content.
        layoutWho.removeAllViews();
        int buttonWidth;
        if (portrait)
            buttonWidth = width / 3;
        else
            buttonWidth = (int) (width / 3.5f);

        int iconSize = buttonWidth / 5;
        String who = context.getString(StringIds.speakerText);
        // This is the only builder here using the four-argument constructor, which has no resize
        // flag.
        ImageKeyboard card = new ImageKeyboard(context, width, Arrays.asList(who), buttonWidth
                - iconSize - iconSize);
        card.setSeparatorSize(iconSize);
        card.setSeparatorIcon("icono_altavoz_on");
        card.populateLayout(layoutWho, who, listener);
        layoutWho.setOnClickListener(listener);
        layoutWho.setBackgroundResource(DrawableIds.speakerBackground);
        layoutWho.setVisibility(View.VISIBLE);

        int minHeight = iconSize;
        if (card.measureHeight(who) > minHeight)
            minHeight = card.measureHeight(who);

        LayoutParams lp = (LayoutParams) layoutWho.getLayoutParams();
        lp.width = buttonWidth;
        // The 20 pixels are added after the taller of icon and text is chosen, so icon 40 and text
        // 30 give 60.
        lp.height = minHeight + 20;
        layoutWho.setLayoutParams(lp);
        layoutWho.requestLayout();
    }

    /**
     * Sized exactly like addNoAnswerButton: landscape height 900 gives width 300, icon 60 and 180
     * for the text. Only the icon, the text and the bottom margin of 10 differ.
     */
    public static void addTestButton(final Context context, LinearLayout testLayout,
            View.OnClickListener listener, boolean portrait, int height) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);

        int width;
        if (portrait)
            width = height / 2;
        else
            width = height / 3;
        int iconSize = width / 5;

        String test = context.getString(StringIds.testText);
        ImageKeyboard card = new ImageKeyboard(context, height, Arrays.asList(test), width
                - iconSize - iconSize, false);
        card.setSeparatorSize(iconSize);
        card.setSeparatorIcon("icono_test");
        card.populateLayout(ll, test, listener);
        ll.setOnClickListener(listener);
        ll.setBackgroundResource(DrawableIds.buttonBackground);
        ll.setVisibility(View.VISIBLE);

        int minHeight = 5 + iconSize;
        if (card.measureHeight(test) > minHeight)
            minHeight = card.measureHeight(test);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.width = width;
        lp.height = minHeight;
        lp.gravity = Gravity.RIGHT;
        lp.rightMargin = 5;
        lp.bottomMargin = 10;
        lp.topMargin = 10;
        ll.setLayoutParams(lp);
        ll.requestLayout();

        testLayout.addView(ll);
    }

    /**
     * The row's width is height, and height - 4 leaves room for the 2-pixel top and bottom
     * margins. The right margin is coef - height, so coef 500 with height 400 gives 100. A coef
     * below height gives a negative margin.
     */
    public static void styleRowLayout(LinearLayout row, View.OnClickListener listener,
            int height, int coef) {
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundResource(DrawableIds.rowBackground);
        row.setOnClickListener(listener);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.width = height;
        lp.height = height - 4;
        lp.rightMargin = coef - height;
        lp.topMargin = 2;
        lp.bottomMargin = 2;
        row.setLayoutParams(lp);
        row.requestLayout();
    }

    /**
     * 40% of screenX in portrait and 25% in landscape, truncated, e.g. 1000 gives 400 or 250.
     */
    public static int computeRatioSize(boolean portrait, int screenX) {
        if (portrait)
            return (int) (screenX * 0.4f);
        else
            return (int) (screenX * 0.25f);
    }

    /**
     * Divides by 12 in portrait and by 20 in landscape, e.g. 1200 gives 100 or 60.
     */
    public static int baseIconSize(int sizeX, boolean portrait) {
        if (portrait)
            return sizeX / 12;
        else
            return sizeX / 20;
    }

    /**
     * Scales baseIconSize by 1.25 and truncates, so 1000 in portrait gives 83 and then 103.
     */
    public static int largeIconSize(int sizeX, boolean portrait) {
        return (int) (baseIconSize(sizeX, portrait) * 1.25f);
    }

    /**
     * Uses the same divisors as baseIconSize to make the icon square. A null layout is ignored,
     * and the layout's params must already be LinearLayout.LayoutParams.
     */
    public static void resizeIconLayout(LinearLayout icon, int w, boolean portrait) {
        if (icon != null) {
            int iconSize;
            if (portrait)
                iconSize = w / 12;
            else
                iconSize = w / 20;
            LayoutParams lp = (LayoutParams) icon.getLayoutParams();
            lp.width = iconSize;
            lp.height = iconSize;
            icon.setLayoutParams(lp);
            icon.requestLayout();
        }
    }

    /**
     * A fifth of width goes to the separator and the card gets the rest minus 10. The row is 1.25
     * separators tall, so width 500 gives a separator of 100, a card of 390 and a height of 125.
     * textSize is passed as the card's second argument.
     */
    public static void fillVerticalButton(final Activity activity, int textSize,
            LinearLayout row, View.OnClickListener listener, String line,
            String imageName, int width) {
        row.removeAllViews();
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundResource(DrawableIds.buttonBackground);
        row.setOnClickListener(listener);
        int buttonSize = width / 5;
        int cardSize = width - buttonSize - 10;
        ImageKeyboard card = new ImageKeyboard(activity, textSize, Arrays.asList(line), cardSize, false);
        card.setSeparatorIcon(imageName);
        card.setSeparatorSize(buttonSize);
        card.populateLayout(row, line, listener);

        LayoutParams lp = (LayoutParams) row.getLayoutParams();
        lp.width = width;
        lp.height = (int) (buttonSize * 1.25f);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 5;
        lp.bottomMargin = 5;
        lp.gravity = Gravity.CENTER;
        row.setLayoutParams(lp);
        row.requestLayout();
    }

    /**
     * Text size is 90% of height in portrait. In landscape it is the full height once the text reaches
     * ImageKeyboard.sizeLevelTwoLandscape characters, and 80% below that. No click listener is attached.
     */
    public static void addMessageText(final Context context, LinearLayout message,
            boolean portrait, int height, String text) {
        message.removeAllViews();
        int size;
        if (portrait)
            size = (int) (height * 0.9);
        else {
            if (text.length() >= ImageKeyboard.sizeLevelTwoLandscape)
                size = height;
            else
                size = (int) (height * 0.8);
        }
        ImageKeyboard card = new ImageKeyboard(context, height, Arrays.asList(text), size);
        card.populateLayout(message, text, null);

        // Only the margins change; width and height keep whatever the existing LinearLayout params
        // hold.
        LayoutParams lp = (LayoutParams) message.getLayoutParams();
        lp.topMargin = 5;
        lp.bottomMargin = 5;
        message.setLayoutParams(lp);
        message.requestLayout();
    }

    /**
     * Text width is height minus the icon minus either the ratio size (with icon) or a second icon
     * width. E.g. height 1000 in portrait: icon 103, and with the icon the ratio is 400, leaving
     * 497.
     */
    public static void addCenteredText(final Context context, LinearLayout row,
            boolean portrait, int height, String text, boolean addIcon, boolean resize) {
        row.removeAllViews();
        int iconSize = largeIconSize(height, portrait);
        int coefSize;
        if (addIcon)
            coefSize = computeRatioSize(portrait, height);
        else
            coefSize = iconSize;
        int width = height - coefSize - iconSize;
        ImageKeyboard card = new ImageKeyboard(context, height, Arrays.asList(text), width, resize);
        card.setGravity(Gravity.CENTER);
        card.setRowHeight(iconSize);
        card.populateLayout(row, text, null);
        // Split the unused horizontal space evenly to center the text
        int margins = width - card.measureRowWidth(text);

        LayoutParams lp = (LayoutParams) row.getLayoutParams();
        // When the measured text is wider than width, both margins go negative. An odd remainder
        // loses a pixel, so 37 gives 18 on each side.
        lp.rightMargin = lp.leftMargin = margins / 2;
        lp.topMargin = 3;
        lp.bottomMargin = 3;
        lp.gravity = Gravity.CENTER;
        row.setLayoutParams(lp);
        row.requestLayout();
    }
}
