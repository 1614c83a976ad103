/*
 * Builds the end-of-round banner inside a container. It clears the container, then stacks a
 * full-size success or failure backdrop, a spinner grid on success, a rotating image or an
 * invisible timer view, and text images. It then starts each non-null tile's animation and shows
 * the tiles. The rotation's listener ends the round by calling completeRound on the given screen
 * after the third repeat. Views are added from bottom to top, so each later one draws over the
 * earlier ones in the RelativeLayout.
 */
package app.game;

import android.app.Activity;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import app.model.AnimatedTile;
import app.model.QuizSession;

import app.ui3.AnimationHelper;
import app.ui3.AppSettings;
import app.ui3.AppUtils;

import app.res.ColorRes;

//---------------------------------------------------------------------------
public abstract class ResultBannerBuilder {

	//---------------------------------------------------------------------------
	public static void showResultBanner (final QuizScreen activity,
			final Activity owner,
			final AppSettings settings,
			RelativeLayout container, boolean ok,
			List<AnimatedTile> tiles, QuizSession session) {

		// Clearing first keeps a repeated call from stacking a new banner on top of the previous
		// one.
		container.removeAllViews();

		LinearLayout background = new LinearLayout(owner);
		int colorId = ok ? ColorRes.successBackground : ColorRes.failureBackground;
		// The color resource is read as a ColorStateList, and its default color is used as a solid
		// fill.
		background.setBackgroundColor(owner.getResources().getColorStateList(colorId).getDefaultColor());
		RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		bgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		bgParams.leftMargin=0;
		bgParams.topMargin=0;
		bgParams.width=activity.getWidth();
		// The backdrop covers the whole banner area.
		bgParams.height=activity.getHeight();
		background.setLayoutParams(bgParams);
		background.requestLayout();
		container.addView(background);
		if (ok) {
			// Added after the backdrop so the grid draws above it.
			AnimationHelper.showSpinnerGrid(owner, container, activity.getWidth(), activity.getHeight());
		}

		// Counts animation cycles. onAnimationRepeat fires at the end of each cycle, so its third
		// call comes after three full cycles. The count keeps rising past 3 and is reset only by
		// onAnimationStart, so completeRound runs once per started animation.
		Animation.AnimationListener roundEndListener=new Animation.AnimationListener() {

			private int repeats;

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				repeats++;
				if (repeats==3) {
					activity.completeRound();
				}
			}

			@Override
			public void onAnimationStart(Animation animation) {
				repeats = 0;
			}

		};

