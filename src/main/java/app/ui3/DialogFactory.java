/*
 * Builds in-activity dialogs from an inflated layout: showDialog picks a title from the section's
 * finished state, showTitledDialog adds the avatar image, an uppercase title and theme colors, and
 * showResultDialog picks title and header color from the lesson or quiz outcome; all three end in
 * buildDialogView. That method sizes the frame from the screen and orientation, fills title,
 * message and button through ImageKeyboard, adds the view over the activity content and positions
 * it by margins. The shared LayoutConfigurable is switched out of compact mode while the dialog is
 * up and back to compact when any part of it is tapped.
 */
package app.ui3;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ids.ColorRes;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.model.LessonItem;
import app.model.QuizSession;
import app.quiz2.LayoutConfigurable;

import java.util.Arrays;

public abstract class DialogFactory {

    // Shows a basic dialog with a default title
    public static void showDialog(Activity activity, AppSettings settings,
                                   LayoutConfigurable layout, String iconName,
                                   String message, View.OnClickListener clickListener) {
        String title;

        if (settings.getSection().isFinished()) {
            title = activity.getString(StringIds.finishedTitle);
        } else {
            title = activity.getString(StringIds.progressTitle);
        }

        showTitledDialog(activity, settings, layout, title, iconName,
                message, clickListener);
    }

    // Shows a dialog with a custom title
    public static void showTitledDialog(Activity activity, AppSettings settings,
                                         LayoutConfigurable layout, String title,
                                         String iconName, String message,
                                         View.OnClickListener clickListener) {
        // The avatar's image name is resolved to a drawable id; buildDialogView shows the image
        // only when this id is above zero.
        int iconResId = AppUtils.getDrawableId(activity, settings.getAvatar().getImageName());
        boolean isPortrait = activity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;

        // Only the default color of each color state list is used: the header color for title bar
        // and footer, the body color for the two side borders.
        android.content.res.ColorStateList primaryColors = activity.getResources()
                .getColorStateList(ColorRes.dialogHeaderColor);
        int primaryColor = primaryColors.getDefaultColor();

        android.content.res.ColorStateList secondaryColors = activity.getResources()
                .getColorStateList(ColorRes.dialogBodyColor);
        int secondaryColor = secondaryColors.getDefaultColor();

        // The title is uppercased and the message centered horizontally; the button label comes
        // from the string resources.
        buildDialogView(activity, layout, title.toUpperCase(), iconName, message,
                Gravity.CENTER_HORIZONTAL, activity.getString(StringIds.acceptButton), isPortrait,
                iconResId, clickListener, primaryColor, secondaryColor);
    }

    // Builds and displays the complete dialog view with all styling and content
    public static void buildDialogView(final Activity activity,
                                         final LayoutConfigurable layout,
                                         String title, String overlayIconName,
                                         String message, int messageGravity,
                                         String buttonText, boolean isPortrait,
                                         int imageResId,
                                         final View.OnClickListener buttonClickListener,
                                         int headerColor, int secondaryColor) {
        int screenWidth = layout.getScreenWidth();
        int screenHeight = layout.getHeightPixels();

        int frameLeft;
        int frameWidth;
        int frameTop;

        // Calculate dialog dimensions based on orientation
        if (isPortrait) {
            // Portrait keeps a thin margin of width/70 on each side and starts one sixth down:
            // width 700 gives left 10, frame 680, top height/6.
            frameLeft = screenWidth / 70;
            frameWidth = screenWidth - frameLeft * 2;
            frameTop = screenHeight / 6;
        } else {
            // Landscape takes 4.2 fifths of the width, centered: width 1000 gives 200 * 4.2 = 840
            // wide, left (1000 - 840) / 2 = 80, top height/15. The integer division by 5 happens
            // before the multiply.
            frameWidth = (int) ((screenWidth / 5) * 4.2f);
            frameLeft = (screenWidth - frameWidth) / 2;
            frameTop = screenHeight / 15;
        }

        // Compact mode is turned off while the dialog is up; the dismiss handler turns it back on.
        layout.setCompact(false);

        final LinearLayout dialogView = (LinearLayout) LayoutInflater.from(activity)
                .inflate(LayoutIds.dialogLayout, null);

        LinearLayout titleKeyboard = (LinearLayout) dialogView.findViewById(
                ViewIds.dialogTitle);
        titleKeyboard.removeAllViews();

        LinearLayout imageContainer = (LinearLayout) dialogView.findViewById(ViewIds.dialogImage);

        int imageWidth = 0;
        int imageHeight = 0;

        // A non-positive id hides the image container and leaves imageWidth at 0, so the message
        // gets the full frame width less 2.
        if (imageResId > 0) {
            // Calculate image dimensions
            if (isPortrait) {
                // Portrait image is a quarter of the frame wide and a third high: frame 680 gives
                // 170 by 226.
                imageWidth = frameWidth / 4;
                imageHeight = frameWidth / 3;
            } else {
                // Landscape image is a fifth of the frame wide and 1.5 times that high: frame 840
                // gives 168 by 252.
                imageWidth = frameWidth / 5;
                imageHeight = (int) (imageWidth * 1.5f);
            }

            imageContainer.setBackgroundResource(imageResId);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth,
                    imageHeight);
            imageContainer.setLayoutParams(imageParams);
            imageContainer.setVisibility(View.VISIBLE);
        } else {
            imageContainer.setVisibility(View.GONE);
        }

        ImageKeyboard titleImages;
        titleImages = new ImageKeyboard(activity, screenWidth,
                    Arrays.asList(new String[]{title}), frameWidth - 10);

