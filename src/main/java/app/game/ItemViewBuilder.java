/*
 * Builds the Android views for a quiz screen and records test and exam progress through
 * repositories. The views are answer rows with text and images, section headers, image galleries,
 * side-panel labels and square buttons. Image sizes come from buildParams, which reads the layout
 * mode and image ratio from AppSettings. addOptions and addSection pass it the screen width and
 * narrow flag stored at construction. applyStatus marks an untouched item as started (state 1),
 * and handleSelection writes a finished state and then recomputes the topic status. Each call
 * creates its own repository objects, and the fields are set only in the constructor.
 */
package app.game;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.quiz.data.ExamStatsRepository;
import app.quiz.data.RealExamRepository;
import app.quiz.data.TemaRepository;
import app.quiz.data.TestRepository;
import app.quiz.data.TestStatsRepository;
import app.quiz.data.TopicDao;
import app.quiz.data.TopicRepository;

import app.model.AdTest;
import app.model.PlayerProgress;
import app.model.QuizSession;
import app.model.Topic;

import app.ui3.AppSettings;
import app.ui3.AppUtils;
import app.ui3.ImageAdapter;
import app.ui3.ImageKeyboard;

import app.res.DrawableIds;

public class ItemViewBuilder {

  private Activity  activity;
  private AppSettings config;
  /**
   * Only addOptions and addSection read screenWidth and narrow, through buildParams; the other
   * builders take their widths as parameters.
   */
  private int       screenWidth;
  private boolean   narrow;

  public ItemViewBuilder(Activity activity, AppSettings configManager, int screenWidth, boolean narrow) {
    this.activity     = activity;
    this.config       = configManager;
    this.screenWidth  = screenWidth;
    this.narrow       = narrow;
  }

  // ─────────────────────────────────────────────────────────────────
  // Media params
  // ─────────────────────────────────────────────────────────────────

  public LinearLayout.LayoutParams buildParams(String contents, boolean narrowScreen, int width) {
    // Layout modes 1 and 2 place text beside the image, so the image gets a quarter of the width
    // on wide screens and a third on narrow ones. Other modes give a third on wide screens and a
    // half on narrow ones. Example: width 1200, ratio 0.75, mode 3, not narrow gives w=400 and
    // h=300.
    int w, h;
    if (config.getDisplaySettings().getLayoutMode() == 1 || config.getDisplaySettings().getLayoutMode() == 2) {
      if (!narrowScreen) {
        w = width / 4;
        h = (int)(w * config.getDisplaySettings().getImageRatio());
      } else {
        w = width / 3;
        h = (int)(w * config.getDisplaySettings().getImageRatio());
      }
    } else {
      if (narrowScreen) {
        w = width / 2;
        h = (int)(w * config.getDisplaySettings().getImageRatio());
      } else {
        w = width / 3;
        h = (int)(w * config.getDisplaySettings().getImageRatio());
      }
    }

    // The "imagen_max_tamano" check runs before "icono", so a name containing both is doubled, not
    // halved. With the example above the doubled size is 770x570 and the icon size is 200x150.
    // This branch also writes image size mode 4 into the shared display settings, where later
    // readers of the same settings object see it.
    if (contents.contains("imagen_max_tamano")) {
      config.getDisplaySettings().setImageSizeMode(4);
      w = w * 2 - 30;
      h = h * 2 - 30;
    } else if (contents.contains("icono")) {
      w /= 2;
      h /= 2;
    }

    // The MATCH_PARENT/WRAP_CONTENT sizes are replaced by w and h below; only the centring gravity
    // carries over.
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    params.width  = w;
    params.height = h;
    return params;
  }

