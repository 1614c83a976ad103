/*
 * Sizes and places a LinearLayout tile inside a RelativeLayout, then runs view animations whose
 * listeners swap its background resource. Zero-degree RotateAnimations serve only as timers, and
 * each timed sequence hands over to startFlashing, which loops without end. initialize creates the
 * layout, so until it runs every public action returns early. The geometry set by initialize or
 * layoutFromView is read later by applyLayoutParams and animateSequence.
 */
package app.model;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AnimatedTile{
    private LinearLayout layout;

    /**
     * orientation 1 puts the tile on the left edge; any other value puts it on the right and
     * mirrors the sideways move in animateSequence.
     */
    private int flashBackgroundA, flashBackgroundB, orientation;
    private int primaryBackground, secondaryBackground, tertiaryBackground;

    private int containerWidth, containerHeight;
    private int tileWidth, tileHeight;
    private int leftX, topY;

    /**
     * True after initialize, false after layoutFromView; when true, animateSequence moves the tile
     * only sideways.
     */
    private boolean centered;

    /**
     * Counts background swaps for the animateSequence listener; each animateSequence call resets
     * it to 0.
     */
    private int repeatCounter = 0;

    /**
     * Width is half of tileHeight; the tile's left edge meets v's left for orientation 1, or its
     * right edge meets v's right otherwise. Example: tileHeight 300 and v spanning 40 to 400 with
     * orientation 2 give width 150 and leftX 250.
     */
    public void layoutFromView(View v, int tileHeight, boolean top) {
        this.tileHeight = tileHeight;
        this.tileWidth = tileHeight / 2;
        this.leftX = (1 == orientation)? v.getLeft() : v.getRight() - tileWidth;
        this.topY = (top)? 0 : v.getBottom();
        this.centered = false;

        applyLayoutParams();
    }

    /**
     * Integer division sizes the tile: a 1000 by 900 container gives 200 by 600 (900 / 3 * 2),
     * leftX 0 or 800 by orientation, and topY 300, resting the tile on the bottom edge. The layout
     * is not attached here; the caller must add it to a RelativeLayout before applyLayoutParams.
     */
    public void initialize(Context context, int containerWidth, int containerHeight) {
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.tileWidth = containerWidth / 5;
        this.tileHeight = (containerHeight / 3) * 2;
        this.leftX = (1 == orientation)? 0 : containerWidth - this.tileWidth;
        this.topY = containerHeight - this.tileHeight;
        this.centered = true;

        layout = new LinearLayout(context);
    }

    public LinearLayout getLayout() {
        return layout;
    }

    /**
     * The cast needs the layout to hold RelativeLayout.LayoutParams already, as it does once added
     * to a RelativeLayout.
     */
    public void applyLayoutParams() {
        if(layout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();

            params.leftMargin = leftX;
            params.topMargin = topY;
            params.width = tileWidth;
            params.height = tileHeight;

            layout.setLayoutParams(params);
            layout.requestLayout();
        }
    }

    /**
     * Shows primaryBackground for one second, then starts flashing. The timer is attached with
     * setAnimation, so it starts when the view is next drawn.
     */
    public void startSpin() {
        if(layout != null) {
            layout.setVisibility(View.VISIBLE);

            RotateAnimation anim = new RotateAnimation(0.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, (float) 0.0,
                    Animation.RELATIVE_TO_SELF, (float) 0.0);
            anim.setDuration(1000);

            anim.setFillAfter(true);

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    layout.setBackgroundResource(primaryBackground);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startFlashing();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            layout.setAnimation(anim);
        }
    }

    public void animateSequence(final int repetitions, boolean translate, final int backgroundA, final int backgroundB) {
        if(layout != null) {
            layout.setVisibility(View.VISIBLE);
            // The tile grows toward three quarters of the container height at a width of two
            // thirds of that height. With container 1000 by 900 and tile 200 by 600: targetHeight
            // 675, scaleX (int)(675 / 1.5) / 200 = 2.25, scaleY 675 / 600 = 1.125.
            int targetHeight = (containerHeight * 3) / 4;

            float scaleX = (float)(int)((float)targetHeight / 1.5f) / tileWidth;
            float scaleY = ((float)(targetHeight) / (float)tileHeight);

            // The pivot is the tile's bottom-right corner, so it grows up and to the left from
            // there.
            Animation scale = new ScaleAnimation(1.0f, scaleX, 1.0f, scaleY,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
            scale.setDuration(1000);

            Animation translateAnim = null;

            if(translate) {
                // In the example xDiff is 500 - 200 = 300. yDiff would be 900 - 300 - 337 = 263,
                // but initialize set centered, so it becomes 0; for a tile placed by
                // layoutFromView it stays as computed.
                int xDiff = (containerWidth / 2) - tileWidth;
                int yDiff = containerHeight - topY - (targetHeight / 2);

                if(centered) {
                    yDiff = 0;
                }

                if(1 == orientation) {
                    translateAnim = new TranslateAnimation(0.0f, xDiff, 0.0f, yDiff);
                }else {
                    translateAnim = new TranslateAnimation(0.0f, -xDiff, 0.0f, yDiff);
                }

                translateAnim.setFillAfter(true);
                translateAnim.setDuration(1000);
            }

            repeatCounter = 0;

            // a zero-degree rotation used only as a timer for swapping backgrounds
            Animation rotateAnim = new RotateAnimation(0.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, (float) 0.0,
                    Animation.RELATIVE_TO_SELF, (float) 0.0);
            rotateAnim.setDuration(200);

            rotateAnim.setFillAfter(true);

            rotateAnim.setRepeatCount(Animation.INFINITE);

            rotateAnim.setAnimationListener(new Animation.AnimationListener() {
                // The first repeat flips this to false and shows backgroundB, the next shows
                // backgroundA, so the colors alternate every 200 ms.
                boolean odd = true;

                @Override
                public void onAnimationStart(Animation animation) {
                    layout.setBackgroundResource(backgroundA);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startFlashing();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    repeatCounter++;

                    layout.setBackgroundResource((odd ^= true) ? backgroundA : backgroundB);

                    // The counter is 1 on the first repeat, so a repetitions of 0 or below never
                    // matches and the swapping goes on.
                    if (repeatCounter == repetitions) {
                        startFlashing();
                    }
                }
            });

            AnimationSet animSet = new AnimationSet(false);

            // Scale and move join the set only when repetitions equals 10000; any other count runs
            // just the background timer, leaving size and place alone.
            if(repetitions == 10000) {
                animSet.addAnimation(scale);

                if(translate)
                    animSet.addAnimation(translateAnim);
            }

            animSet.addAnimation(rotateAnim);

            layout.startAnimation(animSet);

            layout.bringToFront();
        }
    }

    public void animateWithPrimary(final int repetitions, boolean translate) {
        if(layout != null)
            animateSequence(repetitions, translate, primaryBackground, secondaryBackground);
    }

    public void animateWithTertiary(final int repetitions, boolean translate) {
        // Both colors are tertiaryBackground, so the count runs with no visible change until
        // flashing begins.
        if(layout != null)
            animateSequence(repetitions, translate, tertiaryBackground, tertiaryBackground);
    }

    /**
     * Loops between flashBackgroundA for 5 seconds and flashBackgroundB for 1 second. Each repeat
     * flips odd: the first repeat shows B and shortens the cycle to 1000 ms, the second restores A
     * and 5000 ms.
     */
    public void startFlashing() {
        if(layout != null) {
            layout.setVisibility(View.VISIBLE);

            final RotateAnimation anim = new RotateAnimation(0.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, (float) 0.0,
                    Animation.RELATIVE_TO_SELF, (float) 0.0);
            anim.setDuration(5000);

            anim.setFillAfter(true);

            anim.setRepeatCount(Animation.INFINITE);
            anim.setAnimationListener(new Animation.AnimationListener() {
                boolean odd = true;

                @Override
                public void onAnimationStart(Animation animation) {
                    layout.setBackgroundResource(flashBackgroundA);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (odd ^= true) {
                        layout.setBackgroundResource(flashBackgroundA);
                        anim.setDuration(5000);
                    } else {
                        layout.setBackgroundResource(flashBackgroundB);
                        anim.setDuration(1000);
                    }
                }
            });

            layout.setAnimation(anim);
        }
    }

    public void startSpinOnce() {
        if(layout != null) {
            layout.setVisibility(View.VISIBLE);

            final RotateAnimation anim = new RotateAnimation(0.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, (float) 0.0,
                    Animation.RELATIVE_TO_SELF, (float) 0.0);
            anim.setDuration(1000);

            anim.setFillAfter(true);

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    layout.setBackgroundResource(tertiaryBackground);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startFlashing();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            layout.setAnimation(anim);
        }
    }

    public void setPrimaryBackground(int primaryBackground) {
        this.primaryBackground = primaryBackground;
    }

    public void setSecondaryBackground(int secondaryBackground) {
        this.secondaryBackground = secondaryBackground;
    }

    public void setFlashBackgroundA(int flashBackgroundA) {
        this.flashBackgroundA = flashBackgroundA;
    }

    public void setFlashBackgroundB(int flashBackgroundB) {
        this.flashBackgroundB = flashBackgroundB;
    }

    public void setTertiaryBackground(int tertiaryBackground) {
        this.tertiaryBackground = tertiaryBackground;
    }

    /**
     * Read when initialize or layoutFromView runs and by animateSequence, so set it before either
     * placement call.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void show() {
        if(layout != null) {
            layout.setVisibility(View.VISIBLE);
            layout.bringToFront();
            applyLayoutParams();
        }
    }
}