        // An empty overlay icon name means no separator icon, as showResultDialog passes;
        // otherwise the separator is frameWidth/14, for example 60 on an 840 frame.
        if (!overlayIconName.equals("")) {
            titleImages.setSeparatorIcon(overlayIconName);
            int separatorSize = frameWidth / 14;
            titleImages.setSeparatorSize(separatorSize);
        }

        titleImages.populateLayout(titleKeyboard, title, null);

        // Adjust message width to accommodate image
        int messageWidth = frameWidth - imageWidth - 2;

        LinearLayout messageKeyboard = (LinearLayout) dialogView
                .findViewById(ViewIds.dialogMessage);

        ImageKeyboard messageImages = new ImageKeyboard(activity, screenWidth,
                Arrays.asList(new String[]{message}), messageWidth);
        messageImages.setGravity(messageGravity);
        messageImages.populateLayout(messageKeyboard, message, null);

        // Apply colors to dialog elements
        titleKeyboard.setBackgroundColor(headerColor);
        ((LinearLayout) dialogView.findViewById(ViewIds.dialogBorderStart)).setBackgroundColor(
                secondaryColor);
        ((LinearLayout) dialogView.findViewById(ViewIds.dialogBorderEnd)).setBackgroundColor(
                secondaryColor);
        ((LinearLayout) dialogView.findViewById(ViewIds.dialogFooter)).setBackgroundColor(
                headerColor);

        // Setup click handler to dismiss dialog
        View.OnClickListener dismissListener = new View.OnClickListener() {
            // The dialog is only hidden, not removed, so each shown dialog stays in the view tree
            // as a gone view. If a listener was given, it is installed on the dialog view and
            // fired at once with performClick, so the caller receives the dialog view as its
            // argument and runs after the dialog is hidden.
            public void onClick(View v) {
                if (layout != null) {
                    layout.setCompact(true);
                }
                dialogView.setVisibility(View.GONE);
                if (buttonClickListener != null) {
                    dialogView.setOnClickListener(buttonClickListener);
                    dialogView.performClick();
                }
            }
        };

        LinearLayout buttonKeyboard = (LinearLayout) dialogView.findViewById(
                ViewIds.dialogButton);

        // Every part of the dialog, not only the button, dismisses it.
        titleKeyboard.setOnClickListener(dismissListener);
        imageContainer.setOnClickListener(dismissListener);
        buttonKeyboard.setOnClickListener(dismissListener);
        ((LinearLayout) dialogView.findViewById(ViewIds.dialogBorderEnd))
                .setOnClickListener(dismissListener);
        ((LinearLayout) dialogView.findViewById(ViewIds.dialogBorderStart))
                .setOnClickListener(dismissListener);
        ((LinearLayout) dialogView.findViewById(ViewIds.dialogContainer))
                .setOnClickListener(dismissListener);
        messageKeyboard.setOnClickListener(dismissListener);

        // Calculate button width
        int buttonWidth;
        // Portrait button spans the frame; landscape takes half, and half again for labels of at
        // most 8 characters: "OK" on an 840 frame gets 210.
        if (isPortrait) {
            buttonWidth = frameWidth;
        } else {
            buttonWidth = frameWidth / 2;
        }

        if (buttonText.length() <= 8 && !isPortrait) {
            buttonWidth = buttonWidth / 2;
        }

        ImageKeyboard buttonImages = new ImageKeyboard(activity, screenWidth,
                Arrays.asList(new String[]{buttonText}), buttonWidth);
        buttonImages.populateLayout(buttonKeyboard, buttonText, dismissListener);

        dialogView.setVisibility(View.VISIBLE);

        // addContentView places the dialog over the current content; the params are read back
        // after attaching because the cast below expects the parent's FrameLayout.LayoutParams
        // rather than the LinearLayout params passed here.
        activity.addContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Position and add to view hierarchy
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams)
                dialogView.getLayoutParams();
        frameParams.leftMargin = frameLeft;
        frameParams.topMargin = frameTop;
        frameParams.width = frameWidth;
        // Top-left gravity makes the margins absolute offsets from the content's corner.
        frameParams.gravity = Gravity.TOP | Gravity.LEFT;

        dialogView.setLayoutParams(frameParams);
        dialogView.requestLayout();
    }

    // Shows a result dialog
    public static void showResultDialog(Activity activity,
                                         LayoutConfigurable layout, String message,
                                         boolean isPortrait, int imageResId,
                                         View.OnClickListener clickListener,
                                         QuizSession data, LessonItem item) {
        String title;
        int colorResId;

        // A lesson item takes precedence; only without one is data consulted, so data must be
        // non-null when item is null.
        if (item != null) {
            title = activity.getString(StringIds.lessonTitle);
            colorResId = ColorRes.lessonColor;
        } else if (data.hasPassed()) {
            title = activity.getString(StringIds.passedTitle);
            colorResId = ColorRes.passedColor;
        } else {
            title = activity.getString(StringIds.failedTitle);
            colorResId = ColorRes.failedColor;
        }

        // Only the default color of the chosen state list becomes the header and footer color.
        android.content.res.ColorStateList colors = activity.getResources()
                .getColorStateList(colorResId);
        int headerColor = colors.getDefaultColor();

        // No overlay icon, a left-aligned message, and white borders.
        buildDialogView(activity, layout, title, "", message, Gravity.LEFT,
                "OK", isPortrait, imageResId, clickListener, headerColor,
                Color.WHITE);
    }
}
