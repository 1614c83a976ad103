/*
 * Drives a multiple-choice quiz screen that shows one question at a time, grades taps on up to
 * four answer buttons and scores the whole test at the end. setupExam initializes the base
 * activity, inflates the layout and binds the views. On a fresh start it shows an intro dialog
 * whose start button advances the exam's answered counter and calls refreshLayout, which leads to
 * showQuestion. That counter is the 1-based position of the question on screen: correct answers,
 * skips and the next and previous taps move it, then call showNextQuestion, which slides the views
 * out and runs showQuestion when the animation ends. When the exam can no longer advance,
 * showQuestion calls finishIfDone and saveResults, which builds the per-question results and the
 * score.
 */
package app.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.ExamResult;
import app.model.GameLevel;
import app.model.Question;
import app.model.Topic;
import app.quiz2.UserSettings;
import app.quiz.data.RealExamRepository;
import app.quiz.data.TopicDao;
import app.resources.R_ColorRes;
import app.resources.R_Layouts;
import app.resources.R_StringIds;
import app.resources.R_ViewIds;
import app.ui3.AnimationHelper;
import app.ui3.AppConstants;
import app.ui3.AppSettings;
import app.ui3.AppUtils;
import app.ui3.ButtonStyler;
import app.ui3.DialogFactory;
import app.ui3.ImageKeyboard;
import app.ui3.InfoPopup;
import app.ui3.BibleTextReader;
import app.ui3.KeyboardProvider;
import app.ui3.OptionButtons;
import app.ui3.ScatterImageAnimator;
import app.ui3.SectionHeader;
import app.ui3.UrlBuilder;

/**
 * Abstract, so a subclass supplies the rest of the exam behaviour. As a Refreshable it can be
 * handed to InfoPopup, whose close calls refresh.
 */
abstract public class QuestionActivity extends ExamActivity implements Refreshable {

	protected LinearLayout questionLayout;
	protected LinearLayout optionsLayout;
	protected LinearLayout navigationLayout;
	protected LinearLayout questionImageLayout;
	protected LinearLayout answerTextLayout;
	protected LinearLayout audioLayout;
	protected LinearLayout answerALayout;
	protected LinearLayout answerBLayout;
	protected LinearLayout answerCLayout;
	protected LinearLayout answerDLayout;
	
	protected Button answerAButton;
	protected Button answerBButton;
	protected Button answerCButton;
	protected Button answerDButton;
	protected Button previousButton;
	protected Button fontSizeButton;
	
	/**
	 * Font size read from UserSettings; the value 2 is treated as the large size by
	 * updateFontSizeButton.
	 */
	private int textSize;
	private ScatterImageAnimator scatterAnimator;
	/**
	 * Topic id to Topic map, loaded once by showQuestion when topic tests are enabled. It stays
	 * null otherwise, and updateSubtitle then shows 'General'.
	 */
	private Map topicNames;
	/**
	 * Letter of the choice that exactly equals the question description. It is written by
	 * setupAnswerButton while showQuestion runs and read by checkAnswer. It changes only when some
	 * choice matches.
	 */
	private String correctLetter;
	/**
	 * True while the current question is unanswered. It is set by setupNavigationButtons, read by
	 * updateResultBackground and cleared by resetExam.
	 */
	private boolean showingResult;
	private RealExamRepository examRepository;
	protected ButtonStyler buttonStyler;
	protected LinearLayout contentLayout;
	protected RelativeLayout mainLayout;
	protected ImageView imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix;

	/**
	 * Must run after every setContentView, because inflating the layout replaces all views and the
	 * old references would point at detached ones. The animator and button styler are rebuilt on
	 * each call.
	 */
	protected void bindViews()
	{
		scatterAnimator = new ScatterImageAnimator(this);

		this.answerAButton = (Button) this.findViewById(R_ViewIds.answerAButton);
		this.answerBButton = (Button) this.findViewById(R_ViewIds.answerBButton);
		this.answerCButton = (Button) this.findViewById(R_ViewIds.answerCButton);
		this.answerDButton = (Button) this.findViewById(R_ViewIds.answerDButton);
		
		this.questionLayout = (LinearLayout) this.findViewById(R_ViewIds.questionLayout);
		this.optionsLayout = (LinearLayout) this.findViewById(R_ViewIds.optionsLayout);
		this.navigationLayout = (LinearLayout) this.findViewById(R_ViewIds.navigationLayout);
		this.questionImageLayout = (LinearLayout) this.findViewById(R_ViewIds.questionImageLayout);
		this.answerTextLayout = (LinearLayout) this.findViewById(R_ViewIds.answerTextLayout);
		this.audioLayout = (LinearLayout) this.findViewById(R_ViewIds.audioLayout);
		
		this.previousButton = (Button) this.findViewById(R_ViewIds.previousButton);
		this.fontSizeButton = (Button) this.findViewById(R_ViewIds.fontSizeButton);
		this.answerALayout = (LinearLayout) this.findViewById(R_ViewIds.answerALayout);
		this.answerBLayout = (LinearLayout) this.findViewById(R_ViewIds.answerBLayout);
		this.answerCLayout = (LinearLayout) this.findViewById(R_ViewIds.answerCLayout);
		this.answerDLayout = (LinearLayout) this.findViewById(R_ViewIds.answerDLayout);

		this.contentLayout = (LinearLayout) this.findViewById(R_ViewIds.contentLayout);
		this.mainLayout = (RelativeLayout) this.findViewById(R_ViewIds.mainLayout);
		
		this.imageOne = (ImageView) this.findViewById(R_ViewIds.imageOne);
		this.imageTwo = (ImageView) this.findViewById(R_ViewIds.imageTwo);
		this.imageThree = (ImageView) this.findViewById(R_ViewIds.imageThree);
		this.imageFour = (ImageView) this.findViewById(R_ViewIds.imageFour);
		this.imageFive = (ImageView) this.findViewById(R_ViewIds.imageFive);
		this.imageSix = (ImageView) this.findViewById(R_ViewIds.imageSix);
		
		this.buttonStyler = new ButtonStyler(this, appSettings);
	}	
	
