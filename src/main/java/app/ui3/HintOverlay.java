/*
 * Shows a one-time hint over a RelativeLayout: a yellow text button with an optional arrow icon
 * and a small "X" button right beside it. Both buttons hide when either is tapped or after ten
 * seconds, and each showing raises a counter kept through UserSettings so hints stop after 20
 * showings.
 */
package app.ui3;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.game.QuizScreen;
import app.quiz2.UserSettings;

public class HintOverlay {
    private Activity activity;
    public AppSettings data;
    private QuizScreen callback;
    private Button hintButton;
    private Button closeHintButton;
    /**
     * Set on the first showHint call whether or not the hint appears, so each instance tries at
     * most once.
     */
    private boolean shown;

    public HintOverlay(Activity activity, AppSettings data, QuizScreen callback) {
        this.activity = activity;
        this.data = data;
        this.callback = callback;
        this.shown = false;
    }

    // Hides both hint and close buttons
    private void hideButtons() {
        // Only reached after showHint created both buttons; hiding leaves them in the parent as
        // gone views.
        hintButton.setVisibility(View.GONE);
        closeHintButton.setVisibility(View.GONE);
    }

    // Shows hint overlay if not already shown
    public void showHint(int leftMargin, int topMargin,
                         RelativeLayout parentContainer, String hintText,
                         int arrowSide) {
        if (!shown) {
            shown = true;

            UserSettings settings = new UserSettings(activity, data);
            // The counter is read before and written only after the buttons are added; a count of
            // 20 or more shows nothing.
            int viewCount = settings.getInstructionViewCount();

            // Limit to 20 instruction views
            if (viewCount < 20) {
                hintButton = new Button(activity);
                closeHintButton = new Button(activity);

                // hintText is parsed as HTML, so markup in it is rendered.
                hintButton.setText(Html.fromHtml(hintText));
                hintButton.setPadding(5, 5, 5, 5);
                hintButton.setBackgroundColor(Color.YELLOW);
                hintButton.setCompoundDrawablePadding(0);
                hintButton.setGravity(Gravity.CENTER);
                hintButton.setTextColor(Color.BLACK);
                hintButton.setTextSize(20.0f);

                // Sizes come from the callback screen: width 1200 and height 800 give arrow icon
                // 80, close button 30 and hint width 800 - 30 - 80 = 690.
                int iconSize = callback.getHeight() / 10;
                int closeButtonSize = callback.getWidth() / 40;
                int hintWidth = (callback.getWidth() * 2) / 3 - closeButtonSize - iconSize;

                RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                hintParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                hintParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                hintParams.leftMargin = leftMargin;
                hintParams.topMargin = topMargin;
                hintParams.width = hintWidth;

                hintButton.setLayoutParams(hintParams);

                // Add arrow icon on the given side
                if (arrowSide == 2) { // Left
                    // Side codes are 1 right, 2 left, 3 top and 4 bottom; any other value gives a
                    // hint with no arrow. The icon is a square of iconSize.
                    AppUtils.setLeftIconSquare(hintButton,
                            AppUtils.loadDrawable(activity, "flecha_instrucciones_izquierda"),
                            iconSize);
                } else if (arrowSide == 1) { // Right
                    AppUtils.setRightIconSquare(hintButton,
                            AppUtils.loadDrawable(activity, "flecha_instrucciones_derecha"),
                            iconSize);
                } else if (arrowSide == 4) { // Bottom
                    AppUtils.setBottomIconSquare(hintButton,
                            AppUtils.loadDrawable(activity, "flecha_instrucciones_abajo"),
                            iconSize);
                } else if (arrowSide == 3) { // Top
                    AppUtils.setTopIconSquare(hintButton,
                            AppUtils.loadDrawable(activity, "flecha_instrucciones_arriba"),
                            iconSize);
                }

                hintButton.requestLayout();

                // Hide button on click
                hintButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        HintOverlay.this.hideButtons();
                    }
                });

                // Auto-hide after 10 seconds
                new Thread() {
                    // The thread waits 10 seconds on its own monitor, which needs the synchronized
                    // block, then posts the hide to the UI thread because views may only be
                    // changed there. An interrupt skips the hide.
                    public void run() {
                        try {
                            synchronized (this) {
                                wait(10000);
                                HintOverlay.this.activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        HintOverlay.this.hideButtons();
                                    }
                                });
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

                // The hint is added before the close button, so the close button is drawn above it
                // where they overlap.
                parentContainer.addView(hintButton);

                // Create close button
                closeHintButton.setText("X");
                closeHintButton.setPadding(5, 5, 5, 5);
                closeHintButton.setBackgroundColor(Color.YELLOW);
                closeHintButton.setCompoundDrawablePadding(0);
                closeHintButton.setGravity(Gravity.LEFT);
                closeHintButton.setTextColor(Color.BLACK);
                closeHintButton.setTextSize(20.0f);

                RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                // The close button starts where the hint's fixed width ends and shares its top, so
                // it sits just right of the hint.
                closeParams.leftMargin = leftMargin + hintWidth;
                closeParams.topMargin = topMargin;
                closeParams.width = closeButtonSize;

                closeHintButton.setLayoutParams(closeParams);
                closeHintButton.requestLayout();

                // Hide buttons when close is clicked
                closeHintButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        HintOverlay.this.hideButtons();
                    }
                });

                parentContainer.addView(closeHintButton);

                // Increment view count
                settings.setInstructionViewCount(viewCount + 1);
            }
        }
    }
}
