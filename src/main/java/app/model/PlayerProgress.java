/*
 * Serializable player record with a score, a level, a label, a count and an enabled flag that
 * starts true.
 */
package app.model;

import java.io.Serializable;

public class PlayerProgress implements Serializable {

    private int score = 0;
    private int level;
    private String label;
    private int count;
    private boolean enabled = true;

    public PlayerProgress() {

    }

    /**
     * Gives 1 while enabled, which is the default, and 0 after setEnabled(false).
     */
    public int getEnabledAsInt() {
        return enabled ? 1 : 0;
    }

    public int getScore() {
        return score;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the same label field as getLabel, so the two always agree.
     */
    public String getName() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
