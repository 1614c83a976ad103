/*
 * Reads the quiz the user picked from the extras of the activity's launch intent, loads the
 * matching question list and builds the title shown for it. loadQuestions chooses a loader from
 * the edition type, the topic-mode feature and the section code, then creates the session report
 * with the user's pass percentage and the question count. The question list and report stay null
 * until loadQuestions has run, so getQuestions and getResultReport depend on that call order.
 * buildTitle reads only the intent values and the session settings.
 */
package app.quiz;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.ArrayList;

import app.base.StringRes;
import app.common.StringIds;
import app.game.QuizSource;
import app.model.AdTest;
import app.model.DetailedGameLevel;
import app.model.LessonItem;
import app.model.PlayerProgress;
import app.model.Question;
import app.model.QuizResult;
import app.model.QuizSession;
import app.model.Topic;
import quiz.ItemSampler;
import quiz.RandomBatch;
import app.quiz.data.QuestionDao;
import app.quiz2.UserSettings;
import app.ui3.AppSettings;
import app.ui3.ImageKeyboard;

public class QuizController implements QuizSource{
	private Activity activity;
	/**
	 * Created by loadQuestions; null before that call.
	 */
	private QuizSession resultReport;
	/**
	 * Raw list whose elements are Question objects, since shuffle casts each one to Question.
	 */
	private ArrayList resultList;
	private DetailedGameLevel selectedCard;
	private PlayerProgress realExam;
	private Integer section;
	private Integer testMode;
	private String topicIds;
	private LessonItem statistics;
	private AdTest selectedTopicTest;
	private String questionIds;
	private Integer currentPosition;
	private AdTest selectedTest;
	private Topic selectedTopic;
	private Integer memoryCaseId;
	private AppSettings session;
	
	public QuizController(Activity activity,
			AppSettings session){
		this.activity = activity;
		this.session = session;
		
		// Each extra is read once here; an extra absent from the intent leaves its field null, and
		// the later branches assume the fields they use are set.
		this.selectedTest = (AdTest)this.activity.getIntent().getSerializableExtra("testSeleccionado");
		this.realExam = (PlayerProgress)this.activity.getIntent().getSerializableExtra("examenReal");
		this.section = (Integer)this.activity.getIntent().getSerializableExtra("seccion");
		this.testMode = (Integer)this.activity.getIntent().getSerializableExtra("modoTest");
		this.topicIds = (String)this.activity.getIntent().getSerializableExtra("listadoIdentificadoresTemas");
		this.statistics = (LessonItem)this.activity.getIntent().getSerializableExtra("estadistica");
		this.selectedTopicTest = (AdTest)this.activity.getIntent().getSerializableExtra("temaTestSeleccionado");
		this.selectedTopic = (Topic)this.activity.getIntent().getSerializableExtra("temaSeleccionado");
		this.memoryCaseId = (Integer)this.activity.getIntent().getSerializableExtra("idSupuestoMemoria");
		this.questionIds = (String)this.activity.getIntent().getSerializableExtra("listaIdsPreguntas");
		this.currentPosition = (Integer)this.activity.getIntent().getSerializableExtra("posicionActual");
	}
	
	// Fisher-Yates shuffle in place
	private ArrayList shuffle(ArrayList
		     questions) {
		  int n = questions.size();

		  for(int i=n-1;i>=0;i--) {
		    // Math.random() is in [0,1), so k runs from 0 to i inclusive; for i=4 and a draw of
		    // 0.73, 0.73*5=3.65 floors to 3, swapping positions 4 and 3.
		    int k = (int)Math.floor(Math.random()*(i+1));

		    Question item = (Question)questions.get(i);
		    
		    questions.set(i, questions.get(k));
		    
		    questions.set(k, item);
		  }
		  
		  return questions;
	}

	@Override
	public QuizResult getResult() {
		return null;
	}

	@Override
	public PlayerProgress getRealExam() {
		return this.realExam;
	}

	@Override
	public Topic getSelectedTopic() {
		return this.selectedTopic;
	}

	@Override
	public QuizSession getResultReport() {
		return this.resultReport;
	}

	@Override
	public Integer getTestMode() {
		return this.testMode;
	}

	@Override
	public AdTest getSelectedTest() {
		return this.selectedTest;
	}

	@Override
	public Integer getSection() {
		return this.section;
	}

	@Override
	public ArrayList getQuestions() {
		return this.resultList;
	}

	@Override
	public void loadQuestions() {
		UserSettings cfg = new UserSettings(activity);
		// Edition type 3 draws questions through RandomBatch from an id string plus the saved
		// position instead of using the topic or test selection.
		if (this.session.getEdition().getType() == 3){
			// An empty id string means no batch exists yet, so a new one is generated and kept in
			// the field for the RandomBatch below.
			if (this.questionIds.equals("")){
				this.questionIds = RandomBatch.randomIndexString(activity, session);
			}
			RandomBatch is = new RandomBatch(activity, session, this.questionIds, this.currentPosition);
			this.resultList = is.getItems();
		}else if (session.getFeatures().isTopicMode()){
			// Section 101 in topic mode hands the whole selection to ItemSampler; other sections
			// load the selected test's questions for the topic's game type.
			if (this.section.intValue()==101){
				ItemSampler ts = new ItemSampler(activity, session, selectedTopic, selectedTest, this.realExam, this.section, this.topicIds);
				resultList = ts.getItems();
			}else{
				QuestionDao questionDAO = new QuestionDao(activity, session);
				// Wrapping the result in a new ArrayList gives shuffle a list of its own to
				// reorder.
				resultList = new ArrayList(questionDAO.findByTopicTest(this.selectedTest, selectedTopic.getGameType()));
				// Questions keep their stored order only when the user setting asks for it.
				if (!cfg.isInOrder()){
					resultList = this.shuffle(this.resultList);
				}
			}
		}else{
			// Statistics from the intent take priority and the sampler works from their image
			// value alone.
			if (this.statistics != null){
				ItemSampler ts = new ItemSampler(activity, session, this.statistics.getImage());
				resultList = ts.getItems();
			}else{
				ItemSampler ts = new ItemSampler(activity, session, selectedTopic, selectedTest, this.realExam, this.section, this.topicIds);
				resultList = ts.getItems();
			}
		}
		
		// The report is built after the list so its total can be the number of loaded questions.
		this.resultReport = new QuizSession(activity.getString(StringRes.sessionTitle), 
				 							activity.getString(StringRes.sessionSubtitle), 
				 							cfg.getPassPercentage(session));
		
		// A null list leaves the total unset rather than failing on size().
		if (this.resultList != null){
			this.resultReport.setTotal(resultList.size());
		}
	}

