/*
 * Holds a section's id, name and block id, but only the name can be read back. setName stores null
 * as given, unlike Topic.setName.
 */
package app.model;

/** One row of secciones: a subject of the app. */
public class Section {

    private int id;
    private String name = "";
    private int blockId;

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }
}
