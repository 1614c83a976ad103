/*
 * Pairs an integer index with a text label; the no-argument constructor gives index -1 and an
 * empty label.
 */
package app.model;

import java.io.Serializable;

public class IndexedLabel implements Serializable{
    private Integer index;
    private String label;

    public IndexedLabel(){
        index = -1;
        label = "";
    }

    public IndexedLabel(int i, String l) {
       index = i;
       label = l;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }
}
