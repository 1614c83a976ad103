/*
 * Holds one test question: its statement, ids and metadata, set field by field, and up to four
 * answer choices. Choices come in either through choice1 to choice4 or through the alt fields;
 * shuffleChoices copies whichever set is filled into the choices array, optionally in random
 * order, and the getChoice getters, countChoices and getChoices read only that array. Until
 * shuffleChoices runs, every choice getter returns null.
 */
package app.model;

import java.io.Serializable;

public class Question implements Serializable {

    private String statement;
    private int testId;
    private int topicId;
    private String correctAnswer;
    private Integer testTypeId;
    public String choice1;
    public String choice2;
    public String choice3;
    public String choice4;
    /**
     * The order shown to the user; filled only by shuffleChoices, and getChoices returns this same
     * array, so callers can change it.
     */
    private String[] choices = new String[4];

    public String altChoice;
    public String altChoiceTwo;
    public String altChoiceThree;
    public String altChoiceFour;

    private Integer topicTest;
    private Integer identifier;
    private Integer memoryCaseId;
    private Integer level;

    private String source;

    private String label;

    private Integer blockId;
    private Integer timeLimit;

    private String category;
    private String subject;

    private Integer realExamId;
    private String notes;
    private String tag;

    private boolean answered;

    /**
     * -1 and "" mark unset values. statement, identifier, memoryCaseId and the choices stay null.
     */
    public Question() {
        testId = -1;
        topicId = -1;
        topicTest = -1;
        realExamId = -1;
        level = -1;
        notes = "";
        category = "";
        subject = "";
        source = "";
        blockId = -1;
        timeLimit = -1;
        label = "";
        tag = "";
        answered = false;
    }

    /**
     * The test type, from idTipoTest; nothing reads it back.
     */
    public void setTestTypeId(Integer testTypeId) {
        this.testTypeId = testTypeId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setChoice1(String choice) {
        choice1 = choice;
    }

    public void setChoice2(String choice) {
        choice2 = choice;
    }

    public void setChoice3(String choice) {
        choice3 = choice;
    }

    public void setChoice4(String choice) {
        choice4 = choice;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public void setTimeLimit(Integer timeLimit) {
        this.timeLimit = timeLimit;
    }

    /**
     * Stores into correctAnswer, which getDescription returns.
     */
    public void setDescription(String description) {
        this.correctAnswer = description;
    }

    public void setAltChoice(String choice) {
        altChoice = choice;
    }

    public void setAltChoiceTwo(String choice) {
        altChoiceTwo = choice;
    }

    public void setAltChoiceThree(String choice) {
        altChoiceThree = choice;
    }

    public void setAltChoiceFour(String choice) {
        altChoiceFour = choice;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public void setTopicTest(Integer topicTest) {
        this.topicTest = topicTest;
    }

    public void setTestId(Integer testId) {
        this.testId = testId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setBlockId(Integer blockId) {
        this.blockId = blockId;
    }

    public void setRealExamId(Integer realExamId) {
        this.realExamId = realExamId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setIdentifier(Integer identifier) {
        this.identifier = identifier;
    }

    public void setMemoryCaseId(Integer memoryCaseId) {
        this.memoryCaseId = memoryCaseId;
    }

    /**
     * Shuffling moves choices between slots.
     */
    public void shuffleChoices(boolean shuffle) {
        int choicesCount = 0;

        // The plain choices are used when choice1 is present; the string "null" counts as absent
        // like null and "". All four slots are copied and shuffled, including any empty ones.
        if(choice1 != null && !choice1.equals("null") && !choice1.equals(""))
        {
            choices[0] = choice1;
            choices[1] = choice2;
            choices[2] = choice3;
            choices[3] = choice4;

            if(shuffle) {
                // Fisher-Yates shuffle: each slot i swaps with a random slot from 0 to i, so every
                // order is equally likely given uniform Math.random.
                for (int i = 3; i >= 0; i--) {
                    // floor of Math.random() * (i + 1) gives an index from 0 to i; at i = 0 the
                    // swap does nothing.
                    int position = (int) Math.floor(Math.random() * (i + 1));

                    String temp = choices[i];

                    choices[i] = choices[position];
                    choices[position] = temp;
                }
            }
        }else {
            // Each alt field must be non-null, because equals is called on it. Present
            // alternatives fill the first slots in order, so the shuffle below sees no gap; the
            // slots after them stay unchanged.
            choicesCount = 4;

            // Each alt field is tested against "null" and "" only; choicesCount ends as the number
            // of present alternatives.
            if (altChoice.equals("null") || altChoice.equals("")) {
                choicesCount--;
            }else {
                choices[0] = altChoice;
            }

            if (altChoiceTwo.equals("null") || altChoiceTwo.equals("")) {
                choicesCount--;
            }else {
                // Worked case: altChoice empty, the rest "B", "C", "D". The count drops to 3, so B
                // goes to 3 - 3 = 0, C to 3 - 2 = 1 and D to 3 - 1 = 2, and the shuffle covers
                // slots 0 to 2.
                choices[choicesCount - 3] = altChoiceTwo;
            }

            if (altChoiceThree.equals("null") || altChoiceThree.equals("")) {
                choicesCount--;
            }else {
                choices[choicesCount - 2] = altChoiceThree;
            }

            if (altChoiceFour.equals("null") || altChoiceFour.equals("")) {
                choicesCount--;
            }else {
                choices[choicesCount - 1] = altChoiceFour;
            }

            if(shuffle) {
            //Acomodar aleatoriamente la posición de las alternativas

                for (int i = choicesCount - 1; i >= 0; i--) {
                    int position = (int) Math.floor(Math.random() * (i + 1));

                    String temp = choices[i];

                    choices[i] = choices[position];
                    choices[position] = temp;
                }
            }
        }
    }

    public String getSource() {
        return source;
    }

    public Integer getRealExamId() {
        return realExamId;
    }

    public String getTag() {
        return tag;
    }

    public Integer getIdentifier(){
        return identifier;
    }

    /**
     * Unboxes topicId, so a null stored through setTopicId throws NullPointerException here;
     * getTopicId returns the boxed value.
     */
    public int getIdTema() {
        return topicId;
    }

    public int getTestId() {
        return testId;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Lower-cases for callers; null passes through.
     */
    public String getSubject() {
        return (subject != null)?subject.toLowerCase():subject;
    }

    public Integer getLevel() {
        return level;
    }

    /**
     * Reads the choices array, so it counts 0 before shuffleChoices runs. Each slot is tested on
     * its own, so where the empty slots sit does not change the count.
     */
    public int countChoices() {
        int choicesCount = 0;

        if(getChoice1() != null && !getChoice1().equals("null") && !getChoice1().equals("")) {
            choicesCount = 1;
        }

        if(getChoice2() != null && !getChoice2().equals("null") && !getChoice2().equals("")) {
            choicesCount++;
        }

        if(getChoice3() != null && !getChoice3().equals("null") && !getChoice3().equals("")) {
            choicesCount++;
        }

        if(getChoice4() != null && !getChoice4().equals("null") && !getChoice4().equals("")) {
            choicesCount++;
        }

        return choicesCount;
    }

    public String getStatement() {
        return statement;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return correctAnswer;
    }

    /**
     * Returns slot 0 of the possibly shuffled array, not the choice1 field.
     */
    public String getChoice1() {
        return choices[0];
    }

    public String getChoice2() {
        return choices[1];
    }

    public String getChoice3() {
        return choices[2];
    }

    public String getChoice4() {
        return choices[3];
    }

    public String[] getChoices() {
        return choices;
    }

    public Integer getTopicId() {
        return topicId;
    }
}
