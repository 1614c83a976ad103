/*
 * Turns the exam's question list into list rows, each with a header, statement, explanation and up
 * to four answer buttons. Answer state lives in the activity's QuizSession: bindOption reads it to
 * show a button as selected, and each selectOption method writes it. The same method then repaints
 * all four buttons and has the activity refresh its remaining-question count. Button backgrounds
 * come from a map of drawable ids keyed by "boton_respuesta_", a lowercase letter and a state
 * suffix. Taps are ignored, with a short message, while the activity is not running.
 */
package exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

import app.game.ItemViewBuilder;
import app.model.Question;
import app.ui3.AnimationHelper;
import app.ui3.AppSettings;
import app.ui3.OptionButtons;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

public class QuestionAdapter extends ArrayAdapter implements AdapterView.OnItemClickListener {
    /**
     * Supplies the per-row texts and headers, the shared session and the running flag.
     */
    private ExamActivity activity;
    private List questions;
    private int screenWidth;
    private int screenHeight;
    private boolean portrait;
    /**
     * Drawable ids built by the activity for letters a to d in the states correcta, activa and
     * seleccionada.
     */
    private Map buttonDrawables;
    protected ItemViewBuilder renderer;
    private int buttonSize;
    private AppSettings examConfig;

    public QuestionAdapter(ExamActivity activity, int layoutId, List questions,
                           AppSettings examConfig, Map buttonDrawables, int screenWidth, int screenHeight,
                           int buttonSize, ItemViewBuilder renderer, boolean portrait) {
        super(activity, layoutId, questions);
        this.activity = activity;
        this.questions = questions;
        this.examConfig = examConfig;
        this.buttonDrawables = buttonDrawables;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.buttonSize = buttonSize;
        this.renderer = renderer;
        this.portrait = portrait;
    }

    /**
     * Letters outside a to d have no entry, so the unboxing would throw.
     */
    private void setActiveBackground(Button button, String letter) {
        button.setBackgroundResource(((Integer) this.buttonDrawables.get("boton_respuesta_" + letter.toLowerCase() + "_activa")).intValue());
    }

    private void setSelectedBackground(Button button, String letter) {
        button.setBackgroundResource(
                ((Integer) this.buttonDrawables.get("boton_respuesta_" + letter.toLowerCase() + "_seleccionada")).intValue());
    }

    /**
     * Acts as a toggle: tapping the stored choice stores null and shows the button as active,
     * while any other tap stores choice 1 and shows it selected. The other three buttons are reset
     * because a question holds one answer. The count shown by showScore changes when an answer is
     * set or cleared.
     */
    public void selectOptionA(Button option1, Button option2, Button option3, Button option4,
            Question question) {
        // Tapping the stored answer again clears it
        if (this.activity.getExam().matchesAnswer(question.getIdentifier(), question.getChoice1())) {
            this.activity.getExam().setAnswer(question.getIdentifier(), null, true);
            setActiveBackground(option1, "a");
        } else {
            this.activity.getExam().setAnswer(question.getIdentifier(), question.getChoice1(),
                    true);
            setSelectedBackground(option1, "a");
        }
        setActiveBackground(option2, "b");
        setActiveBackground(option3, "c");
        setActiveBackground(option4, "d");
        this.activity.showScore();
    }

    /**
     * Same toggle as option A, applied to choice 2 and the B button.
     */
    public void selectOptionB(Button option1, Button option2, Button option3, Button option4,
            Question question) {
        setActiveBackground(option1, "a");
        // Same test as option A: the toggle reads the stored answer.
        if (this.activity.getExam().matchesAnswer(question.getIdentifier(), question.getChoice2())) {
            this.activity.getExam().setAnswer(question.getIdentifier(), null, true);
            setActiveBackground(option2, "b");
        } else {
            this.activity.getExam().setAnswer(question.getIdentifier(), question.getChoice2(),
                    true);
            setSelectedBackground(option2, "b");
        }
        setActiveBackground(option3, "c");
        setActiveBackground(option4, "d");
        this.activity.showScore();
    }

    /**
     * Same toggle as option A, applied to choice 3 and the C button.
     */
    public void selectOptionC(Button option1, Button option2, Button option3, Button option4,
            Question question) {
        setActiveBackground(option1, "a");
        setActiveBackground(option2, "b");
        if (this.activity.getExam().matchesAnswer(question.getIdentifier(), question.getChoice3())) {
            this.activity.getExam().setAnswer(question.getIdentifier(), null, true);
            setActiveBackground(option3, "c");
        } else {
            this.activity.getExam().setAnswer(question.getIdentifier(), question.getChoice3(),
                    true);
            setSelectedBackground(option3, "c");
        }
        setActiveBackground(option4, "d");
        this.activity.showScore();
    }