  public void handleSelection(AdTest quiz, int selection, QuizSession session, PlayerProgress exam) {
    // Branch order decides which rule applies. Test types 2 and 9 are checked before exam mode,
    // and exam mode before type 8. The selection argument is consulted only when none of these
    // match: 1 uses the test repositories, 2 the topic ones, 3 the exam ones.
    if (quiz == null && exam == null) {
      return;
    }

    TopicDao topicDao = new TopicDao(activity, config);
    TestRepository testRepository = new TestRepository(activity, config);
    TemaRepository temaRepository = new TemaRepository(activity, config);
    RealExamRepository examRepository = new RealExamRepository(activity);

    Topic tema;
    int newState;

    // Type 2 stores state 2, records the session result, and then sets the topic to 2 if it now
    // counts as passed, otherwise 1.
    if (config.getTestSettings().getTestType() == 2) {
      if (quiz == null) return;
      temaRepository.setTestState(quiz.getId(), 2);
      new TopicRepository(activity, config).recordResult(quiz, session);
      quiz.setStatus(2);
      tema = topicDao.findById(quiz.getTopicId());
      newState = (temaRepository.isTemaPassed(tema)) ? 2 : 1;
    } else if (config.getTestSettings().getTestType() == 9) {
      if (quiz == null) return;
      // Type 9 writes the finished state only for a passed session; a failed session returns
      // without writing anything.
      if (!session.hasPassed()) return;
      temaRepository.setTestState(quiz.getId(), 2);
      tema = topicDao.findById(quiz.getTopicId());
      newState = (temaRepository.isTemaPassed(tema)) ? 2 : 1;
    } else if (config.getExamSettings().isExamMode()) {
      if (quiz == null) return;
      // A pass is stored as 21 and a fail as 22, both in the repository and on the in-memory quiz,
      // before the topic status is recomputed.
      if (session.hasPassed()) {
        temaRepository.setTestState(quiz.getId(), 21);
        quiz.setStatus(21);
      } else {
        temaRepository.setTestState(quiz.getId(), 22);
        quiz.setStatus(22);
      }
      tema = topicDao.findById(quiz.getTopicId());
      newState = (temaRepository.isTemaPassed(tema)) ? 2 : 1;
    } else if (config.getTestSettings().getTestType() == 8) {
      if (quiz == null) return;
      if (session.hasPassed()) {
        temaRepository.setTestState(quiz.getId(), 21);
        quiz.setStatus(21);
      } else {
        temaRepository.setTestState(quiz.getId(), 22);
        quiz.setStatus(22);
      }
      tema = topicDao.findById(quiz.getTopicId());
      newState = (temaRepository.isTemaPassed(tema)) ? 2 : 1;
    } else {
      // Selections 1 and 3 return early, so only selection 2 goes on to update the topic status.
      // Any other selection value writes nothing.
      if (selection == 1) {
        testRepository.updateState(quiz, 2);
        new TestStatsRepository(activity).recordResult(quiz, session);
        quiz.setStatus(2);
        return;
      } else if (selection == 2) {
        temaRepository.setTestState(quiz.getId(), 2);
        new TopicRepository(activity, config).recordResult(quiz, session);
        quiz.setStatus(2);
        tema = topicDao.findById(quiz.getTopicId());
        newState = (temaRepository.isTemaPassed(tema)) ? 2 : 1;
      } else if (selection == 3) {
        examRepository.setState(exam, 2);
        new ExamStatsRepository(activity).recordResult(exam, session);
        exam.setScore(2);
        return;
      } else {
        return;
      }
    }
    // Reached only by branches that assigned both tema and newState; tema is reloaded by id, so it
    // reflects the state written just above.
    topicDao.updateStatus(tema, newState);
  }


  public void applyStatus(AdTest quiz, int mode, PlayerProgress exam) {
    if (quiz == null && exam == null) {
      return;
    }

    TestRepository testRepository = new TestRepository(activity, config);
    TemaRepository temaRepository = new TemaRepository(activity, config);
    RealExamRepository examRepository = new RealExamRepository(activity);

    // Types 8 and 9 never get a started state. For type 2 and exam mode, state 1 is written only
    // while the quiz status is still 0, so a finished 2, 21 or 22 is never moved back to 1.
    if (config.getTestSettings().getTestType() == 8 || config.getTestSettings().getTestType() == 9) {
      // No status change for these test types.
    } else if (config.getTestSettings().getTestType() == 2 || config.getExamSettings().isExamMode()) {
      if (quiz == null) return;
      if (quiz.getStatus() != 0) return;
      temaRepository.setTestState(quiz.getId(), 1);
      quiz.setStatus(1);
    } else if (mode == 1 && quiz != null) {
      if (quiz.getStatus() != 0) return;
      testRepository.updateState(quiz, 1);
      quiz.setStatus(1);
    } else if (mode == 2 && quiz != null) {
      if (quiz.getStatus() != 0) return;
      temaRepository.setTestState(quiz.getId(), 1);
      quiz.setStatus(1);
    } else if (mode == 3 && exam != null) {
      // For exams the score field serves as the status, and 0 means not started yet.
      if (exam.getScore() == 0) {
        examRepository.setState(exam, 1);
        exam.setScore(1);
      }
    }
  }

