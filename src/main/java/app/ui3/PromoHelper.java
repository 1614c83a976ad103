/*
 * Sizes and animates promotional views on a grid cell derived from the screen width, and opens
 * share, rating and store intents. The constructor computes cellSize and three shared layout
 * params once, and the show methods apply them to a given container before sliding it in from the
 * left through AnimationHelper. showMoreApps fills a container with other apps from the current
 * app's group, loaded through AppRepository, in random order.
 */
package app.ui3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ids.StringIds;
import app.model.AppIcon;
import app.quiz.data.AppRepository;

import java.util.List;

public class PromoHelper {

    public boolean portrait;
    public int screenWidth;
    public int screenHeight;
    public int cellSize;

    /**
     * Shared instances: every container given the same params gets the same object, so changing
     * one container's params in place affects the others.
     */
    public LinearLayout.LayoutParams iconParams;
    public LinearLayout.LayoutParams buttonParams;
    public LinearLayout.LayoutParams bannerParams;

    public PromoHelper(int width, int height, boolean portrait) {
        screenWidth = width;
        screenHeight = height;
        this.portrait = portrait;

        // Portrait uses 11 cells across, landscape 16. Each cell gives up 6 px, matching its 3
        // px left and right margins. For example, width 720 in landscape gives (720 - 96) / 16 =
        // 39, and portrait gives (720 - 66) / 11 = 59.
        int divisor = portrait ? 11 : 16;
        cellSize = (width - divisor * 6) / divisor;

        iconParams = new LinearLayout.LayoutParams(cellSize, cellSize);
        iconParams.setMargins(3, 3, 3, 3);

        // Buttons are three cells wide and one high; the banner adds height/5 below it, so 1280
        // high gives a bottom margin of 259.
        buttonParams = new LinearLayout.LayoutParams(cellSize * 3, cellSize);
        buttonParams.setMargins(3, 3, 3, 3);

        bannerParams = new LinearLayout.LayoutParams(cellSize * 3, cellSize);
        bannerParams.setMargins(3, 3, 3, height / 5 + 3);
    }

    public static List shuffle(List list) {
        // Shuffles in place from the end, swapping each slot with a random one at or before it,
        // and returns the same list; elements must be AppIcon for the cast. At i = 0 the only
        // choice is the slot itself.
        for (int i = list.size() - 1; i >= 0; i--) {
            int j = (int) Math.floor(Math.random() * (i + 1));
            AppIcon temp = (AppIcon) list.get(i);
            list.set(i, list.get(j));
            list.set(j, temp);
        }
        return list;
    }

    public void share(Context context, AppSettings settings) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is the current section's name and the text a store link for this app's
        // package.
        intent.putExtra(Intent.EXTRA_SUBJECT, settings.getSection().getName());
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(StringIds.shareChooserTitle)));
    }

    public void showPulsing(final LinearLayout container) {
        container.setLayoutParams(iconParams);
        container.requestLayout();
        container.setVisibility(View.VISIBLE);

        // The pulse scales from 110% to 100% around the center every 1.5 s forever, combined with
        // the left slide; false keeps each animation's own interpolator.
        Animation pulse = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(1500);
        pulse.setRepeatMode(Animation.RESTART);
        pulse.setRepeatCount(Animation.INFINITE);

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(AnimationHelper.createLeftSlide(screenWidth));
        animSet.addAnimation(pulse);
        container.startAnimation(animSet);
    }

    public void centerLayout(LinearLayout layout, FrameLayout frame) {
        layout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // frame must already sit in a LinearLayout, since its params are cast to
        // LinearLayout.LayoutParams and changed in place.
        LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) frame.getLayoutParams();
        frameParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        frame.setLayoutParams(frameParams);
    }

    public void showWideBanner(LinearLayout container) {
        container.setLayoutParams(buttonParams);
        container.requestLayout();
        container.setVisibility(View.VISIBLE);
        AnimationHelper.slideInFromLeft(container, screenWidth);
    }

    public void showMoreApps(final Activity activity, LinearLayout container) {
        // Each app icon is 15 px larger than a cell with 15 px margins: cell 59 gives 74 by 74.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellSize + 15, cellSize + 15);
        params.setMargins(15, 15, 15, 15);

        // Nothing is shown, and the container is left as it was, when AppUtils.checkInstallDate
        // returns true.
        if (!AppUtils.checkInstallDate(activity)) {
            AppRepository repo = new AppRepository(activity);
            AppIcon currentApp = repo.findByRoute("market://details?id=" + activity.getPackageName());
            // The current app is found by its store route, and its size value selects the group of
            // apps to offer.
            List apps = shuffle(repo.findByGroup(currentApp.getSize()));
            StoreLauncher launcher = new StoreLauncher(activity);

            container.removeAllViews();
            container.setVisibility(View.VISIBLE);

            // Show the first 6 shuffled apps, skipping the current one
            for (int i = 0; i < apps.size(); i++) {
                // Only the first six shuffled positions are considered and the current app is
                // skipped by label, so at most six icons appear.
                if (i < 6 && !((AppIcon) apps.get(i)).getLabel().equals(currentApp.getLabel())) {
                    final AppIcon app = (AppIcon) apps.get(i);
                    LinearLayout appLayout = new LinearLayout(activity);
                    appLayout.setOrientation(LinearLayout.HORIZONTAL);
                    appLayout.setBackgroundResource(AppUtils.getDrawableId(activity, app.getIconResourceName()));
                    appLayout.setLayoutParams(params);
                    appLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            launcher.openStorePage(app);
                        }
                    });
                    container.addView(appLayout);
                }
            }

            AnimationHelper.slideInFromLeft(container, screenWidth);
        }
    }

    /**
     * Same steps as showWideBanner.
     */
    public void showWideBannerAlt(LinearLayout container) {
        container.setLayoutParams(buttonParams);
        container.requestLayout();
        container.setVisibility(View.VISIBLE);
        AnimationHelper.slideInFromLeft(container, screenWidth);
    }

    public void showSquare(LinearLayout container) {
        container.setLayoutParams(iconParams);
        container.requestLayout();
        container.setVisibility(View.VISIBLE);
        AnimationHelper.slideInFromLeft(container, screenWidth);
    }

    public void showWideIfText(LinearLayout container, String text) {
        container.setLayoutParams(buttonParams);
        container.requestLayout();
        // An empty text hides the container but the slide animation still starts.
        container.setVisibility(text.equals("") ? View.GONE : View.VISIBLE);
        AnimationHelper.slideInFromLeft(container, screenWidth);
    }

    public void showRateDialog(final Context context) {
        (new AlertDialog.Builder(context))
                .setTitle(context.getResources().getString(StringIds.rateDialogTitle))
                .setMessage(context.getResources().getString(StringIds.rateDialogMessage))
                .setIcon(context.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setPositiveButton(context.getResources().getString(StringIds.rateButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // No store app: the store's web page.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                    }
                })
                .setNegativeButton(context.getResources().getString(StringIds.cancelButton), new DialogInterface.OnClickListener() {
                    // Cancel does nothing beyond closing the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }
}