    /**
     * Same toggle as option A, applied to choice 4 and the D button.
     */
    public void selectOptionD(Button option1, Button option2, Button option3, Button option4,
            Question question) {
        setActiveBackground(option1, "a");
        setActiveBackground(option2, "b");
        setActiveBackground(option3, "c");
        if (this.activity.getExam().matchesAnswer(question.getIdentifier(), question.getChoice4())) {
            this.activity.getExam().setAnswer(question.getIdentifier(), null, true);
            setActiveBackground(option4, "d");
        } else {
            this.activity.getExam().setAnswer(question.getIdentifier(), question.getChoice4(),
                    true);
            setSelectedBackground(option4, "d");
        }
        this.activity.showScore();
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup viewGroup) {
        // The row's listeners capture this question and the four buttons, so a tap always updates
        // this row's question.
        final Question question = (Question) this.questions.get(position);
        rowView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                LayoutRes.questionItem, null);
        bindHeader(rowView, position);
        this.renderer.addOptions((LinearLayout) rowView.findViewById(IdRes.questionLayout),
                this.activity.getQuestionText(position), question.getCategory(), null, 20);
        this.renderer.addSection((LinearLayout) rowView.findViewById(IdRes.explanationLayout),
                this.activity.getExplanation(position), question.getSubject(), null, 20);
        final Button optionA = (Button) rowView.findViewById(IdRes.answerButtonA);
        final Button optionB = (Button) rowView.findViewById(IdRes.answerButtonB);
        final Button optionC = (Button) rowView.findViewById(IdRes.answerButtonC);
        final Button optionD = (Button) rowView.findViewById(IdRes.answerButtonD);
        LinearLayout layoutA = (LinearLayout) rowView.findViewById(IdRes.answerLayoutA);
        LinearLayout layoutB = (LinearLayout) rowView.findViewById(IdRes.answerLayoutB);
        LinearLayout layoutC = (LinearLayout) rowView.findViewById(IdRes.answerLayoutC);
        LinearLayout layoutD = (LinearLayout) rowView.findViewById(IdRes.answerLayoutD);
        optionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Answers are recorded only while the exam is running; during a pause or the intro
                // dialog the tap only shows a toast.
                if (QuestionAdapter.this.activity.isRunning()) {
                    QuestionAdapter.this.selectOptionA(optionA, optionB, optionC, optionD,
                            question);
                    AnimationHelper.popIn(optionA);
                } else {
                    Toast.makeText(QuestionAdapter.this.activity, StringRes.pausedMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
        optionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QuestionAdapter.this.activity.isRunning()) {
                    QuestionAdapter.this.selectOptionB(optionA, optionB, optionC, optionD,
                            question);
                    AnimationHelper.popIn(optionB);
                } else {
                    Toast.makeText(QuestionAdapter.this.activity, StringRes.pausedMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
        optionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QuestionAdapter.this.activity.isRunning()) {
                    QuestionAdapter.this.selectOptionC(optionA, optionB, optionC, optionD,
                            question);
                    AnimationHelper.popIn(optionC);
                } else {
                    Toast.makeText(QuestionAdapter.this.activity, StringRes.pausedMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
        optionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QuestionAdapter.this.activity.isRunning()) {
                    QuestionAdapter.this.selectOptionD(optionA, optionB, optionC, optionD,
                            question);
                    AnimationHelper.popIn(optionD);
                } else {
                    Toast.makeText(QuestionAdapter.this.activity, StringRes.pausedMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Choice 0 is read unconditionally, so every question needs at least one choice. Buttons
        // past the choice count stay unbound but keep their click listeners. Each bound button is
        // made a buttonSize square.
        bindOption(optionA, layoutA, question.getChoices()[0], "A", question.getIdentifier(),
                this.buttonSize);
        if (question.getChoices().length > 1) {
            bindOption(optionB, layoutB, question.getChoices()[1], "B", question.getIdentifier(),
                    this.buttonSize);
        }
        if (question.getChoices().length > 2) {
            bindOption(optionC, layoutC, question.getChoices()[2], "C", question.getIdentifier(),
                    this.buttonSize);
        }
        if (question.getChoices().length > 3) {
            bindOption(optionD, layoutD, question.getChoices()[3], "D", question.getIdentifier(),
                    this.buttonSize);
        }
        // When the display setting is on, a footer button sends this row's question to the
        // activity's onQuestionAction.
        if (this.examConfig.getDisplaySettings().isQuestionLinkEnabled()) {
            View.OnClickListener continueListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuestionAdapter.this.activity.onQuestionAction(question);
                }
            };
            LinearLayout footerLayout = (LinearLayout) rowView.findViewById(IdRes.footerLayout);
            OptionButtons.addTestButton(this.activity, footerLayout, continueListener,
                    this.portrait, this.screenWidth);
        }
        return rowView;
    }

    /**
     * Old header views are removed first so a reused container never shows stale text. An empty
     * header hides both the container and the text layout.
     */
    public void bindHeader(View convertView, int position) {
        String rawHeader = this.activity.getHeader(position);
        LinearLayout headerContainer = (LinearLayout) convertView.findViewById(IdRes.headerContainer);
        LinearLayout headerText = (LinearLayout) convertView.findViewById(IdRes.headerLayout);
        headerText.removeAllViews();
        if (!rawHeader.equals("")) {
            headerContainer.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.VISIBLE);
            this.activity.renderText(headerText, rawHeader);
            return;
        }
        headerText.setVisibility(View.GONE);
        headerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
    }

    /**
     * The renderer draws the button with the active drawable as a base. When the text is non-null,
     * the background is then set to the selected drawable if the session's stored answer for the
     * question matches this text, or back to active otherwise.
     */
    protected void bindOption(final Button button, LinearLayout container, final String rawText,
            final String optionLetter, final int questionId, int buttonSize) {
        int baseDrawable = ((Integer) this.buttonDrawables.get("boton_respuesta_"
                + optionLetter.toLowerCase() + "_activa")).intValue();
        this.renderer.bindButton(button, container, rawText, baseDrawable, this.screenWidth,
                this.portrait, buttonSize, 1);
        if (rawText != null) {
            if (this.activity.getExam().matchesAnswer(questionId, rawText)) {
                setSelectedBackground(button, optionLetter);
            } else {
                setActiveBackground(button, optionLetter);
            }
        }
    }
}
