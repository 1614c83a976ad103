/*
 * Shows a centered popup over a RelativeLayout holding either a text rendered through
 * ImageKeyboard or a row of named images, with a close icon below. A "(http...)" part in the text
 * turns the text into a link that opens the address and then closes the popup. Taps anywhere else,
 * including on the container, call hide, which detaches the frame and calls the Refreshable
 * callback. Sizes come partly from the container's current size and partly from the width and
 * orientation captured at construction.
 */
package app.ui3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.game.Refreshable;
import app.ids.DrawableIds;

import java.util.Arrays;

/**
 * Builds a popup frame inside a RelativeLayout each time show() runs, in place of the last one;
 * hide() hides it and takes it out of the container.
 */
public class InfoPopup {
    private Activity activity;
    public AppSettings data;
    private RelativeLayout container;
    /**
     * Fixed at construction; sets image size and the text keyboard's maximum width, while popup
     * width uses the container's width at show time.
     */
    private int containerWidth;
    private Refreshable callback;
    private LinearLayout popupFrame;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private LinearLayout textRow;
    private LinearLayout topBar;
    private LinearLayout actionRow;
    private LinearLayout extraView;
    private LinearLayout closeButton;
    /**
     * Read once in the constructor, so a later rotation does not change it for this instance.
     */
    private boolean portrait;
    /**
     * True from the end of show until hide; hide does nothing while it is false.
     */
    private boolean visible;