	/**
	 * The drawable name is derived from the letter, so "B" picks "boton_respuesta_b_activa" for
	 * the unanswered state. On an answered question the background is swapped to show which choice
	 * was right.
	 */
	protected void setupAnswerButton(Button answerButton, LinearLayout answerLayout, String choice, String letter, int buttonSize) 
	{
		int resInactive = AppUtils.getDrawableId(this, "boton_respuesta_"+letter.toLowerCase()+"_activa");
		
		itemViewBuilder.bindButton(answerButton, answerLayout, choice, resInactive, screenWidth, portrait, buttonSize, textSize);		
		
		// Both sides drop the "imagen_" prefix, so a description "imagen_sol" still matches the
		// choice "sol" when picking the correct-looking background. A null choice keeps the plain
		// background.
		if (choice!=null && this.exam.hasAnswer(this.currentQuestion.getIdentifier()))
			answerButton.setBackgroundResource(AppUtils.getDrawableId(this, 
					currentQuestion.getDescription().replace("imagen_","").equals(
							choice.replace("imagen_","")) ? "boton_respuesta_"+letter.toLowerCase()+"_correcta" : "boton_respuesta_"+letter.toLowerCase()+"_inactiva"));
		
		// Unlike the background check above, this comparison keeps the prefix, so the text must
		// match exactly.
		if (this.currentQuestion.getDescription().equals(choice))
			this.correctLetter = letter;
	}
	
	/**
	 * At size 2 the icon offers the switch back to normal; any other value offers the switch to
	 * large.
	 */
	public void updateFontSizeButton() 
	{		
		if (this.textSize == 2)
			AppUtils.setIconAtPosition(this, this.fontSizeButton, "icono_cambiar_tamano_letra_a_normal", this.screenWidth/2, this.screenHeight/2, AppUtils.positionRight);
		else
			AppUtils.setIconAtPosition(this, this.fontSizeButton, "icono_cambiar_tamano_letra_a_grande", this.screenWidth/2, this.screenHeight/2, AppUtils.positionRight);
	}	

	/**
	 * The font button is only usable before the question is answered.
	 */
	public void updateFontSizeVisibility() 
	{		
		if (this.exam.hasAnswer(this.currentQuestion.getIdentifier()))
			this.fontSizeButton.setVisibility(View.INVISIBLE);
		else
			this.fontSizeButton.setVisibility(View.VISIBLE);
	}		
	
	/**
	 * Builds the line above the question. With chapter links enabled it shows the chapter label
	 * and the question level. Otherwise it shows a topic name only outside free mode, in section
	 * null or 1, and with topic tests on. An empty result hides both the topic layout and its
	 * separator line.
	 */
	public void updateSubtitle() 
	{
		LinearLayout topicLayout = findViewById(R_ViewIds.topicLayout);
		String content = "";
		
		if (this.appSettings.getFeatures().isChapterLinkEnabled())
			content = this.getString(R_StringIds.chapterLabel)+"  "+currentQuestion.getLevel();
		else if (!this.appSettings.getModes().isFreeMode() && 
				(section == null || section == 1) && 
				this.appSettings.getModes().isTopicTestEnabled()) 
		{
			// A topic id of -1, no loaded map or no entry for the id all fall back to 'General'.
			if (currentQuestion.getTopicId() != -1 && this.topicNames != null)
				if (this.topicNames.get(currentQuestion.getTopicId())==null)
					content = this.getString(R_StringIds.topicLabel)+": 'General'";
				else
					content = this.getString(R_StringIds.topicLabel)+": '"+((Topic)this.topicNames.get(currentQuestion.getTopicId())).getName()+"'";
			else
				content = this.getString(R_StringIds.topicLabel)+": 'General'";
		}
		
    	LinearLayout questionTopicLine = findViewById(R_ViewIds.questionTopicLine);
    	// Cleared first so repeated calls replace the subtitle instead of adding to it.
    	topicLayout.removeAllViews();
    	if (!content.equals(""))
    	{
        	topicLayout.setVisibility(View.VISIBLE);
        	questionTopicLine.setVisibility(View.VISIBLE);
        	
    		// Example: portrait at 1080 px gives 1060; landscape at 1920 gives 1280.
    		int subtitleWidth = (portrait) ? (screenWidth-20) : (screenWidth*2/3); 
			ImageKeyboard subtitlePictures = new ImageKeyboard(this, screenWidth, Arrays.asList(content), subtitleWidth);
			subtitlePictures.populateLayout(topicLayout, content, null);        	
    	} 
    	else 
    	{
    		topicLayout.setVisibility(View.GONE);
    		questionTopicLine.setVisibility(View.GONE);
    	}	
	}

