/*
 * Shows an exam's questions filtered by answer state, under a header with checkboxes for correct,
 * wrong and blank answers. initBase reads the session and title from intent extras and turns all
 * three filters on. applyFilter sets a new adapter with the matching questions on start and after
 * each configuration change. Each header checkbox flips its flag and reapplies the filter.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ExamResult;
import app.model.QuizSession;

import app.quiz2.BaseListActivity;

import app.ui3.AdBannerController;
import app.ui3.AppSettings;
import app.ui3.ImageKeyboard;
import app.ui3.OptionButtons;

public abstract class ResultsListActivity extends BaseListActivity implements android.widget.AdapterView.OnItemClickListener {
	private String title;
	private QuizSession exam;
	private List results;
	private boolean showBlank;
	private boolean showCorrect;
	private boolean showWrong;
  private DisplayMetrics displayMetrics;
  private AdBannerController adsHelper;

  public void applyFilter() {
		List selected = new ArrayList();
		for (Iterator itr = results.iterator(); itr.hasNext();) {
			ExamResult item = (ExamResult) itr.next();
			// State 0 is kept under showCorrect, 1 under showWrong and 2 under showBlank. Items
			// with any other state never appear, and the original order is preserved.
			if (showCorrect && item.getAnswerState() == 0) selected.add(item);
			if (showWrong && item.getAnswerState() == 1) selected.add(item);
			if (showBlank && item.getAnswerState() == 2) selected.add(item);
		}
		try {
			// Setting a new adapter redraws the whole list after each toggle or rotation; with all
			// three flags off, the list is empty.
			setListAdapter(new QuestionListAdapter(this, dataStore, android.R.layout.simple_list_item_1, selected,
					isPortrait(), screenWidth));
			displayMetrics = new DisplayMetrics();
			Display display = getWindowManager().getDefaultDisplay();
			display.getMetrics(displayMetrics);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

  public View buildHeaderView(View view) {
		View header = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.examheader, null);
		LinearLayout layout = (LinearLayout)header.findViewById(app.common.R.id.optionsLayout);
    OptionButtons.resizeIconLayout(layout, screenWidth, isPortrait);
    
		final CheckBox correctCheckBox = (CheckBox) header.findViewById(R.id.checkCorrect);
    final CheckBox wrongCheckBox = (CheckBox) header.findViewById(R.id.checkWrong);
    final CheckBox blankCheckBox = (CheckBox) header.findViewById(R.id.checkBlank);

		// The checkboxes start from the current flags so a rebuilt header matches the active
		// filter.
		if (showCorrect) correctCheckBox.setChecked(true);
    else correctCheckBox.setChecked(false);

    if (showWrong) wrongCheckBox.setChecked(true);
		else wrongCheckBox.setChecked(false);

    if (showBlank) blankCheckBox.setChecked(true);
		else blankCheckBox.setChecked(false);

		correctCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flag is flipped rather than read from the checkbox; both change on each
				// click, so they stay in step.
				showCorrect = !showCorrect;
        applyFilter();
      }
		});

		wrongCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showWrong = !showWrong;
        applyFilter();
      }
		});

		blankCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showBlank = !showBlank;
        applyFilter();
      }
		});

		List words = new ArrayList();
		// ImageKeyboard gets exactly the three strings drawn below, with "S" appended to the true
		// and blank labels.
		words.add(getString(StringIds.answer_true) + "S");
		words.add(getString(StringIds.answer_false));
		words.add(getString(StringIds.answer_blank) + "S");

    LinearLayout buttons = (LinearLayout)header.findViewById(R.id.trueLayout);
    LinearLayout falseButtons = (LinearLayout)header.findViewById(R.id.falseLayout);
    LinearLayout blankButtons = (LinearLayout)header.findViewById(R.id.blankLayout);
    buttons.removeAllViews();
    falseButtons.removeAllViews();
    blankButtons.removeAllViews();

    // Labels get a fifth of the width in portrait and a seventh in landscape, e.g. 216 or 154 px
    // on a 1080 px screen.
    float factor = isPortrait()? 5f : 7f;
    ImageKeyboard panel = new ImageKeyboard(this, screenWidth, words, (int)(screenWidth / factor), false);
    panel.populateLayout(buttons, getString(StringIds.answer_true) + "S", null);
    panel.populateLayout(falseButtons, getString(StringIds.answer_false), null);
    panel.populateLayout(blankButtons, getString(StringIds.answer_blank) + "S", null);

    LinearLayout messageLayout = (LinearLayout)header.findViewById(R.id.verticalLayout);
    // title is set by initBase, which must run before the header is built.
    String message = "RESPUESTAS " + title.toUpperCase();
    OptionButtons.addCenteredText(this, messageLayout, isPortrait, screenWidth, message, false, true);

		return header;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) 
  {
  }

  @Override
  public void onConfigurationChanged(Configuration config) 
  {
    super.onConfigurationChanged(config);
    screenWidth = getScreenWidth();
    screenHeight = getHeightPixels();
    applyFilter();
  }

  @Override
  protected void onStart() 
  {
    super.onStart();
    adsHelper.refreshAd();
    applyFilter();
  }

  @Override
  public void initBase(Bundle instance, AppSettings params)
  {
    // Window features are requested before initBase and setContentView, because Android requires
    // them before content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.initBase(instance, params);
    setContentView(R.layout.examresults);
    adsHelper = new AdBannerController(this, this);
    dataStore = params;
		// The launching intent must carry a QuizSession under "examen", whose questions form the
		// full unfiltered list; "titulo" supplies the header text.
		exam = (QuizSession) getIntent().getSerializableExtra("examen");
		title = (String) getIntent().getSerializableExtra("titulo");
		results = exam.getQuestions();
		screenWidth = getScreenWidth();
		screenHeight = getHeightPixels();
		// All three filters start on, so the first list shows every question.
		showCorrect = true;
		showWrong = true;
    showBlank = true;
  }
}
