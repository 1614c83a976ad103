package app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The sums, products, divisions and word rows that the puzzle boards are built from and checked
 * against.
 */
public class PuzzleModelsTest {

    private static Question question(String statement) {
        Question question = new Question();
        question.setStatement(statement);
        return question;
    }

    @Test
    public void sumsAndSubtractionsGiveTheResultRow() {
        assertEquals("125", new SumOperation(question("58 + 67")).getResultPart());
        SumOperation three = new SumOperation(question("12 + 7 + 30"));
        assertEquals("49", three.getResultPart());
        assertEquals(3, three.getOperandCount());
        // Borrowing across a zero.
        SumOperation borrow = new SumOperation(question("305 - 128"));
        assertEquals("177", borrow.getResultPart());
        assertEquals("menos", borrow.getOperatorName());
        assertEquals(4, borrow.getMaxLength());
    }

    @Test
    public void multiplicationKeepsOnePartialRowPerDigit() {
        Operation two = new Operation(question("12 x 34"));
        assertEquals("48", two.getFirstPart());
        assertEquals("36x", two.getSecondPart());
        assertEquals("408", two.getThirdPart());
        // A zero digit gives a row of zeros.
        Operation zero = new Operation(question("25 x 10"));
        assertEquals("00", zero.getFirstPart());
        assertEquals("250", zero.getThirdPart());
        // A one-digit multiplier has the product alone.
        Operation one = new Operation(question("7 x 8"));
        assertEquals("56", one.getFirstPart());
        assertEquals("", one.getSecondPart());
    }

    @Test
    public void divisionStepsEndOnTheRemainder() {
        DivisionSteps exact = new DivisionSteps(question("125 : 5"));
        assertEquals("25", exact.getQuotient());
        assertEquals("x25", exact.getStep(1));
        assertEquals("xx0", exact.getStep(2));
        assertEquals("", exact.getStep(3));
        assertEquals("25250", exact.render());

        DivisionSteps remainder = new DivisionSteps(question("127 : 4"));
        assertEquals("31", remainder.getQuotient());
        assertEquals("x07", remainder.getStep(1));
        assertEquals("31073", remainder.render());
        assertEquals(5, remainder.getColumnCount());

        // A one-digit remainder of a two-digit partial stays under that partial's last digit.
        DivisionSteps shorter = new DivisionSteps(question("935 : 7"));
        assertEquals("x25", shorter.getStep(2));
        assertEquals("xx4", shorter.getStep(3));
    }

    @Test
    public void wrappedTextSplitsTheAnswerIntoRows() {
        Question word = new Question();
        word.setDescription("Guerrero.");
        word.setLabel("Soldado");
        WrappedText one = new WrappedText(word, 12);
        // "gu" and "rr" are one sign each and the final dot is dropped.
        assertEquals("ªe$ero", one.getLine1());
        assertEquals("", one.getLine2());
        assertEquals("soldado", one.getSourceText());

        Question sentence = new Question();
        sentence.setDescription("el perro come huesos en la casa grande de mi abuela");
        sentence.setLabel("");
        WrappedText rows = new WrappedText(sentence, 12);
        assertEquals("el{pe$o{come{huesos", rows.getLine1());
        assertEquals("en{la{casa{grande{de", rows.getLine2());
        assertEquals("mi{abuela", rows.getLine3());
        assertEquals(20, rows.getLongestLength());

        Question prefix = new Question();
        prefix.setStatement("Completa");
        prefix.setLabel("ca_a");
        prefix.setAltChoice("s");
        prefix.setAltChoiceTwo("mar");
        prefix.setAltChoiceThree("pez");
        prefix.setAltChoiceFour("tren");
        prefix.shuffleChoices(false);
        WrappedText built = new WrappedText(prefix, 14);
        assertEquals("ca_a", built.getLine1());
        assertEquals("smpt", built.getPrefix());
    }
}
