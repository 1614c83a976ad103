package app.model;

/**
 * Adds text, state, adjacent tiles, a lock and limits to GameLevel. timeLimit is separate from the
 * inherited time field. Starts unlocked with no adjacent tiles.
 */
public class DetailedGameLevel extends GameLevel {

    private String description;
    private int timeLimit;
    private int maxScore;
    private int state;
    private boolean locked = false;
    private String adjacentTiles = "";

    public int getState() {
        return state;
    }

    public String getAdjacentTiles() {
        return adjacentTiles;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public String getDescription() {
        return description;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setAdjacentTiles(String adjacentTiles) {
        this.adjacentTiles = adjacentTiles;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
