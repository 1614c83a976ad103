package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DivisionSteps implements Serializable{
    private String dividend;
    private String divisor;
    private String quotient;
    private List steps;



    /**
     * The statement must have the form "dividend:divisor". Without a colon, indexOf gives -1 and
     * substring(0, -1) throws.
     */
    public DivisionSteps(Question q) {
        this.dividend = q.getStatement().substring(0, q.getStatement().indexOf(":")).trim();
        this.divisor = q.getStatement().substring(q.getStatement().indexOf(":") + 1, q.getStatement().length()).trim();
        this.quotient = "";

        this.steps = new ArrayList();

        computeQuotient();

    }

    // "x" marks a padding position; render() strips them
    private void  addStep(int stepNumber, int spaceCount, String value) {

        // The loop below runs spaces + 1 times, so the row gets spaceCount + stepNumber leading
        // "x". Rows already as long as the dividend get no right padding.
        int spaces = spaceCount + (stepNumber - 1);

        String newValue = "";

        for(int i = 0; i <= spaces; i++)
            newValue += "x";

        newValue += value;

        int remainingSpaces = dividend.length() - newValue.length();

        for(int i = 0; i < remainingSpaces; i++)
            newValue += "x";

        steps.add(newValue + "");
    }

    private void computeQuotient() {
        quotient = (Integer.parseInt(dividend) / Integer.parseInt(divisor)) + "";

        computeSteps();
    }

    private void computeSteps() {
        int dividendNumber = Integer.parseInt(dividend);
        int divisorNumber = Integer.parseInt(divisor);
        int remainderNumber = dividendNumber;
        int stepNumber = 0;
        int charNumber = 1;

        // After the first step, digits still to bring down go on even when the partial is below
        // the divisor: that step puts a 0 in the quotient.
        while (remainderNumber >= divisorNumber || (stepNumber > 0 && charNumber < dividend.length())) {

            // partial starts as the first digit of what is left to divide.
            int partial = Integer.parseInt((remainderNumber + "").substring(0, 1));
            int digits = 1;

            // take leading digits until the partial dividend reaches the divisor or runs out
            while (partial < divisorNumber && digits < (remainderNumber + "").length()) {
               digits++;
               partial = Integer.parseInt((remainderNumber + "").substring(0, digits));

                // Only the first step can consume several dividend digits. After that, each step
                // brings down one digit, at the charNumber++ below.
                if(stepNumber == 0)
                    charNumber++;
            }

            // This is partial mod divisor. For 125 : 5, 12 gives "2", the next digit brings it to
            // "25", and the stored row is "x25". The next step gives "0" and the row "xx0".
            String value = partial - (partial / divisorNumber) * divisorNumber + "";
            // Once every dividend digit is used, nothing is brought down and the loop ends on the
            // smaller remainder.
            String nextChar = (charNumber < dividend.length()) ? (dividendNumber + "").substring(charNumber, charNumber + 1) : "";

            remainderNumber = Integer.parseInt(value + nextChar);

            // The remainder ends under the last digit used, so the row starts value.length() - 1
            // places before the digit brought down (charNumber).
            addStep(stepNumber, charNumber - value.length() - stepNumber, value + nextChar);

            stepNumber++;
            charNumber++;
        }
    }

    public String getQuotient() {
        return quotient;
    }

    public String getDividend() {
        return dividend;
    }

    public String getDivisor() {
        return divisor;
    }

    public int getMaxTextLength() {
        return (getQuotient().length() > getDivisor().length()) ? getQuotient().length() : getDivisor().length();
    }

    public String getStep(int stepNumber) {
        // Steps are numbered from 1. A number past the last step yields "".
        if((stepNumber - 1) < steps.size()) {
            return (String) steps.get(stepNumber - 1);
        }


        return "";
    }

    public int getTotalWidth() {
        return dividend.length() + divisor.length() + 1;
    }

    public int getColumnCount() {
        return getTotalWidth();
    }

    public String render() {
        // Only the first four steps are shown, and the "x" padding is removed.
        return (getQuotient() + getStep(1) + getStep(2) + getStep(3) + getStep(4)).replace("x", "");
    }
}
