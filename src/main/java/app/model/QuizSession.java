/*
 * Tracks one quiz run: answers keyed by question position, a correct or wrong state per position,
 * marked positions and an answered counter, plus pass and score figures derived from total.
 * setTotal must run before anything that divides by total, because it also fixes passingCount.
 * initialize resets the per-run collections and counters but keeps title, timed, total,
 * passingCount and percentScore.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuizSession implements Serializable {

    /**
     * Both are created with new Integer, so each session has its own objects. Only values put in
     * by markCorrect or markWrong pass the == tests below; an equal but different Integer would
     * not.
     */
    public Integer wrongState;
    public Integer correctState;
    public static int UNSET = -1;

    private int answered;
    private double passingPercent;
    private int total;
    private int passingCount;
    private int position;
    private List questions;
    private Set marks;
    private double percentScore;
    private boolean timed;
    private boolean finished;
    private Set selected;
    private Map answers;
    private Map states;
    private Set visited;
    private String title;
    private String description;

    public QuizSession(String title, String description, int passingPercent) {
        this(title, description, passingPercent, false);
    }

    public QuizSession(String title, String description, int passingPercent, boolean timed) {
        this.wrongState = new Integer(0);
        this.correctState = new Integer(1);
        this.title = title;
        this.description = description;
        this.passingPercent = passingPercent;
        this.timed = timed;
        initialize();
    }

    public boolean isWrong(int position) {
        return states.get(position) == wrongState;
    }

    public boolean isTimed() {
        return this.timed;
    }

    public boolean isCorrect(int position) {
        return states.containsKey(new Integer(position))
                && states.get(new Integer(position)) == correctState;
    }

    public boolean hasAnswer(int position) {
        // A missing entry and the literal text "null" both count as no answer.
        String answer = (String) answers.get(position);
        return answer != null && !answer.equals("null");
    }

    public boolean matchesAnswer(int position, String code) {
        // Concatenating with "" turns a missing answer into "null", so only a stored empty string
        // is rejected before the comparison.
        String answer =  "" + (String) answers.get(position);
        return !answer.equals("") && code.equals(answer);
    }

    public boolean isFinished() {
        return finished;
    }

    public void initialize() {
        this.answered = 0;
        this.finished = false;
        this.answers = new HashMap();
        this.states = new HashMap();
        this.visited = new HashSet();
        this.selected = new HashSet();
        this.questions = new ArrayList();
        this.marks = new HashSet();
        this.position = 0;
    }

    public void clearStates() {
        this.states = new HashMap();
    }

    public void setQuestions(List questions) {
        this.questions = questions;
    }

    public void setPercentScore(double percentScore) {
        this.percentScore = percentScore;
        normalizePercent();
    }

    public void setAnswered(int answered) {
        this.answered = answered;
    }

    public void setTotal(int total) {
        this.total = total;
        // passingPercent is a double, so this is floating-point division. Total 10 at 60 percent
        // gives 6, while total 3 at 10 percent gives round(0.3) = 0, which is raised to 1, so at
        // least one correct answer is always required.
        this.passingCount = (int) Math.round(total * (passingPercent / 100));
        if (passingCount == 0) {
            passingCount = 1;
        }
    }

    public void setAnswer(int position, String code, boolean replace) {
        // A null code removes the entry. With replace false, an existing answer is kept, so the
        // first answer wins.
        if (code == null) {
            this.answers.remove(position);
        }
        else if (replace || answers.get(position) == null) {
            this.answers.put(position, code);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFinished(boolean finished) {
        this.finished =  finished;
    }

    public void addMark(int position) {
        this.marks.add("" + position);
    }

    public void markCorrect(int position) {
        this.states.put(new Integer(position), this.correctState);
    }

    public void markWrong(int position) {
        this.states.put(new Integer(position), this.wrongState);
    }

    public void incrementAnswered() {
        this.answered += 1;
    }

    public void normalizePercent() {
        // Turns the raw value into a percentage of total, for example 7 of 10 gives 70.0, and
        // clamps negatives to 0. A total of 0 gives Infinity or NaN, since double division does
        // not throw. Each call rescales the stored value again.
        this.percentScore = (this.percentScore * 100) / this.getTotal();
        if (this.percentScore < 0) {
            this.percentScore = 0;
        }
    }

    public void decrementAnswered() {
        this.answered -= 1;
    }

    public Set getSelected() {
        return selected;
    }

    public String getMarksText() {
        // marks is a HashSet of position strings, so duplicates collapse and the joined order need
        // not follow the order of addMark calls.
        Iterator marked = this.marks.iterator();
        String marks = "";
        while (marked.hasNext()) {
            marks += (String) marked.next();
            if (marked.hasNext()) {
                marks += ", ";
            }
        }
        return marks;
    }

    public List getQuestions() {
        return questions;
    }

    public String getPercentText() {
        String[] parts = ("" + this.percentScore).split("\\.");
        String score;

        // Truncates the fraction to two digits rather than rounding it: 66.6666 gives "66.66", and
        // 70.0 stays "70.0".
        if (parts[1].length() > 2) {
            score = parts[0] + "." + parts[1].substring(0, 2);
        }
        else {
            score = parts[0] + "." + parts[1];
        }

        return score;
    }

    public int getPassingRatio() {
        // Integer division on a 0 to 10 scale, truncated before Math.round ever sees it, so 2 of 3
        // gives 6, not 7. A total of 0 throws ArithmeticException.
        return Math.round((this.passingCount * 10) / this.getTotal());
    }

    public int getScoreRatio() {
        // Only timed sessions get a ratio; the others return UNSET (-1). Here the division is done
        // in double and then rounded, so 2 correct of 3 gives 7.
        int value = UNSET;
        int points = this.countCorrect();
        if (this.timed) {
            value = (int) Math.round((double) (points * 10) / this.getTotal());
        }
        return value;
    }

    public int getAnswered() {
        return answered;
    }

    public int getTotal() {
        return total;
    }

    public int getPassingCount() {
        return passingCount;
    }

    public int getPointsToPass() {
        // total minus passingCount, except that 0 is replaced by -1. Total 10 with passing 6 gives
        // 4; total 1 with passing 1 gives -1.
        return this.getTotal() - this.passingCount == 0 ? -1 : this.getTotal() - this.passingCount;
    }

    public int getUnanswered() {
        return getTotal() - getAnswered();
    }

    public int getAnswerCount() {
        return this.answers.size();
    }

    public int countCorrect() {
        int count = 0;
        Iterator iter = this.states.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (entry.getValue() == this.correctState) {
                count += 1;
            }
        }
        return count;
    }

    public int countPending() {
        // A position counts as done once it is marked correct or wrong, whatever the answers map
        // holds.
        return this.total - this.states.size();
    }

    public int countWrong() {
        int count = 0;
        Iterator iter = this.states.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (entry.getValue() == this.wrongState) {
                count += 1;
            }
        }
        return count;
    }

    public int countNeededToPass() {
        return this.getPassingCount() - this.countCorrect();
    }

    public String getAnswer(int position) {
        return "" + (String) this.answers.get(position);
    }

    public int getPosition() {
        return this.position;
    }

    public boolean canAdvance() {
        // Equivalent to answered <= total: with total 10, answered 10 still allows advancing and
        // 11 does not.
        return !this.isFinished()
                && getAnswered() - 1 < this.getTotal();
    }

    public boolean hasPassed() {
        return this.countCorrect() >= this.passingCount;
    }
}