  /** Set up the gallery adapter with the comma-separated drawables, preferring their "_galeria" variants. */
  public void setupGallery(String names, Gallery gallery, int availLength) {
    gallery.setVisibility(View.VISIBLE);
    // Names are split on commas without trimming, so each part must match a drawable name exactly.
    String[] parts = names.split(",");
    Integer[] ids = new Integer[parts.length];
    for (int i = 0; i < parts.length; i++) {
      int imgId = activity.getResources().getIdentifier(
          parts[i] + "_galeria", "drawable", activity.getPackageName());
      // getIdentifier returns 0 when no resource matches, which triggers the fallback to the plain
      // name. If both lookups fail, id 0 is passed to the adapter.
      if (imgId <= 0) {
        imgId = activity.getResources().getIdentifier(
            parts[i], "drawable", activity.getPackageName());
      }
      ids[i] = imgId;
    }
    // The adapter receives a quarter of availLength as its size value.
    gallery.setAdapter(new ImageAdapter(activity, ids, availLength / 4));
  }

  /** Add a single image view, a quarter of the given width wide, to the parent layout. */
  public void addImageRow(LinearLayout parent, String contents, int sizeOfScreen) {
    parent.setVisibility(View.VISIBLE);
    // Example: sizeOfScreen 800 gives w=200 and h=133, because 400/3 is truncated by integer
    // division.
    int w = sizeOfScreen / 4;
    int h = w * 2 / 3;

    String fileName = AppUtils.toResourceName(contents);

    LinearLayout linearLayout = new LinearLayout(activity);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    // The drawable is set as the background of an empty layout, so it is stretched to exactly w by
    // h.
    int resId = AppUtils.getDrawableId(activity, fileName);
    linearLayout.setBackgroundResource(resId);
    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(w, h));
    parent.addView(linearLayout);
  }

  /**
   * Plain text label inside the side panel; also makes the button visible.
   */
  public void addTextLabel(Button button, LinearLayout info, String text, int textSize) {
    button.setVisibility(View.VISIBLE);
    TextView label = new TextView(activity);
    // Resource id 0 removes any background, leaving plain text.
    label.setBackgroundResource(0);
    // Size 2 is drawn at 25, all other sizes at 20. The same rule applies to the answer and
    // section buttons.
    label.setTextSize(textSize == 2 ? 25 : 20);
    AppUtils.setHtmlText(label, text, config.getDisplaySettings().getTextStyle());
    info.addView(label);
  }

  /** Fill the answer layout with its text and optional images, arranged by the configured layout mode. */
  public void addOptions(LinearLayout answ, String text, String img, ImageKeyboard imgManager, int textSize) {
    answ.removeAllViews();
    // imageCount counts the images that were found, and widthImg sums their pixel widths. Missing
    // images are logged and skipped.
    int imageCount = 0;

    int widthImg = 0;
    LinearLayout horizontalImg = null;

    // An empty img string means no images and skips the whole image row; img must not be null.
    if (!img.equals("")) {
      horizontalImg = new LinearLayout(activity);
      horizontalImg.setOrientation(LinearLayout.HORIZONTAL);
      horizontalImg.setGravity(Gravity.CENTER_HORIZONTAL);
      // One params object is shared by every image, so all images get the same size. widthImg
      // therefore ends up as imageCount times par.width.
      LinearLayout.LayoutParams par = buildParams(img, narrow, screenWidth);

      for (String imageName : img.split(",")) {
        int resId = AppUtils.getDrawableId(activity, AppUtils.sanitizeResourceName(imageName));
        if (resId > 0) {
          LinearLayout imgHorizontal = new LinearLayout(activity);
          imgHorizontal.setOrientation(LinearLayout.HORIZONTAL);
          imgHorizontal.setLayoutParams(par);
          imgHorizontal.setBackgroundResource(resId);
          widthImg += par.width;
          horizontalImg.addView(imgHorizontal);
          imageCount++;
        } else {
          System.out.println("Hay una imagen que falta: " + AppUtils.sanitizeResourceName(imageName));
        }
      }

      if (imageCount > 1) {
        horizontalImg.setBackgroundResource(DrawableIds.imageStripBackground);
      }
      LinearLayout.LayoutParams paramsHorizontalImg =
          new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      paramsHorizontalImg.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
      paramsHorizontalImg.setMargins(0, 50, 0, 50);

      // A single image gets a row exactly as wide as itself. Several images get a full-width row
      // with 50px margins above and below and the strip background.
      horizontalImg.setLayoutParams(imageCount == 1
          ? new LinearLayout.LayoutParams(widthImg, LayoutParams.WRAP_CONTENT)
          : paramsHorizontalImg);
    }

    LinearLayout horizontalTxt = new LinearLayout(activity);
    horizontalTxt.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;

    // An ImageKeyboard, when given, fills the text row itself. Otherwise the text goes on one
    // borderless Button sized 25 for textSize 2 and 20 otherwise.
    if (imgManager != null) {
      imgManager.populateLayout(horizontalTxt, text, null);
    } else {
      horizontalTxt.removeAllViews();

      Button button = new Button(activity);
      AppUtils.setCapitalizedButtonText(button, text, config.getDisplaySettings().getTextStyle());

      button.setBackgroundResource(0);
      button.setTextSize(textSize == 2 ? 25 : 20);
      horizontalTxt.addView(button);
    }

    if (imageCount > 0) {
      HorizontalScrollView horizontalScrollView = null;
      // Several images are wrapped in a HorizontalScrollView, since their combined width can
      // exceed the screen.
      if (imageCount > 1) {
        horizontalScrollView = new HorizontalScrollView(activity);
        horizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        horizontalScrollView.addView(horizontalImg);
      }

      switch (config.getDisplaySettings().getLayoutMode()) {
        case 1:
          // Text first
          answ.setOrientation(LinearLayout.HORIZONTAL);
          // The text takes what remains beside the images, minus 40px. Example: screenWidth 1080
          // on a wide screen gives buildParams w=270. Two images then give widthImg=540, so the
          // text is 500px wide.
          params.width = screenWidth - widthImg - 40;
          answ.addView(horizontalTxt, params);
          if (horizontalScrollView != null) {
            answ.addView(horizontalScrollView);
          } else if (horizontalImg != null) {
            answ.addView(horizontalImg);
          }
          // Modes 1 and 4 add the text before the images and return. Modes 2 and 3 break instead,
          // so the text is added last, after the images.
          return;
        case 2:
          // Image first
          answ.setOrientation(LinearLayout.HORIZONTAL);
          params.width = screenWidth - widthImg - 40;
          if (horizontalScrollView == null) {
            if (horizontalImg != null) {
              answ.addView(horizontalImg);
            }
          } else {
            answ.addView(horizontalScrollView);
          }
          break;
        case 3:
          // Image first
          answ.setOrientation(LinearLayout.VERTICAL);
          if (horizontalScrollView == null) {
            if (horizontalImg != null) {
              answ.addView(horizontalImg);
            }
          } else {
            answ.addView(horizontalScrollView);
          }
          break;
        case 4:
          // Text first
          answ.setOrientation(LinearLayout.VERTICAL);
          answ.addView(horizontalTxt, params);
          if (horizontalScrollView != null) {
            answ.addView(horizontalScrollView);
          } else if (horizontalImg != null) {
            answ.addView(horizontalImg);
          }
          return;
        default:
          return;
      }
    } else {
      // With no images the text row stands alone, with 20px margins above and below.
      params.setMargins(0, 20, 0, 20);
    }
    answ.addView(horizontalTxt, params);
  }




  /**
   * Fill a section with its header text and icon image; the section stays hidden
   * when both are empty. A header that names a drawable is shown as the icon when
   * no icon is given.
   */
  public void addSection(LinearLayout sectionLayout, String header, String icon, ImageKeyboard imgManager, int textSize) {
    sectionLayout.removeAllViews();
    sectionLayout.setBackgroundResource(0);
    // The section is cleared and hidden first, so content from an earlier call never remains when
    // both header and icon are empty.
    sectionLayout.setVisibility(View.GONE);
    boolean hasImg = false;
    if (!header.equals("") || !icon.equals("")) {
      sectionLayout.setVisibility(View.VISIBLE);
      sectionLayout.setBackgroundResource(DrawableIds.sectionBackground);

      // The header is tested as a drawable name. If it names one and no icon is given, it becomes
      // the icon and no header text is shown.
      int resId = AppUtils.getDrawableId(activity, header);
      if (resId > 0) {
        hasImg = true;
      }
      if (icon.equals("") && hasImg) {
        icon   = header;
        header = "";
      }

      if (!header.equals("")) {
        LinearLayout horizontalTxt = new LinearLayout(activity);
        horizontalTxt.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams     params;

        if (imgManager != null) {
          imgManager.populateLayout(horizontalTxt, header, null);
        } else {
          horizontalTxt.removeAllViews();

          Button button = new Button(activity);
          AppUtils.setCapitalizedButtonText(button, header, config.getDisplaySettings().getTextStyle());

          button.setBackgroundResource(0);
          button.setTextSize(textSize == 2 ? 25 : 20);
          horizontalTxt.addView(button);
        }
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;

        horizontalTxt.setLayoutParams(params);
        sectionLayout.addView(horizontalTxt);
      }
      // The icon is sized by buildParams, so a name containing "icono" or "imagen_max_tamano"
      // changes its size. Showing an icon removes the section background, which stays only on
      // text-only sections.
      resId = AppUtils.getDrawableId(activity, icon);
      if (resId > 0) {
        LinearLayout horizontalImg = new LinearLayout(activity);
        horizontalImg.setGravity(Gravity.CENTER_HORIZONTAL);
        horizontalImg.setBackgroundResource(resId);
        sectionLayout.addView(horizontalImg, buildParams(icon, narrow, screenWidth));
        sectionLayout.setBackgroundResource(0);
      }
    }
  }





  /**
   * Bind a button with its label or image, or hide it when there is no label.
   */
  public void bindButton(Button button, LinearLayout informationLayout, String label, int drawableBg, int widthParam, boolean portrait, int buttonWidth, int exerciseTextSize) {
    // Any compound drawables are cleared, so only drawableBg decorates the button after binding.
    button.setBackgroundResource(drawableBg);
    button.setCompoundDrawables(null, null, null, null);
    if (informationLayout != null) {
      informationLayout.removeAllViews();
    }

    // A null label hides the button, whereas an empty label still shows it.
    if (label != null) {
      // Labels containing "imagen_" are shown as an image row sized from widthParam. Any other
      // label is shown as text. Without an information layout only the button is shown.
      if (informationLayout != null && label.contains("imagen_")) {
        addImageRow(informationLayout, label, widthParam);
      } else if (informationLayout != null) {
        informationLayout.setVisibility(View.VISIBLE);
        addTextLabel(button, informationLayout, label, exerciseTextSize);
      }
      button.setVisibility(View.VISIBLE);
    } else {
      // In portrait the views become GONE and free their space. Otherwise they become
      // INVISIBLE and keep it.
      if (portrait) {
        button.setVisibility(View.GONE);
        if (informationLayout != null) {
          informationLayout.setVisibility(View.GONE);
        }
      } else {
        button.setVisibility(View.INVISIBLE);
        if (informationLayout != null) {
          informationLayout.setVisibility(View.INVISIBLE);
        }
      }
    }

    // The button must already carry LinearLayout.LayoutParams. Both sides are set to buttonWidth,
    // so the button is always square whatever its label.
    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) button.getLayoutParams();
    p.width  = buttonWidth;
    p.height = buttonWidth;
    button.setLayoutParams(p);
    button.requestLayout();
  }


}
