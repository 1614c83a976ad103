/*
 * Holds one topic with its id, name, counts, game type, icon, folder and a list of tests. Several
 * getters are aliases over one field. getTitle and getNumbering return name, getSource returns
 * icon, getCode returns folder, and getTimeLimit returns gameType. The string setters turn null
 * into the empty string, so those getters never return null.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of Temas: a topic of a section, with its game type, test count and status
 * (0 not started, 1 started, 2 passed). The tests list is filled by the screens, not the DB.
 */
public class Topic implements Serializable {

    /**
     * Boxed and null until setId runs. getId then returns null, and getIdTema throws
     * NullPointerException.
     */
    private Integer id;
    private String name = "";
    private int testCount;
    private int status;
    /**
     * -1 is the "none" value until setGameType is called.
     */
    private int gameType = -1;
    private String icon = "";
    private String folder = "";
    private int blockId;
    private int sectionId;
    /**
     * A raw List that starts empty. setTests swaps the reference, possibly to null. getTests hands
     * out the live list, so edits made by a caller change this topic.
     */
    private List tests = new ArrayList();

    public Integer getId() {
        return id;
    }

    public int getIdTema() {
        // Unboxes id, so this throws if setId has never been called.
        return id.intValue();
    }

    public String getName() {
        return name;
    }

    /**
     * getTitle, getNumbering and getName all return the same name field.
     */
    public String getTitle() {
        return name;
    }

    public String getNumbering() {
        return name;
    }

    public int getTestCount() {
        return testCount;
    }

    public int getStatus() {
        return status;
    }

    /** The game type (Temas.tipoJuego); -1 when none. */
    public int getTimeLimit() {
        return gameType;
    }

    public int getGameType() {
        return gameType;
    }

    public String getIconName() {
        return icon;
    }

    /**
     * Returns icon, the same value as getIconName.
     */
    public String getSource() {
        return icon;
    }

    /**
     * Returns folder, the value stored by setFolder.
     */
    public String getCode() {
        return folder;
    }

    public List getTests() {
        return tests;
    }

    public void setId(int id) {
        this.id = Integer.valueOf(id);
    }

    public void setName(String name) {
        // Null becomes the empty string, so getName, getTitle and getNumbering never return null.
        this.name = name == null ? "" : name;
    }

    public void setTestCount(int testCount) {
        this.testCount = testCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setIcon(String icon) {
        this.icon = icon == null ? "" : icon;
    }

    public void setFolder(String folder) {
        this.folder = folder == null ? "" : folder;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setTests(List tests) {
        this.tests = tests;
    }
}
