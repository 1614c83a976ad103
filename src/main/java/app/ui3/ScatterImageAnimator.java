/*
 * Scatters four copies of one drawable, added to the activity's content as overlays, around a
 * source point. Each copy grows, spins and fades in, then slides by the target-minus-source offset
 * and is hidden. The images are created on the first scatterImages call and reused by later ones.
 * GameLevel's getWidth and getHeight serve as x and y coordinates, and getScore and getTime as the
 * image width and height.
 */
package app.ui3;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.model.GameLevel;
import resources.R;

import java.util.ArrayList;
import java.util.List;

public class ScatterImageAnimator {
    private Activity activity;
    /**
     * Filled once by initImagesAndAnimate and reused by every later scatter.
     */
    private List imageViews;
    private int imageResource;

    public ScatterImageAnimator(Activity activity) {
        this.activity = activity;
        this.imageViews = new ArrayList();
        this.imageResource = R.DrawableIds.scatterImage;
    }

    /**
     * The list is filled only when empty, so count must not exceed the list's size on later calls;
     * scatterImages always passes 4.
     */
    private void initImagesAndAnimate(List list, GameLevel source, GameLevel target, int count) {
        if (list.size() == 0) {
            for (int i = 0; i < count; i++) {
                // Created with zero size at the origin; positionImage gives each image its real
                // place and size before it animates.
                list.add(createImage(this.imageResource, 0, 0, 0, 0));
            }
        }
        for (int i = 0; i < count; i++) {
            animateImageIn((ImageView) list.get(i), source, target);
        }
    }

    /**
     * FrameLayout needs top-left gravity before it applies the left and top
     * margins.
     */
    protected ImageView positionImage(ImageView imageView, int leftMargin, int topMargin, int width, int height) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        imageView.setLayoutParams(layoutParams);
        imageView.requestLayout();
        imageView.setVisibility(View.VISIBLE);
        return imageView;
    }

    protected ImageView createImage(int resId, int leftMargin, int topMargin, int width, int height) {
        ImageView imageView = new ImageView(this.activity);
        imageView.setImageResource(resId);
        // The content parent converts these params to FrameLayout.LayoutParams when the view is
        // added, which the cast on the next line relies on.
        this.activity.addContentView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        imageView.setLayoutParams(layoutParams);
        imageView.requestLayout();
        return imageView;
    }

    /**
     * The offset is target minus source. For example, source (100, 200) and target (400, 50) move
     * the image +300, -150 over 500 ms, and the image is set GONE when the move ends.
     */
    public void animateAndHide(final ImageView imageView, final GameLevel source, final GameLevel target) {
        int width = target.getWidth() - source.getWidth();
        int height = target.getHeight() - source.getHeight();
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, width, 0.0f, height);
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                imageView.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        imageView.startAnimation(translateAnimation);
    }

    public void scatterImages(GameLevel source, GameLevel target) {
        initImagesAndAnimate(this.imageViews, source, target, 4);
    }

    /**
     * Centres the image on the source point with random jitter. For example, score 40 gives
     * halfScore 20, so a random value of 30 puts the left edge at x + 10; the vertical position
     * uses time in the same way.
     */
    public void animateImageIn(final ImageView imageView, final GameLevel source, final GameLevel target) {
        int randomX = AppUtils.randomInt(source.getScore(), 0);
        int halfScore = source.getScore() / 2;
        positionImage(imageView, source.getWidth() + (randomX - halfScore), source.getHeight() + (AppUtils.randomInt(source.getTime(), 0) - (source.getTime() / 2)), source.getScore(), source.getTime());
        // The rotation repeats forever, so the set never ends by itself; the slide away is started
        // by the scale's end listener instead.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, AppUtils.randomInt(120, 100), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        // For example, a random value of 650 gives a final scale of 0.65.
        float scale = AppUtils.randomInt(800, 500) / 1000.0f;
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, scale, 0.0f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                ScatterImageAnimator.this.animateAndHide(imageView, source, target);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                imageView.setVisibility(View.VISIBLE);
            }
        });
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // When the one-second scale ends, animateAndHide starts a new animation on this view,
        // which replaces this set and stops the endless rotation.
        imageView.startAnimation(animationSet);
    }
}
