/*
 * Holds one answered question for the results list. Every string setter passes through nonNull, so
 * the string getters never return null. setChoices is the exception: it stores its array as given.
 * Two query methods scan the answers array for image answers and for the alternatives to show.
 * Several setters are aliases for the same field.
 */
package app.model;

import java.io.Serializable;

/**
 * One row of a finished test's results list. Result: 0 correct, 1 wrong, 2 blank.
 */
public class ExamResult implements Serializable {

    private int number;
    private String text = "";
    private String subtext = "";
    /**
     * Starts as four nulls. setChoices replaces the reference outright, so the array can end up
     * with another length, or be null. getAnswers returns the live array, not a copy.
     */
    private String[] answers = new String[4];
    private String correctAnswer = "";
    private String userAnswer = "";
    private String technicalText = "";
    private String image = "";
    private String extraImage = "";
    private int result;

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }

    public String getSubtext() {
        return subtext;
    }

    public String[] getAnswers() {
        return answers;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getTechnicalText() {
        return technicalText;
    }

    public String getImage() {
        return image;
    }

    public String getExtraImage() {
        return extraImage;
    }

    public int getResult() {
        return result;
    }

    public int getAnswerState() {
        return result;
    }

    /** True when any answer is an image ("imagen_..."). */
    public boolean hasImageAnswers() {
        // Null entries are skipped, and "imagen_" may appear anywhere in an answer. If setChoices
        // stored null, the for-each loop throws NullPointerException.
        for (String answer : answers) {
            if (answer != null && answer.contains("imagen_"))
                return true;
        }
        return false;
    }

    /** The answers other than the two given, in order, padded with nulls to the answer count. */
    public String[] getOtherAnswers(String user, String correct) {
        // The result has the same length as answers, and matches are packed to the front. Example:
        // answers {"a","b","c","d"}, user "b" and correct "d" give {"a","c",null,null}.
        String[] others = new String[answers.length];
        int n = 0;
        for (String answer : answers) {
            // When user equals correct, only one value is dropped. A null user or correct excludes
            // nothing, because equals(null) is false. Duplicates of the excluded answers are all
            // dropped.
            if (answer != null && !answer.equals(user) && !answer.equals(correct))
                others[n++] = answer;
        }
        return others;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setIndex(int number) {
        // Writes number, the same field as setNumber.
        this.number = number;
    }

    public void setStatement(String text) {
        this.text = nonNull(text);
    }

    public void setLabel(String subtext) {
        this.subtext = nonNull(subtext);
    }

    public void setChoices(String[] answers) {
        this.answers = answers;
    }

    public void setDescription(String correctAnswer) {
        // Stores the correct answer that getCorrectAnswer returns. Null becomes the empty string.
        this.correctAnswer = nonNull(correctAnswer);
    }

    public void setSelectedAnswer(String userAnswer) {
        this.userAnswer = nonNull(userAnswer);
    }

    public void setAnswer(String userAnswer) {
        // Same as setSelectedAnswer. Both write userAnswer through nonNull.
        this.userAnswer = nonNull(userAnswer);
    }

    public void setTag(String technicalText) {
        // setTag, setCategory and setSubject fill technicalText, image and extraImage in that
        // order, each with null turned into the empty string.
        this.technicalText = nonNull(technicalText);
    }

    public void setCategory(String image) {
        this.image = nonNull(image);
    }

    public void setSubject(String extraImage) {
        this.extraImage = nonNull(extraImage);
    }

    public void setStatus(int result) {
        // setStatus and setResult both write result. No range check is made.
        this.result = result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Maps null to the empty string and returns every other value unchanged.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
