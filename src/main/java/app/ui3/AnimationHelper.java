/*
 * Static helpers that build view animations. They cover horizontal slides timed by
 * defaultDuration, a fade, a short pop and a 5x5 grid of spinning, pulsing tiles. The slides and
 * the fade use setFillAfter, so the view stays drawn at its end state while its layout position
 * does not change. slideOutAndRemove also takes the view out of its parent when the slide ends.
 */
package app.ui3;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import resources.R;

public abstract class AnimationHelper {

    /**
     * Shared slide length in ms; it is public and not final, so a change affects every slide built
     * after it.
     */
    public static int defaultDuration = 400;

    /**
     * fromX is a pixel offset from the view's laid-out position; the view slides from there back
     * to that position.
     */
    public static void slideInFrom(View view, int fromX) {
        TranslateAnimation animation = new TranslateAnimation(fromX, 0.0f, 0.0f, 0.0f);
        animation.setDuration(defaultDuration);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Same as slideInFrom with fromX set to -distance.
     */
    public static void slideInFromLeft(View view, int distance) {
        view.startAnimation(createLeftSlide(distance));
    }

    /**
     * Splits the container into a 5x5 grid of cells and puts one square tile, width/25 px wide, at
     * a random offset inside each cell. For example, width 500 and height 1000 give 20 px tiles
     * and 100x200 cells; at column 2, row 3, with offsets 40 and 150, the margins are 240 and 750.
     */
    private static void populateSpinnerGrid(Activity activity, RelativeLayout container, int width, int height, boolean tinted) {
        int tileSize = width / 25;
        int cellWidth = width / 5;
        int cellHeight = height / 5;
        int column = 0;
        while (column <= 4) {
            int row = 0;
            while (row <= 4) {
                int duration = AppUtils.randomInt(1500, 500);
                int offsetX = AppUtils.randomInt(cellWidth, 0);
                int offsetY = AppUtils.randomInt(cellHeight, 0);
                RelativeLayout tile = new RelativeLayout(activity);
                if (tinted) {
                    Drawable drawable = activity.getResources().getDrawable(R.DrawableIds.gridTile);
                    // column*4 is always a multiple of 4, so the index equals row % 4 and the
                    // colour depends only on the row. For example, column 3, row 2 gives (12+2)%4
                    // = 2, the third colour, and rows 0 and 4 share the first.
                    int colorIndex = ((column * 4) + row) % 4;
                    if (colorIndex == 0) {
                        drawable.setColorFilter(activity.getResources().getColor(R.ColorRes.firstTileColor), PorterDuff.Mode.SRC_ATOP);
                    } else if (colorIndex == 1) {
                        drawable.setColorFilter(activity.getResources().getColor(R.ColorRes.secondTileColor), PorterDuff.Mode.SRC_ATOP);
                    } else if (colorIndex == 2) {
                        drawable.setColorFilter(activity.getResources().getColor(R.ColorRes.thirdTileColor), PorterDuff.Mode.SRC_ATOP);
                    } else if (colorIndex == 3) {
                        drawable.setColorFilter(activity.getResources().getColor(R.ColorRes.fourthTileColor), PorterDuff.Mode.SRC_ATOP);
                    }
                    tile.setBackground(drawable);
                } else {
                    tile.setBackgroundResource(R.DrawableIds.gridTile);
                }
                container.addView(tile);
                // addView gave the tile the RelativeLayout's own default params, which is why this
                // cast works.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tile.getLayoutParams();
                int left = (cellWidth * column) + offsetX;
                int top = (cellHeight * row) + offsetY;
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                layoutParams.width = tileSize;
                layoutParams.height = tileSize;
                // These rules align the tile to the parent's left and top, so the margins count
                // from the container's top-left corner.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                tile.setLayoutParams(layoutParams);
                tile.requestLayout();
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(duration);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                // Scaling from 0.4 to 2.8 about the centre takes a 20 px tile from 8 px to 56 px,
                // wider than the tile's slot.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.4f, 2.8f, 0.4f, 2.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(duration);
                scaleAnimation.setRepeatMode(Animation.RESTART);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                // Both parts share the tile's random duration, so the rotation and the scale
                // restart together.
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(rotateAnimation);
                animationSet.addAnimation(scaleAnimation);
                tile.startAnimation(animationSet);
                row++;
            }
            column++;
        }
    }

    /**
     * Passes false, so every tile uses the plain drawable without a colour filter.
     */
    public static void showSpinnerGrid(Activity activity, RelativeLayout container, int width, int height) {
        populateSpinnerGrid(activity, container, width, height, false);
    }

    /**
     * toX is in pixels; after the slide the view stays drawn there while its layout position is
     * unchanged.
     */
    public static void slideOutTo(View view, int toX) {
        TranslateAnimation animation = new TranslateAnimation(0.0f, toX, 0.0f, 0.0f);
        animation.setDuration(defaultDuration);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * A null view does nothing. With a null layout, the view still slides but is never removed.
     * The removal waits for onAnimationEnd, so the view stays in the hierarchy during the slide.
     */
    public static void slideOutAndRemove(final View view, final RelativeLayout layout, int index, int distance) {
        if (view != null) {
            // Odd indices slide to the left, even ones to the right
            int offset = index % 2 != 0 ? -distance : distance;
            TranslateAnimation animation = new TranslateAnimation(0.0f, offset, 0.0f, 0.0f);
            animation.setDuration(defaultDuration);
            animation.setFillAfter(true);
            view.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    if (layout != null) {
                        layout.removeView(view);
                    }
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    public static void fadeIn(View view) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(750);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Sets no fill and no repeat count, so it plays once over 175 ms and the view returns to full
     * size.
     */
    public static void popIn(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(175);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        view.startAnimation(scaleAnimation);
    }

    /**
     * Returned without being started; the caller starts it, as slideInFromLeft does.
     */
    public static TranslateAnimation createLeftSlide(int distance) {
        TranslateAnimation animation = new TranslateAnimation(-distance, 0.0f, 0.0f, 0.0f);
        animation.setDuration(defaultDuration);
        animation.setFillAfter(true);
        return animation;
    }
}
