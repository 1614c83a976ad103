/*
 * Builds a question panel. The statement is drawn as image keys, next to either the category's
 * images or one audio button that can be tapped, and the shared layout mode decides how they are
 * arranged. populate is the entry point. It sets the question and the size unit that createParams
 * reads, clears the panel, builds the media row, sizes the text area and adds the views in the
 * order the mode picks. The mode lives in the shared AppSettings, and this class can switch it to
 * 4 for all later calls. The size unit carries over between calls unless a question shows no
 * media.
 */
package app.ui3;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.model.DetailedGameLevel;
import app.model.Question;
import app.quiz.data.MapTileRepository;
import app.quiz.data.TopicDao;
import app.res.DrawableIds;

import java.util.Arrays;

public class AnswerLayoutBuilder {
    private Activity activity;
    /**
     * Width of the whole area. A fifth of it gives the media size unit and a hundredth gives the
     * text margins.
     */
    private int areaWidth;
    private Question question;
    private AppSettings config;
    /**
     * Media size unit. populate fills it only when it is 0, and resets it to 0 when a question
     * shows no media, so the next call computes it again from areaWidth.
     */
    private int tamanyo;

    public AnswerLayoutBuilder(Activity activity, AppSettings settings, int areaWidth) {
        this.activity = activity;
        this.config = settings;
        this.areaWidth = areaWidth;
    }

    /**
     * The tamanyo argument is a tile width from createParams. A single tile gets one slot width;
     * several tiles get three, and they scroll inside it. Example: a tile width of 216 gives 216
     * for one image and 648 for two or more.
     */
    private LinearLayout.LayoutParams createItemParams(int visiblesCount, int tamanyo) {
        LinearLayout.LayoutParams paramsTouch;
        if (visiblesCount == 1) {
            paramsTouch = new LinearLayout.LayoutParams(tamanyo, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            paramsTouch = new LinearLayout.LayoutParams(tamanyo * 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        paramsTouch.gravity = Gravity.CENTER;
        return paramsTouch;
    }

    /**
     * Reads question and tamanyo, so populate must set both first. A category containing
     * "imagen_max_tamano" switches the shared settings to layout mode 4, and that change outlasts
     * this call. With a unit of 216 the size becomes 864 by 432.
     */
    public LinearLayout.LayoutParams createParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        int anchura = tamanyo;
        int altura = tamanyo;
        if (question.getCategory().contains("imagen_max_tamano")) {
            config.getLayoutSettings().setLayoutMode(4);
            params.setMargins(0, 10, 0, 20);
            anchura = tamanyo * 4;
            altura = tamanyo * 2;
        }
       // An audio question with no images gets a smaller button. The int cast truncates, so a unit
       // of 216 becomes 86.4, then 86, on both sides.
       if (question.getSource().contains("audio_") && question.getCategory().equals("")) {
            anchura = (int) (anchura / 2.5);
            altura = (int) (altura / 2.5);
        }

        params.height = altura;
        params.width = anchura;
        return params;
    }

    public void populate(LinearLayout innerLayout, Question item, DetailedGameLevel level,SoundManager soundManager) {
        // This must run before any createParams call, which reads the unit. Example: an area 1080
        // wide gives a unit of 216.
        if (tamanyo == 0)
            tamanyo = areaWidth / 5;
        // createParams reads this field, so it is set before any tile is built.
        this.question = item;
        String value = item.getStatement();
        // Statements are upper-cased except at levels whose time limit is 21; those levels also
        // get top and bottom text margins further down.
        if (level.getTimeLimit() != 21) {
            value = value.toUpperCase();
        }

        int actualVisibles = 0;
        LinearLayout actualLayout = null;
        // Clearing first lets populate run again on the same panel without stacking old views.
        innerLayout.removeAllViews();
        innerLayout.setBackgroundResource(DrawableIds.panelBackground);
        if (!item.getCategory().equals("")) {
            TopicDao dao = new TopicDao(activity, config);
            int sectionType = -1;
            // A game type from the topic data takes priority. The tile repository is called only
            // when none was found and the value is still -1.
            if (dao.hasSections() && dao.hasGameType())
                sectionType = dao.findGameType(item);
             if (sectionType==-1)
                 new MapTileRepository(activity).getTileType(item,config,level);
            actualLayout = new LinearLayout(activity);
            actualLayout.setOrientation(LinearLayout.HORIZONTAL);
            actualLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // The category holds comma-separated image names. A name with no drawable is logged
            // and skipped, so it is not counted as visible.
            String[] images = item.getCategory().split(",");
            for (String imageName : images) {
                String cleanedName = AppUtils.sanitizeResourceName(imageName);
                int resId = AppUtils.getDrawableId(activity, cleanedName);
                if (resId > 0) {
                    LinearLayout img = new LinearLayout(activity);
                    img.setOrientation(LinearLayout.HORIZONTAL);
                    // Each tile calls createParams, which can switch the shared mode to 4 as a
                    // side effect.
                    img.setLayoutParams(createParams());

                    img.setBackgroundResource(resId);
                    actualLayout.addView(img);
                    actualVisibles++;
                } else {
                    System.out.println("Hay una imagen que falta: " + cleanedName);
                }


            }

        } else if (item.getSource().contains("audio_")) {
            actualLayout = new LinearLayout(activity);
            actualLayout.setOrientation(LinearLayout.HORIZONTAL);
            actualLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout lay = new LinearLayout(activity);
            lay.setOrientation(LinearLayout.HORIZONTAL);
            lay.setLayoutParams(createParams());
            // Tapping plays the question's own source. playSound finds it only if that name was
            // loaded earlier through SoundManager.loadSound.
            lay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    soundManager.playSound(item.getSource());

                }
            });

            lay.setBackgroundResource(DrawableIds.audioButton);
            actualLayout.addView(lay);
            actualVisibles++;
        }
        // With no media the unit is reset. With several tiles the row gets the panel background
        // and mode 4, so the scrolling row sits under the text.
        if (actualVisibles == 0) {
            tamanyo = 0;
        } else if (actualVisibles > 1) {
            actualLayout.setBackgroundResource(DrawableIds.panelBackground);
            config.getLayoutSettings().setLayoutMode(4);
        }
        if (actualLayout != null)
            actualLayout.setLayoutParams(createItemParams(actualVisibles, createParams().width));

