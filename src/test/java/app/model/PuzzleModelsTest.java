package app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The division board's rows, which the game test's division does not reach.
 */
public class PuzzleModelsTest {

    @Test
    public void shortRemainderStaysUnderItsPartial() {
        Question question = new Question();
        question.setStatement("935 : 7");
        // A one-digit remainder of a two-digit partial stays under that partial's last digit.
        DivisionSteps shorter = new DivisionSteps(question);
        assertEquals("x25", shorter.getStep(2));
        assertEquals("xx4", shorter.getStep(3));
    }
}
