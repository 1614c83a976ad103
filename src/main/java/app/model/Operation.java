/*
 * Parses a two-operand statement around the first operator found, checked in the order +, -, x, :,
 * and for multiplication builds the written-out working as one string. compute fills result,
 * splitResultParts cuts it at "_" into up to three display parts, and the getters give their
 * lengths for layout.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.ui3.AppUtils;

public class Operation implements Serializable{
    private String firstPart;
    private String secondPart;
    private String thirdPart;
    private String operator;
    /**
     * Pieces of the statement split at the operator and trimmed; compute parses the first two as
     * numbers for every operator, so both must be numeric.
     */
    private List operands;
    private String result;
    private int partCount;

    public Operation(Question q) {
        firstPart = "";
        secondPart = "";
        thirdPart = "";

        if(q.getStatement().contains("+")) {
            operator = "+";
        }else if(q.getStatement().contains("-")) {
            operator = "-";
        }else if(q.getStatement().contains("x")) {
            operator = "x";
        }else if(q.getStatement().contains(":")) {
            operator = ":";
        }

        operands = new ArrayList();

        // The statement must hold one of the four operators; quote makes "+" split literally
        // rather than as a regex quantifier.
        String[] op = q.getStatement().split(Pattern.quote(operator));

        for(int i = 0; i < op.length; i++) {
            operands.add((op[i]).replace(operator, "").trim());
        }

        result = "";

        compute();

        splitResultParts();

        partCount = AppUtils.countOccurrences(result, "_") + 1;
    }

    private void splitResultParts() {
        String result2[] = result.split("_");

        // Four or more pieces, as from a three-digit second operand, leave all three parts empty.
        if(result2.length == 3) {

            firstPart = result2[0];
            secondPart = result2[1];
            thirdPart = result2[2];

        }else if(result2.length == 2) {
            firstPart = result2[0];
            secondPart = result2[1];
        }else if(result2.length == 1) {
            firstPart = result2[0];
        }
    }

    /**
     * Only multiplication fills result; other operators leave it empty.
     */
    public void compute() {
        double operand1 = parseNumber((String)operands.get(0));
        double operand2 = parseNumber((String)operands.get(1));

        if(operator.equals("x")) {

            String a = (String)operands.get(0);
            String b = (String)operands.get(1);

            double repetition = 0;

            // one partial product per digit of the second operand, "x" as shift padding, "_" as separator
            if(b.length() > 1) {

                // Example 12 x 34: digit 4 gives "48_", digit 3 gives "36" plus one x, so
                // "48_36x_", and the final product makes "48_36x_408". A one-digit b skips the
                // loop, leaving just the product.
                for(int i = b.length() - 1; i >= 0; i--) {
                    String currentDigit = b.substring(i, i + 1);
                    System.out.println("caracter: " + currentDigit);

                    int digit = Integer.parseInt(currentDigit);

                    // A zero digit writes as many zeros as a has digits, not a single 0.
                    if(digit == 0) {
                        for(int l = 0; l < a.length(); l++) {
                            result += "0";
                        }
                    }else {
                        int row =( digit * (Integer.parseInt(a)));

                        result += row;
                    }

                    for(int h = 0; h < repetition; h++) {
                        result += "x";
                    }

                    repetition++;

                    result += "_";
                }

            }

            // The double product is cast to int, so operands with decimals lose their fraction
            // here.
            result += ((int)(operand1 * operand2));
        }
    }

    public double parseNumber(String n){
       return Double.parseDouble(n);
    }

    public String getFirstPart()
    {
        return firstPart;
    }

    public String getSecondPart()
    {
        return secondPart;
    }

    public String getThirdPart()
    {
        return thirdPart;
    }

    public int getFirstPartLength()
    {
        return firstPart.length();
    }

    /**
     * Measures the last "_" piece, which for multiplication is the full product.
     */
    public int getLastPartLength()
    {
        String result2[] = result.split("_");

        return result2[result2.length - 1].length();
    }

    public String getFirstOperand()
    {
        return (String)operands.get(0);
    }

    public String getResult()
    {
        return result;
    }

    public String getSecondOperand()
    {
        return (String)operands.get(1);
    }

    public int getMaxPartLength()
    {
        int maxLength = firstPart.length();

        maxLength = secondPart.length() > maxLength ? secondPart.length() : maxLength;
        maxLength = thirdPart.length() > maxLength ?thirdPart.length() : maxLength;

        return maxLength;
    }

    public String getOperatorName()
    {
        return operator.equals("+") ? "mas" : operator.equals("-") ? "menos" : operator.equals("x") ? "multiplicar" : operator.equals(":") ? "dividir" : "";
    }
}
