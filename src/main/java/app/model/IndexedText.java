/*
 * Pairs an index with a text; both are fixed at construction and have no setters.
 */
package app.model;

public class IndexedText {

    private int index;
    private String text;

    public IndexedText(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public int getIndex() {
        return this.index;
    }

    public String getText() {
        return this.text;
    }
}