		// Both branches attach roundEndListener. Without animation, a zero-degree 2 s rotation still
		// acts as a timer, so completeRound still runs after 6 s.
		if (settings.getDisplayOptions().isAnimated()) {
			LinearLayout animatedImage = new LinearLayout(owner);
			animatedImage.setBackgroundResource(AppUtils.getDrawableId(owner, (ok) ? "imagen_aspas_verde" : "imagen_aspas_rojo"));
			RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, 
					Animation.RELATIVE_TO_SELF, 0.5f);
			// Timed sessions take 2000 ms per half turn and others 1000 ms, so with animation on
			// the round ends after 6 s or 3 s.
			if (session!=null && session.isTimed())
				animation.setDuration(2000);
			else
				animation.setDuration(1000);
			animation.setFillAfter(true);
			// Infinite repeats keep the repeat callback firing, and the round end depends on that
			// callback; onAnimationEnd does nothing.
			animation.setRepeatCount(Animation.INFINITE);
			animation.setAnimationListener(roundEndListener);
			animatedImage.setAnimation(animation);
			// The image is a square as tall as the screen and centered horizontally: width 1200
			// and height 600 give side 600 and left margin 300.
			int side=activity.getHeight();
			int xpos=(activity.getWidth()-side)/2;
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			imageParams.leftMargin=xpos;
			imageParams.topMargin=0;
			imageParams.width=side;
			imageParams.height=side;
			animatedImage.setLayoutParams(imageParams);
			animatedImage.requestLayout();
			container.addView(animatedImage);
		} else {
			LinearLayout animatedImage = new LinearLayout(owner);
			RotateAnimation animation = new RotateAnimation(0, 0, Animation.RELATIVE_TO_SELF, 0.0f, 
					Animation.RELATIVE_TO_SELF, 0.0f);
			animation.setDuration(2000);
			animation.setFillAfter(true);
			animation.setRepeatCount(Animation.INFINITE);
			animation.setAnimationListener(roundEndListener);
			animatedImage.setAnimation(animation);
			container.addView(animatedImage);
		}

		LinearLayout scoreText = new LinearLayout(owner);
		LinearLayout glowingText;
		RelativeLayout.LayoutParams textParams;
		// Timed sessions show a score image laid over a glowing image, and the score drawable's
		// name is built from session.getScoreRatio().
		if (session!=null && session.isTimed()) {
			// The left edge and the width are each 40% of the screen width: width 1000 gives left
			// margin 400 and width 400, covering 400 to 800.
			int xpos=(int)(activity.getWidth()/2.5);
			int width=(int)(activity.getWidth()/2.5);
			int height=activity.getHeight();

			glowingText = new LinearLayout(owner);
			glowingText.setBackgroundResource(AppUtils.getDrawableId(owner,"imagen_nota_sobre_10"));

			textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			textParams.leftMargin=xpos;
			textParams.topMargin=50;
			textParams.width=width;
			textParams.height=(int)(height/2.5);
			glowingText.setLayoutParams(textParams);

			scoreText.setBackgroundResource(AppUtils.getDrawableId(owner,"imagen_nota_"+session.getScoreRatio()+"_10"));
			// Shares textParams, so the score image exactly overlays the glowing image.
			scoreText.setLayoutParams(textParams);
		} else {
			glowingText = new LinearLayout(owner);
			glowingText.setBackgroundResource(AppUtils.getDrawableId(owner, (ok) ? "imagen_texto_nivel_superado" : "imagen_texto_nivel_no_superado"));

			// The text is two thirds of the width and centered: width 900 gives width 600 and left
			// margin 150. Its height is a fifth of the screen height.
			int width=activity.getWidth()*2/3;
			int xpos=(activity.getWidth()-width)/2;
			textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			textParams.leftMargin=xpos;
			textParams.topMargin=25;
			textParams.width=width;
			textParams.height=(int)((activity.getHeight())/5);
			glowingText.setLayoutParams(textParams);
		}

		// Over 4 s, the text shrinks horizontally from 110% to 100% and grows vertically from 100%
		// to 125%, pivoting on its bottom-right corner. fillAfter keeps the last frame. The same
		// instance drives both text views, so they move in step.
		ScaleAnimation textAnimation = new ScaleAnimation(1.1f, 1.0f, 1.0f, 1.25f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		textAnimation.setFillAfter(true);
		textAnimation.setDuration(4000);

		glowingText.setAnimation(textAnimation);
		glowingText.requestLayout();
		container.addView(glowingText);

		scoreText.setAnimation(textAnimation);
		scoreText.requestLayout();
		container.addView(scoreText);

		// Null entries are skipped. Success uses the primary animation and failure the tertiary,
		// each called with 10000 and the display options' enabled flag.
		for (int i=0;i<tiles.size();i++) {
			if (tiles.get(i)!=null) {
				AnimatedTile tile= tiles.get(i);
				if (ok)
					tile.animateWithPrimary(10000,settings.getDisplayOptions().isEnabled());
				else
					tile.animateWithTertiary(10000,settings.getDisplayOptions().isEnabled());

			}
		}

		// Tiles are shown in a second pass, only after every tile's animation has been set.
		for (int i=0;i<tiles.size();i++) {
			if (tiles.get(i)!=null) {
				tiles.get(i).show();
			}
		}	
	}
}
