/*
 * Evaluates an addition or subtraction statement for display: the constructor picks + before -,
 * splits and trims the operands, computes result as a string and copies it to resultPart. The
 * length helpers then size a column layout from resultPart and the operands.
 */
package app.model;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SumOperation implements Serializable{
    private String resultPart;
    private String operator;
    private List operands;
    private String result;

    private final static DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public SumOperation(Question question) {
        resultPart = "";

        if(question.getStatement().contains("+")) {
            operator = "+";
        }else if(question.getStatement().contains("-")) {
            operator = "-";
        }

        // For + any number of operands are summed; for - only the first two are used, first minus
        // second.
        operands = new ArrayList();

        String[] splitStatement = question.getStatement().split(Pattern.quote(operator));

        for(int i = 0; i < splitStatement.length; i++) {
            operands.add(splitStatement[i].replace(operator, "").trim());
        }

        result = "";

        compute();

        splitResult();
    }

    private void splitResult() {
        String result2[] = result.split("_");

        // compute never writes "_", so result is one piece and each branch copies all of it.
        if(result2.length == 3) {
            resultPart = result2[0];
        }else if(result2.length == 2) {
            resultPart = result2[0];
        }else if(result2.length == 1) {
            resultPart = result2[0];
        }
    }

    public void compute() {
        if(operator.equals("+")) {

            double sum = 0;

            for(int i = 0; i < operands.size(); i++)
                sum += parseNumber((String)operands.get(i));

            // A value whole to two decimals, such as 5.0, prints as "5". A value such as 2.5 or
            // 1.05 goes through DecimalFormat as "2.50" or "1.05", with the default locale's
            // decimal separator.
            result = (Math.round(sum * 100) % 100 != 0)?
                    "" + decimalFormat.format(sum) : "" + Math.round(sum);
        }else if(operator.equals("-")) {
            // A negative such as -2.5 gives -250 % 100 = -50, still nonzero, so negatives take the
            // same two-decimal path.
            double sum = parseNumber((String)operands.get(0)) - parseNumber((String)operands.get(1));

            result = (Math.round(sum * 100) % 100 != 0)?
                    "" + decimalFormat.format(sum) : "" + Math.round(sum);
        }
    }

    public double parseNumber(String n){
       return Double.parseDouble(n);
    }

    public String getResultPart()
    {
        return resultPart;
    }

    public int getResultPartLength()
    {
        return resultPart.length();
    }

    public int getOperandCount() {
        return operands.size();
    }

    /**
     * Example: 1 and 2 extra characters with a resultPart of "15" give (1 + 2) * (2 + 1) = 9.
     */
    public int computeSpacing(int additionalCharsFirstOperand, int additionalCharsSecondOperand) {
        return (additionalCharsFirstOperand + additionalCharsSecondOperand) * (getResultPartLength() + 1);
    }

    /**
     * Each operand counts one more than its length. With operands "12" and "3" and result "15",
     * the widths are 3, 2 and 2, so 3 is returned.
     */
    public int getMaxLength() {
        int maxLength = resultPart.length();

        for(String e: (List<String>)operands) {
            if (e.length() + 1 > maxLength) {
                maxLength = e.length() + 1;
            }
        }

        return maxLength;
    }

    public String getOperand(int index) {
        return (String)operands.get(index);
    }

    public String getOperatorName()
    {
        return operator.equals("+") ? "mas" : operator.equals("-") ? "menos" : "";
    }
}