	/**
	 * While the question is unanswered the result area gets the result colour. Once answered, the
	 * question and answer backgrounds are removed and the default colour is restored.
	 */
	public void updateResultBackground() 
	{
		if (showingResult)
		{
			LinearLayout resultLayout = (LinearLayout) findViewById(R_ViewIds.resultLayout);
			resultLayout.setBackgroundColor(ContextCompat.getColor(this, R_ColorRes.resultBackground));
		}
		else
		{			
			// A resource id of 0 removes any background set earlier.
			questionImageLayout.setBackgroundResource(0);
			answerTextLayout.setBackgroundResource(0);
			
			LinearLayout resultLayout = (LinearLayout) findViewById(R_ViewIds.resultLayout);
			resultLayout.setBackgroundColor(getResources().getColorStateList(R_ColorRes.defaultBackground).getDefaultColor());
		}		
	}

	/**
	 * The next arrow appears only after the current question has an answer. The previous arrow
	 * appears from the second question on, since the counter is then above 1. showingResult ends
	 * up as the opposite of "answered".
	 */
	public void setupNavigationButtons() 
	{
		boolean previousArrow = false;
		boolean nextArrow = false;
		
		this.showingResult = true;
		
		if (exam.hasAnswer(this.currentQuestion.getIdentifier()))
		{
			nextArrow = true;
			this.showingResult = false;
		}
		else
			this.showingResult = true;

		if (exam.getAnswered() > 1)
			previousArrow = true;
		
		// Views are cleared first so repeated calls do not stack buttons. Answering hides the
		// layout, so it is shown again here.
		this.navigationLayout.removeAllViews();
		this.navigationLayout.setVisibility(View.VISIBLE);		
		// Example: portrait at 1080 px gives navigationWidth 490 and diameter 65. arrowWidth is
		// then 490 - 98 - 65 = 327.
		int navigationWidth = portrait ? (int)(this.screenWidth/2.2f) : (int)(this.screenWidth/2.65f);
		int diameter = (int)(navigationWidth/7.5f);
		int arrowWidth = (navigationWidth-(navigationWidth/5))-(diameter);   

		List<String> captions = new ArrayList<String>();
		
		captions.add(this.getString(R_StringIds.previousQuestion));
		captions.add(this.getString(R_StringIds.nextQuestion));
		
		// Both captions are passed in, so one keyboard serves either button.
		ImageKeyboard navigationKeyboard = new ImageKeyboard(this, this.screenWidth, captions, arrowWidth, false);

		View.OnClickListener listenerPrevious = new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	onClickAnteriorPregunta(null);
	        }
	    };
		
	    if (previousArrow)
			OptionButtons.addOptionButton(this, this.navigationLayout, listenerPrevious, this.getString(R_StringIds.previousQuestion), "icono_anterior_pregunta", this.portrait, 
					navigationKeyboard, diameter, navigationWidth);	
		
		View.OnClickListener listenerNext = new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	onClickSiguientePregunta(null);
	        }
	    };
	    
		if (nextArrow)
			OptionButtons.addOptionButton(this, this.navigationLayout, listenerNext, this.getString(R_StringIds.nextQuestion), "icono_siguiente_pregunta", this.portrait, 
					navigationKeyboard, diameter, navigationWidth);	
	}

	/**
	 * The skip button is added only while the question is unanswered. Its tap stores an empty
	 * answer.
	 */
	public void setupNoAnswerButton() 
	{
		View.OnClickListener listenerNoAnswer = new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            onClickNoContestar(null);
	        }
	    };	    

	    if (!this.exam.hasAnswer(this.currentQuestion.getIdentifier()))
		     OptionButtons.addNoAnswerButton(this, this.optionsLayout, listenerNoAnswer, this.portrait, this.screenWidth);
	}

	/**
	 * Shown only with chapter links enabled. The chapter comes from the question level, or from
	 * the test's default file number when the level is 0 or less. The button is added only when
	 * that chapter loads at least one entry.
	 */
	public void setupVerTextoButton() 
	{
		BibleTextReader bible;
		
		if (appSettings.getFeatures().isChapterLinkEnabled())
		{
			String book = this.selectedTopic.getCode();
			bible = new BibleTextReader(this);
			
			int capitulo = (currentQuestion.getLevel()>0) ? currentQuestion.getLevel() : this.selectedTest.getDefaultFileNumber();
			
			if (bible.loadChapter(selectedTopic.getId(), book, capitulo).size()>0)
			{
				View.OnClickListener verTextoListener = new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
			        	onClickButtonVerTextoEnCapitulo(null);
			        }
			    };
				OptionButtons.addTestButton(this, this.optionsLayout, verTextoListener, this.portrait, this.screenWidth);																
			}
		}		
	}

	public void setupExam(
			Bundle savedInstanceState, 
			AppSettings settings,
			List flashingTiles,
			KeyboardProvider keyboard, 
			QuizSource source, 
			Map screenActivities)
	{
		// initialize runs before the layout is inflated. bindViews must follow setContentView so
		// findViewById finds the views.
		super.initialize(savedInstanceState, settings, flashingTiles, this, keyboard, source, screenActivities);
		this.setContentView(R_Layouts.activityQuestion);
		
		// Used by showQuestion to label questions that come from an official exam.
		this.examRepository = new RealExamRepository(this);
		
		bindViews();		
		// Runs after bindViews, so session state is loaded only once the views exist.
		loadSession();
		
		((LinearLayout)this.findViewById(R_ViewIds.optionsBar)).setVisibility(View.INVISIBLE);
		
		// Only a fresh start loads audio and shows the intro dialog. A restored activity is
		// redrawn by onRestoreInstanceState instead.
		if (savedInstanceState == null)
		{
			this.loadAudio();		
			
			View.OnClickListener startListener = new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
					((LinearLayout)findViewById(R_ViewIds.optionsBar)).setVisibility(View.VISIBLE);
					
					initAnimations();
					animateAllTiles((LinearLayout)findViewById(R_ViewIds.timerLayout), maxTileSize);

					// Moves the counter onto the first question before refreshLayout shows it.
					exam.incrementAnswered();
					refreshLayout();					
		        }
		    };
			
		    // The dialog text uses the number of questions in the test.
		    String infoText = textBuilder.buildDetailsText(this.questionList.size(), exam, this.statistics, Boolean.TRUE, false);
			DialogFactory.showTitledDialog(this, this.appSettings, this, this.title, this.topicSource, infoText, startListener);
		}

		// Read after the views are bound, because updateFontSizeButton draws on fontSizeButton.
		this.textSize = new UserSettings(this).getTextSize();		
		this.updateFontSizeButton();
	}
	
	/**
	 * Rebuilds the header with the selected topic's title, puts the share icon on previousButton,
	 * then draws the current question.
	 */
	public void refreshLayout() 
	{
		SectionHeader header = new SectionHeader(this, (LinearLayout)findViewById(R_ViewIds.headerLayout), this.portrait, this.screenWidth, title);
		
		header.setVisible(true);
		header.setText(this.selectedTopic!=null ? this.selectedTopic.getTitle() : "");
		
		header.build();
		
		if (this.previousButton!=null)
			AppUtils.setShareIcon(this, this.previousButton, this.screenWidth/2, this.screenHeight/2);
		
		this.showQuestion();
	}		
	
	/**
	 * Fills every part of the screen for the question at the counter's position, in this order:
	 * text, audio, subtitle, answer buttons, slide-in, sound, then the option and navigation rows.
	 */
	public void showQuestion() 
	{
		if (this.exam.canAdvance())
		{			
			// Recomputed on each draw, because the orientation may have changed since the last
			// question.
			this.portrait = getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
			
			if (this.appSettings.getModes().isTopicTestEnabled() && this.topicNames==null)
			{
				TopicDao db = new TopicDao(this, this.appSettings);
				this.topicNames = db.findMapById();
			}
			
			// The position is clamped to the list. With 10 questions, a counter of 0 shows index 0
			// and a counter of 12 shows index 9; otherwise counter 3 shows index 2.
			this.currentQuestion = (this.exam.getAnswered()-1<0) ? 
					this.questionList.get(0) : 
					(this.exam.getAnswered()-1>this.questionList.size()-1) ? this.questionList.get(this.questionList.size()-1) : this.questionList.get(this.exam.getAnswered()-1);			
	
			this.previousButton.setVisibility(View.VISIBLE);
			
			// Example: "<b>label 3/10:</b> statement", with the label chosen by orientation.
			String statement = "<b>"+(this.portrait ? this.getString(R_StringIds.questionLabelPortrait) : this.getString(R_StringIds.questionLabelLandscape))+" "+this.exam.getAnswered()+"/"+this.questionList.size()+":</b> "+
							this.currentQuestion.getStatement(); 
			
			// A real exam id of -1 means the question is not linked to an official exam.
			if ((this.section == null || this.section != 3) && this.currentQuestion.getRealExamId()!=-1)
			{
				statement += "<br><i>(Pregunta del examen oficial: '"+examRepository.getExam(this.currentQuestion.getRealExamId()).getLabel()+"'.)</i>";
			}
				
			itemViewBuilder.addOptions(this.questionImageLayout, statement, this.currentQuestion.getCategory(), null, this.textSize);
			itemViewBuilder.addSection(this.answerTextLayout, this.currentQuestion.getLabel(), this.currentQuestion.getSubject(), null, this.textSize);
			
			// An empty source means the question has no audio, so the speaker row is hidden.
			if (!this.currentQuestion.getSource().equals(""))
			{
			    View.OnClickListener audioClickListener = new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
			        	onClickPlayAudio(null);
			        }
			    };		
				OptionButtons.updateSpeakerButton(this, this.audioLayout, audioClickListener, this.portrait, this.screenWidth);
			} 
			else 
			{
				this.audioLayout.setVisibility(View.GONE);
			}
			
			this.updateSubtitle();
			
			// Example: portrait 1080 gives buttons of 180 px, and landscape 1920 gives 160.
			int buttonSize = this.portrait ? (this.screenWidth/6) : (this.screenWidth/12);
			
			// Choice A is always drawn. B needs at least two entries. C and D are hidden only when
			// their slot exists and holds null.
			this.setupAnswerButton(this.answerAButton, this.answerALayout, this.currentQuestion.getChoices()[0], "A", buttonSize);
			
			if (this.currentQuestion.getChoices().length>1)
				this.setupAnswerButton(this.answerBButton, this.answerBLayout, this.currentQuestion.getChoices()[1], "B", buttonSize);
			
			if (this.currentQuestion.getChoices().length>2)
			{
				if (this.currentQuestion.getChoices()[2]!=null)
					this.setupAnswerButton(this.answerCButton, this.answerCLayout, this.currentQuestion.getChoices()[2], "C", buttonSize);
				else
				{
					this.answerCButton.setVisibility(View.GONE);
					this.answerCLayout.setVisibility(View.GONE);
				}
			}
			
			if (this.currentQuestion.getChoices().length>3)
			{
				if (this.currentQuestion.getChoices()[3]!=null)
					this.setupAnswerButton(this.answerDButton, this.answerDLayout, this.currentQuestion.getChoices()[3], "D", buttonSize);
				else
				{
					this.answerDButton.setVisibility(View.GONE);
					this.answerDLayout.setVisibility(View.GONE);
				}			
			}
			
			this.slideQuestionIn();
						
			// Posted so the scroll runs after the new content is laid out. The view is checked
			// again because it may be gone by then.
			if (this.scrollView!=null)
				this.scrollView.post(new Runnable() {
				    public void run() {
				       if (scrollView!=null)
				    	   scrollView.fullScroll(View.FOCUS_UP);
				    }
				});
						
			if (!this.soundManager.isEmpty(this.questionList))
			{
				// Audio plays when a sound is already playing or the question has its own source.
				if (this.soundManager.isPlaying() || !this.currentQuestion.getSource().equals(""))
				{
					appSettings.getTracker().trackEvent(10);
					this.soundManager.playSound(this.currentQuestion.getSource());
				}					
				
				// Preload the audio of the following question
				if (exam.getAnswered()<this.questionList.size())
					this.soundManager.loadSound(this.questionList.get(exam.getAnswered()).getSource());
			}			

			this.updateFontSizeVisibility();
			this.setupNavigationButtons();
			// Cleared before the skip and chapter buttons are added, so redrawing the same
			// question does not stack them.
			this.optionsLayout.removeAllViews();
			this.optionsLayout.setVisibility(View.VISIBLE);
			this.setupNoAnswerButton();
			this.setupVerTextoButton();				
			this.updateProgress();
			this.updateResultBackground();				
		}
		else
		{
			// A test that ran out of questions before reaching a pass or fail count ends here.
			this.finishIfDone();
			this.saveResults();
		}
	}	

	/**
	 * Tears down the on-screen test state once it is over: hides progress, empties the options bar
	 * and clears showingResult.
	 */
	private void resetExam() 
	{
		hideProgress();
		
		LinearLayout optionsBar = (LinearLayout) findViewById(R_ViewIds.optionsBar);
		
		if (optionsBar != null)
			optionsBar.removeAllViews();
		
		this.setProgressVisible(false);
		this.showingResult = false;
	}	
	
	/**
	 * Scores every question and stores the list of results on the exam.
	 */
	@Override
	public void saveResults() 
	{		
		this.exam.setFinished(true);
		
		double score = 0;
		List<ExamResult> results = new ArrayList<ExamResult>();
		
		// The index runs from 1 to match the numbering shown to the user.
		for (int i=1; i<=this.questionList.size(); i++)
		{
			ExamResult result = new ExamResult();
			Question question = this.questionList.get(i-1);
			String selectedOption = this.exam.getAnswer(question.getIdentifier());
			
			result.setIndex(i);
			result.setStatement(question.getStatement());
			result.setChoices(question.getChoices());
			result.setDescription(question.getDescription());
			result.setAnswer(selectedOption);
			result.setTag(question.getTag());
			result.setCategory(question.getCategory());
			result.setLabel(question.getLabel());
			result.setSubject(question.getSubject());
			
			// A stored answer of the text "null" is left out of the results. An empty answer is a
			// skip (result 2, no points), an exact match is correct (result 0, +1), and anything
			// else is wrong (result 1). Example: with 6 correct, 2 wrong on 4 choices and 2
			// skipped, the score is 6 - 0.5 = 5.5.
			if (!selectedOption.equals("null"))
			{
				if (selectedOption.equals(""))
					result.setResult(2);
				else if (question.getDescription().equals(selectedOption))
				{
					result.setResult(0);
					score += 1;
				}
				else
				{
					result.setResult(1);
					// A wrong answer subtracts one point divided by the number of choices
					score -= (Double.valueOf(1)/Double.valueOf(question.countChoices()));				
				}							
	
				results.add(result);
			}
		}
		
		// The raw points total is passed on as is; no scaling happens here.
		this.exam.setPercentScore(score);
		this.exam.setQuestions(results);
		
		this.resetExam();
	}

	/**
	 * Grades the tapped letter against correctLetter. A correct answer hands off to
	 * showAnswerFeedback, which moves to the next question. A wrong answer shows the error, then
	 * re-enables the buttons so the user can try again; the navigation row stays hidden meanwhile.
	 */
	private void checkAnswer(String letter, Button answerButton) 
	{
		this.navigationLayout.setVisibility(View.INVISIBLE);
		this.previousButton.setVisibility(View.INVISIBLE);
		this.fontSizeButton.setVisibility(View.INVISIBLE);
		// Disables the answer buttons so a second tap cannot grade the same question while
		// feedback runs.
		this.setCompact(false);
		
		if (letter.equals(this.correctLetter.toUpperCase()))
		{
			this.setCompact(false);
			
			answerButton.setBackgroundResource(AppUtils.getDrawableId(this, "boton_respuesta_"+letter.toLowerCase()+"_correcta"));
			
			// Wrong marks are keyed by the counter position. A question first answered wrong and
			// then right is not marked correct and gets no encouragement effect.
			if (!exam.isWrong(exam.getAnswered()))
			{
				this.exam.markCorrect(this.exam.getAnswered());
				this.showAnswerFeedback(answerButton, true);
				this.prepareAnimation(2);		
				this.checkGameOver();
				// A test that ends before its questions run out keeps its results as one that runs out.
				if (this.exam.isFinished())
					this.saveResults();
			}
			else
				this.showAnswerFeedback(answerButton, false);
			
			// A tagged question shows its explanation. Closing it calls refresh, which is what
			// advances in that case.
			if (!this.currentQuestion.getTag().equals(""))
				new InfoPopup(this, this.appSettings, this.mainLayout, this.screenWidth, this).show(this.currentQuestion.getTag());
		}
		else
		{
			answerButton.setBackgroundResource(AppUtils.getDrawableId(this, "boton_respuesta_"+letter.toLowerCase()+"_erronea"));				

			// Only the first wrong try marks the question and records the mark, so retries do not
			// add extra marks.
			if (!this.exam.isWrong(this.exam.getAnswered()))
			{
				this.exam.markWrong(this.exam.getAnswered());
				
				this.exam.addMark(this.currentQuestion.getIdentifier());
			}
			
			this.soundManager.playIncorrect();
			this.setCompact(true);
		}	
		
		this.updateProgress();
	}

	/**
	 * Closing a question's explanation moves on to the next question.
	 */
	@Override
	public void refresh()
	{
		this.showNextQuestion();
	}

	/**
	 * The progress row may be absent from the layout, hence the null check.
	 */
	private void setProgressVisible(boolean visible)
	{
		if (this.llRow != null)
			this.llRow.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Callers move the counter first; the question shown after the slide-out is the one the
	 * counter points at then.
	 */
	@Override
	public void showNextQuestion()
	{
		this.slideQuestionOut(true);				
	}	

	// Animations
	
	private void slideQuestionIn()
	{		
		// All six areas slide in from the left by the same distance.
		AnimationHelper.slideInFromLeft(this.questionImageLayout, getSlideDistance());
		AnimationHelper.slideInFromLeft(this.answerTextLayout, getSlideDistance());
		AnimationHelper.slideInFromLeft(this.audioLayout, getSlideDistance());
		AnimationHelper.slideInFromLeft(this.questionLayout, getSlideDistance());
		AnimationHelper.slideInFromLeft(this.optionsLayout, getSlideDistance());
		AnimationHelper.slideInFromLeft(this.navigationLayout, getSlideDistance());
		
		// A second animation on questionLayout carries the listener that decides, at the end of
		// the slide, whether the answer buttons are usable.
		TranslateAnimation slide = new TranslateAnimation(-getSlideDistance(), 0, 0, 0);
		slide.setDuration(AnimationHelper.defaultDuration);
		slide.setFillAfter(true);
		
	    slide.setAnimationListener(new Animation.AnimationListener() {
	        public void onAnimationEnd(Animation animation) 
	        {
	        	// An answered question keeps its buttons disabled; an unanswered one re-enables
	        	// them.
	        	setCompact((exam.hasAnswer(currentQuestion.getIdentifier())) ? false : true);
	        }
	        public void onAnimationRepeat(Animation animation) {}
	        public void onAnimationStart(Animation animation) {}
	    });		
		
		this.questionLayout.startAnimation(slide);
	}
	
	/**
	 * With update false the views just slide away. With true, the next question is drawn once the
	 * slide ends.
	 */
	private void slideQuestionOut(final boolean update) 
	{
		AnimationHelper.slideOutTo(this.questionImageLayout, getSlideDistance());
		AnimationHelper.slideOutTo(this.answerTextLayout, getSlideDistance());
		AnimationHelper.slideOutTo(this.audioLayout, getSlideDistance());
		AnimationHelper.slideOutTo(this.questionLayout, getSlideDistance());
		AnimationHelper.slideOutTo(this.optionsLayout, getSlideDistance());
		AnimationHelper.slideOutTo(this.navigationLayout, getSlideDistance());
		
		TranslateAnimation slide = new TranslateAnimation(0, getSlideDistance(), 0, 0);
		slide.setDuration(AnimationHelper.defaultDuration);
		slide.setFillAfter(true);
		
	    slide.setAnimationListener(new Animation.AnimationListener() {
	        public void onAnimationEnd(Animation animation) 
	        {
	        	if (update)
	        	{
	        		// Buttons are enabled before drawing; slideQuestionIn disables them again if
	        		// the new question is already answered.
	        		setCompact(true);
	        		showQuestion();
	        	}
	        }
	        public void onAnimationRepeat(Animation animation) {}
	        public void onAnimationStart(Animation animation) {}
	    });		
	    
		this.questionLayout.startAnimation(slide);
	}
	
	// Feedback
	
	private void showAnswerFeedback(Button answerButton, boolean encourage)
	{						
		if (this.appSettings.getFeatures().isEffectEnabled() && encourage)
		{
			int[] buttonLocation = new int[2];
	
			answerButton.getLocationOnScreen(buttonLocation);
	
			// GameLevel carries the on-screen position and size of the button, and below of
			// imageOne, as the start and end of the scatter.
			GameLevel positionA = new GameLevel(1, "", buttonLocation[0], buttonLocation[1], answerButton.getWidth(), answerButton.getHeight());
	
			int[] imageLocation = new int[2];
	
			this.imageOne.getLocationOnScreen(imageLocation);
	
			GameLevel positionB = new GameLevel(1, "", imageLocation[0], imageLocation[1], this.imageOne.getWidth(), this.imageOne.getHeight());
	
			this.scatterAnimator.scatterImages(positionA, positionB);
		}		
		
		this.optionsLayout.removeAllViews();
		this.navigationLayout.removeAllViews();
		
		// Advancing here means any later showQuestion, from the timer or from closing the tag
		// popup, lands on the next question.
		this.exam.incrementAnswered();
		
		if (this.currentQuestion.getTag().equals(""))
			new Thread()
			{
		        public void run() {
		            try {
		                // wait requires holding the object's monitor, otherwise Java throws
		                // IllegalMonitorStateException.
		                synchronized(this) {
		                    wait(AppConstants.delayMillis);
		                    // The slide must run on the UI thread, so it is posted back from the
		                    // worker thread.
		                    runOnUiThread(new Runnable() {
				                  public void run() {
				              		showNextQuestion();
				                  }
				              });  		                    
		                }
		            }
		            catch (InterruptedException ex){                    
		            	ex.printStackTrace();
		            }           
		        }
			}.start();			
	}	

	// Callbacks
	
	@Override
	public void setCompact(boolean active) 
	{	
		// The screen's own buttons (sound, repeat, close) follow the answers.
		super.setCompact(active);
		// When active is true, the answer buttons and their layouts accept taps; false blocks
		// them. C, D and the extra buttons are null-checked, but A and B are not.
		this.answerAButton.setEnabled(active);
		this.answerALayout.setEnabled(active);
		
		this.answerBButton.setEnabled(active);
		this.answerBLayout.setEnabled(active);	
		
		if (this.answerCButton!=null)
		{
			this.answerCButton.setEnabled(active);
			this.answerCLayout.setEnabled(active);
		}
		
		if (this.answerDButton!=null)
		{
			this.answerDButton.setEnabled(active);
			this.answerDLayout.setEnabled(active);
		}
		
		if (this.previousButton!=null)
			this.previousButton.setEnabled(active);
		
		if (this.fontSizeButton!=null)
			this.fontSizeButton.setEnabled(active);
		
		if (this.audioLayout!=null)
		{
			this.audioLayout.setEnabled(active);
		}
	}

	public void onClickPlayAudio(View v) 
	{
		this.soundManager.playSound(this.currentQuestion.getSource());
	}	
	
	/**
	 * Only a visible button is graded. The choice text is stored before checkAnswer runs, so the
	 * exam already holds the answer when the grading and feedback steps read it.
	 */
	public void onClickButtonA(View v) 
	{
		if (this.answerAButton.getVisibility()==View.VISIBLE)
		{
			AnimationHelper.popIn(this.answerAButton);
			
			this.exam.setAnswer(currentQuestion.getIdentifier(), currentQuestion.getChoice1(), false);
			
			this.checkAnswer("A", this.answerAButton);
		}		
	}	
	
	public void onClickButtonB(View v)
	{
		if (this.answerBButton.getVisibility()==View.VISIBLE)
		{
			AnimationHelper.popIn(this.answerBButton);
			
			this.exam.setAnswer(this.currentQuestion.getIdentifier(), this.currentQuestion.getChoice2(), false);		

			this.checkAnswer("B", this.answerBButton);
		}		
	}	
	
	public void onClickButtonC(View v)
	{
		if (this.answerCButton.getVisibility()==View.VISIBLE)
		{		
			AnimationHelper.popIn(this.answerCButton);
			
			this.exam.setAnswer(this.currentQuestion.getIdentifier(), this.currentQuestion.getChoice3(), false);		

			this.checkAnswer("C", this.answerCButton);
		}		
	}	
	
	public void onClickButtonD(View v)
	{
		if (this.answerDButton.getVisibility()==View.VISIBLE)
		{
			AnimationHelper.popIn(this.answerDButton);
			
			this.exam.setAnswer(this.currentQuestion.getIdentifier(), this.currentQuestion.getChoice4(), false);
			
			this.checkAnswer("D", this.answerDButton);
		}		
	}	
	
	/**
	 * Moves the counter back one and slides to that question. Ignored once the test is finished.
	 */
	public void onClickAnteriorPregunta(View v)
	{				
		if (!this.exam.isFinished())
		{
			this.exam.decrementAnswered();				
		
			this.showNextQuestion();
		}				
	}

	/**
	 * Moves the counter forward one and slides on. Ignored once the test is finished.
	 */
	public void onClickSiguientePregunta(View v)
	{
		if (!exam.isFinished())
		{
			this.exam.incrementAnswered();
			
			this.showNextQuestion();
		}
	}

	/**
	 * Stores an empty answer, which saveResults counts as skipped with no penalty, then moves on.
	 */
	public void onClickNoContestar(View v) 
	{
		if (currentQuestion != null)
		{
			this.exam.setAnswer(this.currentQuestion.getIdentifier(), "", false);
			this.exam.incrementAnswered();
			this.optionsLayout.setVisibility(View.INVISIBLE);
			
			this.showNextQuestion();
		}			
	}
	
	/**
	 * Toggles the stored size and redraws the current question at the new size.
	 */
	public void onClickCambiarTamanoLetra(View v)
	{	
		this.settings.toggleTextSize(null);
		
		this.textSize = this.settings.getTextSize();
		
		this.updateFontSizeButton();
		this.showQuestion();
	}

	/**
	 * App type 2 opens a web page built from the question's topic and level. App type 8 opens the
	 * screen registered under key 101 with the current selection. Other types do nothing.
	 */
	public void onClickButtonVerTextoEnCapitulo(View v)   
	{		
		if (this.appSettings.getAppInfo().getAppType()==2)
		{
			UrlBuilder builder = new UrlBuilder(this, this.selectedTest.getCode(), this.appSettings);
			this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((builder.buildUrl(this.currentQuestion.getTopicId(), this.currentQuestion.getLevel())))));			
		}	
		else if (this.appSettings.getAppInfo().getAppType()==8)
		{
			final Map extras = new HashMap();
			
			extras.put("temaSeleccionado", selectedTopic);
			extras.put("temaTestSeleccionado", selectedTest);
			extras.put("seccion", section);
			extras.put("seccion", section);
			
		    // The file number is passed only for a positive level.
		    if (this.currentQuestion.getLevel()>0) extras.put("numFichero", this.currentQuestion.getLevel());
			extras.put("vieneDeUnTest", 1);
			
			this.startClassWithExtras(this, (Class) this.activityClasses.get(101), extras, this.getString(R_StringIds.viewTextTitle));
		}			
	}
	
	/**
	 * Shares the statement as plain text with a store link built from the package name.
	 */
	public void onClickShare(View v) 
	{
		if (this.currentQuestion!=null)
		{
			Intent sendIntent = new Intent();
			
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.appSettings.getAppInfo().getAppTitle());
			sendIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R_StringIds.shareQuestion)+": '"+
					currentQuestion.getStatement()+"'. "+this.getString(R_StringIds.shareDownload)+" https://play.google.com/store/apps/details?id="+this.getPackageName());
			
			startActivity(Intent.createChooser(sendIntent, this.getString(R_StringIds.shareChooserTitle)));			
		}				
	}

	/**
	 * The layout is inflated again and rebound, then orientation and screen size are read anew
	 * before the current question is redrawn.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{		
		super.onConfigurationChanged(newConfig);

		setContentView(R_Layouts.activityQuestion);

		this.bindViews();

		this.portrait = this.isPortrait();
		this.screenWidth = getScreenWidth();
		this.screenHeight = getHeightPixels();		
		this.refreshLayout();
	}	

	/**
	 * Redraws the question the counter points at. A finished test is reset first.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{	    	    	    
		super.onRestoreInstanceState(savedInstanceState);	    	    
		
		this.loadSession();
		
		if (savedInstanceState != null)
		{	
			// Example: counter 4 goes to 3 and back to 4, so the same question returns; counter 0
			// goes straight to 1, the first question.
			if (this.exam.isFinished())
				this.resetExam();
			else			
				if (this.exam.getAnswered()>0)
					this.exam.decrementAnswered();
	
			this.exam.incrementAnswered();
			
			this.showNextQuestion();
		}		
	}	
}