	@Override
	public DetailedGameLevel getSelectedMapCard() {
		// Read from the intent on every call instead of being cached like the other extras.
		return (DetailedGameLevel)this.activity.getIntent().getSerializableExtra("fichaMapaSeleccionado");
	}

	@Override
	public LessonItem getStatistics() {
		return this.statistics;
	}
	
	public String buildTitle(){
		String testName = "";
		// Edition types 2 and 9 share the topic-mode rules: section 101 wins, then a test with a
		// topic, then the statistics text when no test is set.
		if (this.session.getEdition().getType() == 2 ||
			this.session.getEdition().getType() == 9 ||
			this.session.getFeatures().isTopicMode()){
			if (this.section != null && this.section.intValue() == 101){
				testName = "- "+activity.getString(StringIds.defaultTestTitle)+" -";
			}else if (this.selectedTest != null && this.selectedTopic != null){
				testName = this.selectedTopic.getName()+" - "+this.selectedTest.formatName(this.activity.getString(StringRes.testNameFormat))+" -";
			}else{
				if (this.selectedTest == null){
					testName = this.statistics.getText();
				}else{
					testName = this.selectedTest.formatName(this.activity.getString(StringRes.testNameFormat));
				}
			}
		}else if (this.session.getEdition().getType() == 8){
			testName = this.selectedTopic.getName()+" - "+this.selectedTopicTest.getName()+" -";
		}else{
			if (this.session.getFeatures().isTopicMode()){
				if (this.statistics == null){
					if (this.section == null){
						return testName;
					}
					if (this.section.intValue() == 1){
						testName = this.selectedTest.formatName(this.activity.getString(StringRes.testNameFormat));
					}else if (this.section.intValue() == 2){
						testName = this.selectedTopic.getName()+" - "+this.selectedTest.formatName(this.activity.getString(StringRes.testNameFormat))+" -";
					}else if (this.section.intValue() == 101){
						testName = "- "+activity.getString(StringIds.defaultTestTitle)+" -";
					}else if (this.section.intValue() == 102){
						testName = this.activity.getString(StringRes.alternateTestTitle);
					}
				}else{
					testName = this.statistics.getText();
				}
			} else {
				// Statistics text takes priority over any section; without statistics a null
				// section yields the empty title.
				if (this.statistics == null){
					if (this.section == null){
						return testName;
					}
					if (this.section.intValue() == 1){
						testName = this.selectedTest.formatName(this.activity.getString(StringRes.testNameFormat));
					}else if (this.section.intValue() == 2){
						testName = this.selectedTopic.getName()+" - "+this.selectedTest.formatName(this.activity.getString(StringRes.testNameFormat))+" -";
						
						// The length limit depends on orientation: portrait uses
						// sizeLevelThreePortrait and landscape uses sizeLevelTwoLandscape.
						boolean portrait = (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
						
						// titles too long for the orientation are split over two lines
						if ((portrait && testName.length() > ImageKeyboard.sizeLevelThreePortrait)||
							(!portrait && testName.length() > ImageKeyboard.sizeLevelTwoLandscape)){
							// A long title is rebuilt as the topic name, a "<br>" break, then the
							// test name between dashes; with a limit of 30, for example, a
							// 40-character title would be split this way.
							if (portrait){
								StringBuilder builder = new StringBuilder();
								builder.append(this.selectedTopic.getName()).append("<br>");
								builder.append("- ").append(this.selectedTest.formatName(this.activity.getString(StringRes.testNameFormat)));
								builder.append(" -");
								testName = builder.toString();
							}else{
								StringBuilder builder = new StringBuilder();
								builder.append(this.selectedTopic.getName()).append("<br>");
								builder.append("- ").append(this.selectedTest.formatName(this.activity.getString(StringRes.testNameFormat)));
								builder.append(" -");
								testName = builder.toString();
							}
						}
					}else if (this.section.intValue() == 3){
						// Section 3 shows the real exam's label, so a real exam must have been
						// passed for this section.
						testName = this.realExam.getLabel();
					}else if (this.section.intValue() == 101){
						StringBuilder builder = new StringBuilder();
						builder.append("- ").append(activity.getString(StringIds.defaultTestTitle));
						builder.append(" -");
						testName = builder.toString();
					}else if (this.section.intValue() == 102){
						testName = this.activity.getString(StringRes.alternateTestTitle);
					}
				}else{
					testName = this.statistics.getText();
				}
			}
		}
		
		return testName;
	}
}
