package app.ui3;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Arrays;

/**
 * Builds a one-line image-keyboard text panel inside a container.
 */
public abstract class TextPanelFactory {

    // Creates a text panel in a layout container
    public static void addPanel(Activity activity, int screenWidth,
                                LinearLayout container, String iconName,
                                String text, View.OnClickListener clickHandler,
                                boolean portrait) {
        // A null container is a no-op. iconName and text must be non-null, with "" meaning no
        // icon.
        if (container == null) {
            return;
        }

        container.setVisibility(View.VISIBLE);
        container.removeAllViews();

        // Calculate panel width based on orientation
        int panelWidth = portrait ? screenWidth : (int) (screenWidth * 0.8f);
        // 80 px of the panel width is held back.
        int availableWidth = panelWidth - 80;

        // Calculate separator icon size based on whether icon exists
        int separatorSize = 0;
        int marginSize = 0;

        if (!iconName.equals("")) {
            separatorSize = portrait ? (availableWidth / 7) : (availableWidth / 12);
            marginSize = ImageKeyboard.rightMargin;
        }

        // Calculate remaining space after icon and margin
        int remainingWidth = availableWidth - separatorSize - marginSize;

        // Determine final width based on text length
        boolean isShortText;
        if (portrait) {
            isShortText = text.length() <= ImageKeyboard.sizeLevelFourPortrait;
        } else {
            isShortText = text.length() <= ImageKeyboard.sizeLevelFourLandscape;
        }

        // Short text gets a third of the remaining width. For example, portrait width 800 with no
        // icon gives available 720, remaining 720 and a short width of 240.
        int finalWidth = isShortText ? (remainingWidth / 3) : remainingWidth;

        // Create keyboard with calculated dimensions
        ImageKeyboard keys = new ImageKeyboard(activity, availableWidth,
                Arrays.asList(new String[]{text}), finalWidth, false);

        // Configure separator if icon exists
        if (!iconName.equals("")) {
            keys.setSeparatorIcon(iconName);
        }

        if (separatorSize > 0) {
            keys.setSeparatorSize(separatorSize);
        }

        // Populate container with keyboard
        keys.populateLayout(container, text, clickHandler);
    }
}