        // Text width is 90% of the panel minus two margins of 1% of areaWidth. Example: a panel of
        // 1000 and an area of 1080 give 1000 - 100 - 20 = 880.
        int totalwidth = innerLayout.getWidth() - innerLayout.getWidth() / 10;

        int margin = areaWidth / 100;
        totalwidth = totalwidth - (margin * 2);
        int leftWidth = totalwidth;

        // Statements of ten characters or fewer get half the width, for example 440 of 880.
        if (value.length() <= 10) {
            leftWidth = totalwidth / 2;
        }
        // The side-by-side modes 1 and 2 leave room for one media unit, for example 880 - 216 =
        // 664.
        if (actualVisibles > 0) {
            if (config.getLayoutSettings().getLayoutMode() == 1 || config.getLayoutSettings().getLayoutMode() == 2) {
                leftWidth = leftWidth - tamanyo;
            }
        }

        HorizontalScrollView scrollImage = null;

        LinearLayout leftLayout = new LinearLayout(activity);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (level.getTimeLimit() == 21) {
            leftParams.topMargin = margin;
            leftParams.bottomMargin = margin;
        }
        leftParams.leftMargin = margin;
        leftParams.rightMargin = margin;

        leftLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        leftParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Draws the statement as keys wrapped to leftWidth inside leftLayout; countLines then
        // tells whether it fitted on one line.
        ImageKeyboard keyboard = new ImageKeyboard(activity, areaWidth, Arrays.asList(value), leftWidth, false);
        keyboard.populateLayout(leftLayout, value, null);
        if (keyboard.countLines() == 1) {
            leftLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            leftParams.gravity = Gravity.CENTER_HORIZONTAL;
        }

        if (actualVisibles > 0) {
            // Several tiles go inside a horizontal scroll view that fills its parent, instead of
            // being added directly.
            if (actualVisibles > 1) {
                scrollImage = new HorizontalScrollView(activity);
                scrollImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                scrollImage.addView(actualLayout);

            }

            // Mode 1 lays out text on the left and media on the right, then returns so the text is
            // not added a second time at the end.
            if (config.getLayoutSettings().getLayoutMode() == 1) {
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                leftParams.width = leftWidth;
                innerLayout.addView(leftLayout, leftParams);

                if (scrollImage != null)
                    innerLayout.addView(scrollImage);
                else if (actualLayout != null)
                    innerLayout.addView(actualLayout);
                return;
            } else if (config.getLayoutSettings().getLayoutMode() == 2) {
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                leftParams.width = leftWidth;
                if (scrollImage != null)
                    innerLayout.addView(scrollImage);
                else if (actualLayout != null)
                    innerLayout.addView(actualLayout);

            } else if (config.getLayoutSettings().getLayoutMode() == 4) {
                innerLayout.setOrientation(LinearLayout.VERTICAL);
                innerLayout.addView(leftLayout, leftParams);
                if (scrollImage != null)
                    innerLayout.addView(scrollImage);
                else if (actualLayout != null)
                    innerLayout.addView(actualLayout);
                return;
            } else if (config.getLayoutSettings().getLayoutMode() == 3) {
                innerLayout.setOrientation(LinearLayout.VERTICAL);

                if (scrollImage != null)
                    innerLayout.addView(scrollImage);
                else if (actualLayout != null)
                    innerLayout.addView(actualLayout);


            } else {
                return;
            }
        } else {
            // With no media, setMargins zeroes the side margins set above and keeps only the top
            // and bottom ones.
            leftParams.setMargins(0, margin, 0, margin);
        }
        innerLayout.addView(leftLayout, leftParams);
    }

}
