/*
 * Opens RespuestasActivity with a three-question exam and checks its list. The list is one header
 * row followed by one row per question. The header's check boxes act as filters: each click
 * toggles one result kind, and the activity swaps in a new adapter. The adapter is therefore
 * fetched again after clicks, while the header view fetched once keeps working.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.ExamResult;
import app.model.QuizSession;
import app.res.IdRes;
import com.base.testEducaAprende.testPrimaria.activity.RespuestasActivity;

@RunWith(RobolectricTestRunner.class)
public class ResultsListActivityTest {

    @Test
    public void theHeaderBoxesFilterRightWrongAndBlankRows() {
        List<ExamResult> rows = new ArrayList<ExamResult>();
        // Result 0, 1 and 2 give one right, one wrong and one blank question, matching the
        // checkCorrect, checkWrong and checkBlank boxes.
        for (int result = 0; result <= 2; result++) {
            ExamResult row = new ExamResult();
            row.setNumber(result + 1);
            row.setStatement("Pregunta " + (result + 1));
            row.setChoices(new String[] {"Sí", "No", null, null});
            row.setDescription("Sí");
            // The answer equals the description for result 0, differs for result 1 and is empty
            // for result 2, in step with each row's result.
            row.setAnswer(result == 0 ? "Sí" : result == 1 ? "No" : "");
            row.setResult(result);
            // A note with a stray ")" and a plain "(...)" before its link.
            row.setTag("Tema 2) (pág. 3), ver (http://x.es).");
            rows.add(row);
        }
        QuizSession exam = new QuizSession("", "", 60);
        exam.setTotal(3);
        exam.setQuestions(rows);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RespuestasActivity.class)
                .putExtra("examen", exam).putExtra("titulo", "Test 1");
        RespuestasActivity activity = Robolectric.buildActivity(RespuestasActivity.class, intent).setup().get();
        // Four rows: the header plus the three questions.
        assertEquals(4, activity.getListAdapter().getCount());
        // Position 2 is the second question, because position 0 is the header.
        TextView note = (TextView) activity.getListAdapter().getView(2, null, new FrameLayout(activity))
                .findViewById(IdRes.technical_text);
        // Despite the stray ")" and the earlier "(...)", exactly one link is made, and it holds
        // just the bracketed address.
        assertEquals("http://x.es", ((Spanned) note.getText()).getSpans(0, note.length(), URLSpan.class)[0].getURL());

        View header = activity.getListAdapter().getView(0, null, new FrameLayout(activity));
        // Turning off right and blank leaves only wrong rows: the header plus one row, so the
        // count is 2.
        header.findViewById(R.id.checkCorrect).performClick();
        header.findViewById(R.id.checkBlank).performClick();
        ListAdapter wrongOnly = activity.getListAdapter();
        assertEquals(2, wrongOnly.getCount());
        // The first item reported is the wrong question, result 1.
        assertEquals(1, ((ExamResult) wrongOnly.getItem(0)).getResult());

        // Wrong goes off and blank comes back on, so only the blank question remains, again giving
        // a count of 2.
        header.findViewById(R.id.checkWrong).performClick();
        header.findViewById(R.id.checkBlank).performClick();
        assertEquals(2, activity.getListAdapter().getCount());
        assertEquals(2, ((ExamResult) activity.getListAdapter().getItem(0)).getResult());
    }
}
