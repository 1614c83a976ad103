/*
 * Serializable level record with grid size, score and time. The no-argument constructor leaves the
 * numbers at 0, title empty and started false.
 */
package app.model;

import java.io.Serializable;

public class GameLevel implements Serializable {

    protected int number;
    protected int width;
    protected int height;
    protected int score;
    protected int time;
    protected boolean started;
    protected String title = "";

    public GameLevel() {
    }

    /**
     * Calls the empty constructor first, then sets every field and marks the level as started,
     * which no other shown constructor does.
     */
    public GameLevel(int number, String title, int width, int height, int score, int time) {
        this();
        this.number = number;
        this.title = title;
        this.width = width;
        this.height = height;
        this.score = score;
        this.time = time;
        this.started = true;
    }

    public int getTime() {
        return time;
    }

    public int getScore() {
        return score;
    }

    public int getNumber() {
        return number;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
