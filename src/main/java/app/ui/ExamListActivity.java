/*
 * Lists topics with checkboxes so the user can pick which ones an exam covers, then starts it.
 * initExam loads topics from the DAO, selects them all, and wires a select-all box and a start
 * button. Rows read and flip the shared id set through isSelected and toggleSelection. Starting
 * joins the selected ids into a comma-separated string and opens either the exam class or the
 * redirect class, passing a destination taken from a map.
 */
package app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.model.Topic;

import app.quiz.data.TopicDao;

import app.quiz2.UserSettings;
import app.quiz2.BaseListActivity;

import app.ui3.AdBannerController;
import app.ui3.AppSettings;
import app.ui3.ImageKeyboard;
import app.ui3.OptionButtons;

public abstract class ExamListActivity extends BaseListActivity {
	private TopicDao topicDao;
	/**
	 * This set holds the ids of checked topics; each rebuilt row takes its checkbox state from it.
	 */
	private Set selectedIds;
	private List topics;
	private CheckBox selectAllBox;
	private ExamQuestionAdapter adapter = null;
  private DisplayMetrics displayMetrics;
  private AdBannerController adsHelper;
  private Class redirectClass;
  private Class examClass;
  private Map classMap;
  private String selectedIdsText;

  public void refreshList() {
		try {
      // A new adapter and label builder are built on each call, so rows reflect the current
      // topics, selection and screen width.
      ImageKeyboard builder = createListAdapter();
			adapter = new ExamQuestionAdapter(this, android.R.id.list, topics, builder);
      adapter.notifyDataSetChanged();
      setListAdapter(adapter);

			displayMetrics = new DisplayMetrics();
			Display display = getWindowManager().getDefaultDisplay();
			display.getMetrics(displayMetrics);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	public boolean isSelected(Integer id) {
		return selectedIds.contains(id);
	}

	public void toggleSelection(Integer id) {
		// No list refresh is needed here because the tapped checkbox already shows its new state.
		if (selectedIds.contains(id)) selectedIds.remove(id);
		else selectedIds.add(id);
	}

	public void selectAll(boolean value) {
		for (int i = 0; i < topics.size(); i++) {
			Integer identifier = Integer.valueOf(((Topic) topics.get(i)).getId());
			if (value) selectedIds.add(identifier);
			else selectedIds.remove(identifier);
		}
		// Rebuilding the list makes every row checkbox match the updated set.
		refreshList();
	}

	public void onClickRealizarExamen(View view) {
		selectedIdsText = "";
		for (Iterator itr = selectedIds.iterator(); itr.hasNext();) {
			// Example: ids 3 and 7 build "3, 7, ", and cutting the last two characters gives "3,
			// 7". The order is whatever the HashSet iterates.
			selectedIdsText += "" + itr.next() + ", ";
		}
    // An empty selection leaves the string empty, so a notice dialog is shown and nothing is
    // launched.
    if (selectedIdsText.equals("")) {
			StringBuffer message = new StringBuffer();
			message.append(getString(StringIds.no_topic_selected) + ".");
      showDialog(getString(StringIds.notice_title), message.toString(), -1, "OK", null);
		} else {
      selectedIdsText = selectedIdsText.substring(0, selectedIdsText.length() - 2);

			Map params = new HashMap();
      params.put("listadoIdentificadoresTemas", selectedIdsText);
      params.put("seccion", 101);
      params.put("modoTest", 100);
      // The destination class is looked up by test mode: 100 when enabled in settings, else 11
      int classKey = new UserSettings(this).isExamMode() ? 100 : 11;
      // classMap must hold a class under the Integer key chosen above; RedirectActivity forwards
      // to the class it reads from an extra of this name.
      params.put("claseDestino", classMap.get(classKey));
      params.put("parametrosApp", dataStore);
      // When the options flag is on, the exam class is opened directly; otherwise the redirect
      // class is opened.
      Class target = dataStore.getOptions().isEnabled()? examClass : redirectClass;
      startActivityWithExtras(this, target, params, getString(StringIds.loading_test));
      finish();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration config) 
  {
    super.onConfigurationChanged(config);
    screenWidth = getScreenWidth();
    setupActions();
    refreshList();
    LinearLayout layout = (LinearLayout)findViewById(app.common.R.id.optionsLayout);
    OptionButtons.resizeIconLayout(layout, screenWidth, isPortrait);
  }

  @Override
  protected void onStart() {
    super.onStart();
    adsHelper.refreshAd();
    refreshList();
  }

  public void setupActions() {
    LinearLayout messageLayout = (LinearLayout)findViewById(R.id.verticalLayout);
    OptionButtons.addMessageText(this, messageLayout, isPortrait, screenWidth - OptionButtons.largeIconSize(screenWidth, isPortrait), getString(StringIds.topics_title));
    View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickRealizarExamen(null);
			}
    };

    // Example: with screenWidth 1080 in portrait, the button gets 594 px of space and a 270 px
    // left margin.
    int space = (int)(isPortrait? screenWidth * 0.55f : screenWidth * 0.3f);
    int margin = (int)(isPortrait? screenWidth * 0.25f : screenWidth * 0.6f);

    LinearLayout layout = (LinearLayout)findViewById(R.id.playLayout);
    OptionButtons.fillVerticalButton(this, screenWidth, layout, listener, getString(app.common.R.string.start_test), "icono_play", space);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layout.getLayoutParams();
    params.leftMargin = margin;
    layout.setLayoutParams(params);
    layout.requestLayout();
  }

  public ImageKeyboard createListAdapter() {
		List words = new ArrayList();
		words.add(getString(StringIds.topics_title));
		int maxWidth = 0;
		for (int i = 0; i < topics.size(); i++) {
			words.add(i + 1 + ". " + ((Topic) topics.get(i)).getTitle());
			if (((Topic) topics.get(i)).getTitle().length() > maxWidth)
				maxWidth = ((Topic) topics.get(i)).getTitle().length();
		}

    // Each label gets 85 percent of the width minus 20, e.g. 898 px on a 1080 px screen. The words
    // match the "N. title" labels the adapter draws.
    int colWidth = (int)(screenWidth * 0.85 - 20);
    return new ImageKeyboard(this, screenWidth, words, colWidth, false);
	}

  public void initExam(Bundle instance, AppSettings params, Class examClass, Class redirectClass, Map classMap) {
    // Window features are requested before initBase and setContentView, because Android requires
    // them before content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.initBase(instance, params);
		dataStore = params;
    setContentView(R.layout.dialogas);
    adsHelper = new AdBannerController(this, this);

    LinearLayout layout = (LinearLayout)findViewById(app.common.R.id.optionsLayout);
    OptionButtons.resizeIconLayout(layout, screenWidth, isPortrait);

		this.examClass = examClass;
		this.redirectClass = redirectClass;
		this.classMap = classMap;
		topicDao = new TopicDao(this, params);
		topics = topicDao.findForGame();
		// The set must exist before selectAll fills it with every topic id.
		selectedIds = new HashSet();
		selectAll(true);
    
		selectAllBox = (CheckBox) findViewById(R.id.selectAllCheckBox);
		// The box starts checked to match the all-selected state; each click then selects or
		// clears every topic according to its new state.
		selectAllBox.setChecked(true);
		selectAllBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectAll((selectAllBox.isChecked()) ? true : false);
      }
    });
		screenWidth = getScreenWidth();
    setupActions();
  }
}
