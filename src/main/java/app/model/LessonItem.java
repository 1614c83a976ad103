/*
 * Serializable lesson entry holding its index within a total, a label, a text, an image string, a
 * count and a numeric code, most of them filled through setters after construction.
 */
package app.model;

import java.io.Serializable;

public class LessonItem implements Serializable {

    private int index;
    private int total;
    private String label;
    private String text;
    private String image;
    private int count = 0;
    private int code;

    /**
     * text starts empty and has no setter here, so getText returns the empty string. count has a
     * setter but no getter.
     */
    public LessonItem() {
        this.text = "";
    }

    public int getIndex() {
        return this.index;
    }

    public int getTotal() {
        return this.total;
    }

    public String getLabel() {
        return this.label;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