    public InfoPopup(Activity activity, AppSettings data, RelativeLayout container,
                     int width, Refreshable callback) {
        this.activity = activity;
        this.callback = callback;
        this.data = data;
        this.container = container;
        this.containerWidth = width;
        this.portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    // Hides the popup and notifies callback
    public void hide() {
        // Only a visible popup is hidden and detached, so calling hide twice refreshes once.
        if (visible) {
            popupFrame.setVisibility(View.GONE);
            container.removeView(popupFrame);
            if (callback != null) {
                callback.refresh();
            }
            visible = false;
        }
    }

    // Shows popup with text or image content
    // Can include clickable links in format: text(url)
    public void show(String text) {
        String displayText = text;
        final String url;
        View.OnClickListener clickHandler;

        // Calculate popup width based on orientation
        int popupWidth;
        // Portrait leaves 50 px each side; landscape takes three quarters: container 800 gives
        // 600.
        if (portrait) {
            popupWidth = container.getWidth() - 100;
        } else {
            popupWidth = container.getWidth() * 3 / 4;
        }

        int backgroundRes = DrawableIds.popupBackground;

        // A frame from an earlier show() is taken out, so frames do not pile up in the container.
        if (this.popupFrame != null) {
            // Detaching here does not call hide, so replacing a shown popup neither refreshes the
            // callback nor clears visible.
            container.removeView(this.popupFrame);
        }

        // Initialize layout components
        this.scrollView = new ScrollView(activity);
        this.popupFrame = new LinearLayout(activity);
        this.popupFrame.setOrientation(LinearLayout.VERTICAL);

        this.contentLayout = new LinearLayout(activity);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);

        this.textRow = new LinearLayout(activity);
        this.textRow.setOrientation(LinearLayout.HORIZONTAL);

        this.topBar = new LinearLayout(activity);
        this.actionRow = new LinearLayout(activity);
        this.closeButton = new LinearLayout(activity);

        this.popupFrame.setBackgroundResource(backgroundRes);

        // spacing drives margins and the close icon: a 600 popup gives 60, a close icon of 60 by
        // 60 and a top bar of 30 by 30.
        int spacing = popupWidth / 10;

        // Default click handler closes popup
        View.OnClickListener closeHandler = new View.OnClickListener() {
            public void onClick(View v) {
                InfoPopup.this.hide();
            }
        };

        // Check for clickable URL in format: text(url)
        if (text.contains("(http") && text.contains(")")) {
            // The URL is taken between the "(" of "(http" and the first ")" after it; with no ")"
            // after it substring throws.
            url = text.substring(text.indexOf("(http") + 1, text.indexOf(")", text.indexOf("(http")));

            // Opens the address with a view intent, then closes the popup whether or not an app
            // handled it.
            clickHandler = new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Ignored when no app can open the link
                    }
                    InfoPopup.this.hide();
                }
            };

            // Only the address is replaced, so the parentheses stay around the fixed text "Pulsa
            // aquí"; the link handler is used only by the text keys below, not by the image
            // branch.
            displayText = text.replace(url, "Pulsa aquí");
        } else {
            clickHandler = closeHandler;
        }

        int contentHeight;

        // Check if content contains image references
        if (displayText.contains("imagen_")) {
            // A text with "imagen_" is treated as a comma list of drawable names; each found one
            // becomes a square of containerWidth/7 in one horizontal row, so the content height is
            // one square: width 700 gives 100 px squares. Names with no drawable are skipped.
            int imageSize = containerWidth / 7;
            contentHeight = imageSize;

            // Load multiple images separated by comma
            String[] imageNames = displayText.split(",");
            for (String imageName : imageNames) {
                imageName = AppUtils.sanitizeResourceName(imageName);
                int resourceId = AppUtils.getDrawableId(activity, imageName);

                if (resourceId > 0) {
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageParams.gravity = Gravity.CENTER;
                    imageParams.width = imageSize;
                    imageParams.height = imageSize;
                    imageParams.rightMargin = 3;

                    LinearLayout imageRow = new LinearLayout(activity);
                    imageRow.setOrientation(LinearLayout.HORIZONTAL);
                    imageRow.setLayoutParams(imageParams);
                    imageRow.setBackgroundResource(resourceId);

                    textRow.addView(imageRow);
                }
            }
        } else {
            // Handle text content
            int textWidth;

            // Determine text width based on length
            if (displayText.length() < 4) {
                // Shorter texts get narrower keyboards: under 4 characters a quarter, under 8 a
                // third, under 12 a half, else the whole popup width.
                textWidth = popupWidth / 4;
            } else if (displayText.length() < 8) {
                textWidth = popupWidth / 3;
            } else if (displayText.length() < 12) {
                textWidth = popupWidth / 2;
            } else {
                textWidth = popupWidth;
            }

            // Then 10% is taken off: a 10-character text in a 600 popup gets 300, then 270.
            int adjustedWidth = textWidth - textWidth / 10;
            int maxWidth = containerWidth;

            // Create keyboard for text rendering
            ImageKeyboard keys = new ImageKeyboard(activity, maxWidth,
                    Arrays.asList(new String[]{displayText}), adjustedWidth, false);

            keys.populateLayout(textRow, displayText, clickHandler);
            // The content height is what the keyboard reports for this text, and it sets the popup
            // height below.
            contentHeight = keys.measureHeight(displayText);
        }

        // Configure text row layout
        textRow.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams textRowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textRowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        textRowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        textRowParams.width = popupWidth;
        textRowParams.bottomMargin = spacing / 3;
        textRow.setLayoutParams(textRowParams);
        textRow.requestLayout();

        // Configure top bar layout
        RelativeLayout.LayoutParams topBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        topBarParams.width = spacing / 2;
        topBarParams.height = spacing / 2;
        topBar.setVerticalGravity(Gravity.TOP);
        topBar.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_HORIZONTAL);
        topBar.setLayoutParams(topBarParams);
        topBar.requestLayout();

        // Configure close button
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        closeParams.width = spacing;
        closeParams.height = spacing;

        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        actionRow.setVerticalGravity(Gravity.TOP);
        actionRow.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        actionRow.setGravity(Gravity.CENTER_HORIZONTAL);

        closeButton.setBackgroundResource(DrawableIds.closeIcon);
        closeButton.setVerticalGravity(Gravity.TOP);
        closeButton.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        closeButton.setGravity(Gravity.CENTER_HORIZONTAL);
        closeButton.setLayoutParams(closeParams);
        closeButton.requestLayout();

        actionRow.addView(closeButton);

        // Add extra view if present
        if (extraView != null) {
            LinearLayout spacer = new LinearLayout(activity);
            // A 100 px spacer separates the close icon from the extra view.
            spacer.setLayoutParams(new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.WRAP_CONTENT));
            spacer.requestLayout();
            actionRow.addView(spacer);
            actionRow.addView(extraView);
        }

        // Assemble content layout
        contentLayout.addView(textRow);
        contentLayout.addView(topBar);
        contentLayout.addView(actionRow);

        // Calculate final popup dimensions
        int finalHeight = contentHeight + (int) (spacing * 2.5f);
        if (finalHeight > container.getHeight()) {
            finalHeight = container.getHeight();
        }

        // Centers vertically: container 800 and height 350 give 225.
        int topMargin = (container.getHeight() - finalHeight) / 2;
        if (topMargin < 0) {
            topMargin = 0;
        }

        // Centers horizontally; in portrait this is always 50.
        int leftMargin = (container.getWidth() - popupWidth) / 2;

        // Configure popup frame layout
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        frameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        frameParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        frameParams.leftMargin = leftMargin;
        frameParams.topMargin = topMargin;
        frameParams.width = popupWidth;
        frameParams.height = finalHeight;

        popupFrame.setLayoutParams(frameParams);
        popupFrame.requestLayout();
        popupFrame.setGravity(Gravity.CENTER);
        contentLayout.setGravity(Gravity.CENTER);

        // Build final view hierarchy
        scrollView.addView(contentLayout);
        popupFrame.addView(scrollView);
        container.addView(popupFrame);

        // Set click handlers for closing popup
        container.setOnClickListener(closeHandler);
        textRow.setOnClickListener(closeHandler);
        topBar.setOnClickListener(closeHandler);
        closeButton.setOnClickListener(closeHandler);
        actionRow.setOnClickListener(closeHandler);
        contentLayout.setOnClickListener(closeHandler);

        // Set last, so hide has effect only once the frame has been attached.
        visible = true;
    }
}
