/*
 * Holds one test row with plain getters and setters. Several getter and setter names are aliases
 * that read or write the same field. For example, getStatus, getKind and getEstado all return
 * status. Nothing is checked or derived, apart from the names built from testId.
 */
package app.model;

import java.io.Serializable;

/**
 * One test of a topic (a TemaTest row, or a Test row). The id is the row key and is also used as
 * the score/level number. Status: 0 new, 1 in progress, 2 done, 21 passed, 22 failed.
 */
public class AdTest implements Serializable {

    private int id;
    private int topicId;
    private int testId;
    private int status;
    /**
     * Boxed, so it stays null until setNumeroPreguntas is called. Until then getQuestionCount and
     * getAttemptLimit return null, and unboxing that result throws NullPointerException.
     */
    private Integer questionCount;
    /**
     * Starts as the empty string, but setIdsPregunta stores whatever it is given, including null.
     */
    private String questionIds = "";
    private boolean active = true;

    public int getId() {
        return id;
    }

    public int getScore() {
        return id;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getIdTema() {
        return topicId;
    }

    public int getTestId() {
        return testId;
    }

    public int getIdTest() {
        return testId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * getKind, getEstado and getStatus all return the same status field.
     */
    public int getKind() {
        return status;
    }

    public int getEstado() {
        return status;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    /**
     * Returns the same field as getQuestionCount, so it is null until setNumeroPreguntas runs.
     */
    public Integer getAttemptLimit() {
        return questionCount;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public String getName() {
        // Always built from testId and never from id. For example, testId 3 gives "Test 3".
        return "Test " + testId;
    }

    public String getCode() {
        return String.valueOf(testId);
    }

    public int getDefaultFileNumber() {
        return testId;
    }

    /** The test title from a format holding the test number, e.g. "Test %d". */
    public String formatName(String format) {
        // String.format fills the first conversion with testId. "Test %d" with testId 7 gives
        // "Test 7". A format with no conversion ignores the number. A format with two conversions
        // throws MissingFormatArgumentException.
        return String.format(format, testId);
    }

    public String formatLabel(String format) {
        // Produces exactly the same string as formatName for the same format.
        return String.format(format, testId);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdTemaTest(int id) {
        // Writes id, the same field that setId writes.
        this.id = id;
    }

    public void setIdTema(int topicId) {
        this.topicId = topicId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public void setIdTest(int testId) {
        this.testId = testId;
    }

    public void setState(int status) {
        // setState, setStatus and setEstado all write the same status field.
        this.status = status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEstado(int status) {
        this.status = status;
    }

    public void setNumeroPreguntas(int questionCount) {
        // Boxing here is what makes getQuestionCount non-null from this point on.
        this.questionCount = Integer.valueOf(questionCount);
    }

    public void setIdsPregunta(String questionIds) {
        this.questionIds = questionIds;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setActivo(boolean active) {
        this.active = active;
    }
}
