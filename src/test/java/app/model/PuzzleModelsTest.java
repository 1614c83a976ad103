/*
 * Checks the puzzle models one call at a time, each built from a bare question statement or
 * constructed empty. Division rows are strings with 'x' at blank columns and are compared whole.
 * Sum results are compared with a dot, whatever decimal sign the model produces. The tile case
 * lays a tile out in a 500×300 container and reads the translation of its slide at time zero.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The division board's rows, which the game test's division does not reach, and the other models
 * as the game screens call them.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleModelsTest {

    /**
     * These models read only the statement, so no other field is set.
     */
    private static Question question(String statement) {
        Question question = new Question();
        question.setStatement(statement);
        return question;
    }

    @Test
    public void shortRemainderStaysUnderItsPartial() {
        // A one-digit remainder of a two-digit partial stays under that partial's last digit.
        DivisionSteps shorter = new DivisionSteps(question("935 : 7"));
        // Traced: 9 - 7 leaves 2, and bringing down 3 gives 23. Then 23 - 21 leaves 2, and
        // bringing down 5 gives 25 under the last two columns. Finally 25 - 21 leaves 4 under the
        // 5.
        assertEquals("x25", shorter.getStep(2));
        assertEquals("xx4", shorter.getStep(3));
    }

    @Test
    public void zeroInTheQuotientKeepsTheRowsAfterIt() {
        // 10 : 5 leaves 02, below 5 (a 0 in 205); the 5 still comes down to 25.
        DivisionSteps steps = new DivisionSteps(question("1025 : 5"));
        assertEquals("x02x", steps.getStep(1));
        assertEquals("xx25", steps.getStep(2));
        // The last remainder, 0, sits under the final digit.
        assertEquals("xxx0", steps.getStep(3));
    }

    @Test
    public void sumsKeepAZeroFirstDecimal() {
        // 0.5 + 0.55 = 1.05 and 3.5 - 0.45 = 3.05 both need the 0 after the point kept; the minus
        // statement goes through the same model.
        assertEquals("1.05", new SumOperation(question("0.5 + 0.55")).getResultPart().replace(',', '.'));
        assertEquals("3.05", new SumOperation(question("3.5 - 0.45")).getResultPart().replace(',', '.'));
    }

    @Test
    public void digitKeypadCountsItsTenSigns() {
        DigitSignIndex digits = new DigitSignIndex();
        // prepare has to run before the count is read.
        digits.prepare();
        assertEquals(10, digits.getSignCount());
    }

    /** A tile on the right slides from where it stands, not from its left coordinate. */
    @Test
    public void rightTileSlidesFromItsPlace() {
        Context context = RuntimeEnvironment.getApplication();
        AnimatedTile tile = new AnimatedTile();
        // In this orientation the tile lands at left 400 in the 500-wide container, as the
        // assertion after layout shows.
        tile.setOrientation(2);
        tile.initialize(context, 500, 300);
        RelativeLayout container = new RelativeLayout(context);
        container.addView(tile.getLayout(), new RelativeLayout.LayoutParams(0, 0));
        tile.show();
        container.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 500, 300);
        assertEquals(400, tile.getLayout().getLeft());
        tile.animateSequence(10000, true, 0, 0);
        Animation slide = tile.getLayout().getAnimation();
        // These are the animation's own and parent sizes, set by hand as a draw pass would set
        // them.
        slide.initialize(100, 200, 500, 300);
        Transformation start = new Transformation();
        slide.getTransformation(0, start);
        float[] values = new float[9];
        start.getMatrix().getValues(values);
        // Zero X translation at time 0 means the slide starts where the tile stands, not offset by
        // its left of 400.
        assertEquals(0f, values[Matrix.MTRANS_X], 0.01f);
    }
}
