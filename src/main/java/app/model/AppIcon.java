/*
 * Serializable icon record whose name is turned first into a file name and then into a resource
 * name. getFileName either builds a slug from name or uses the override, and then strips .gif and
 * .png from the result. getIconResourceName calls getFileName and adds the icono_app_ prefix.
 * setFileNameOverride ignores null, so the override is always a string, and the empty string means
 * there is no override.
 */
package app.model;

import java.io.Serializable;

public class AppIcon implements Serializable {

    private String name;
    private String buttonColor;
    private String label = "";
    private String text = "";
    private Integer position;
    private int order;
    private int size;
    private String fileNameOverride = "";
    private String image;

    public AppIcon() {

    }

    public String getLabel() {
        return label;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        String fileName;

        // With no override, name must be set, because replace is called on it directly. Spaces and
        // slashes become underscores, and each listed two-character sequence and each accented
        // vowel or ñ becomes a plain letter. Lowercasing comes last, so an uppercase Á ends as á.
        // Example: "Año Nuevo" becomes "Ano_Nuevo" and then "ano_nuevo".
        if (fileNameOverride.equals("")) {
            String target = name.replace(" ", "_");
            target = target.replace("\u00c3\u00a1", "a");
            target = target.replace("\u00c3\u00a9", "e");
            target = target.replace("\u00c3\u00ad", "i");
            target = target.replace("\u00c3\u00b3", "o");
            target = target.replace("\u00c3\u00ba", "u");
            target = target.replace("/", "_");
            target = target.replace("\u00c3\u00b1", "n");
            target = target.replace(" ", "_");
            target = target.replace("\u00e1", "a");
            target = target.replace("\u00e9", "e");
            target = target.replace("\u00ed", "i");
            target = target.replace("\u00f3", "o");
            target = target.replace("\u00fa", "u");
            target = target.replace("/", "_");
            target = target.replace("\u00f1", "n");
            target = target.toLowerCase();
            fileName = target;
        }
        else {
            fileName = fileNameOverride;
        }

        // The extensions are removed wherever they occur, in a slug or an override alike, so the
        // override "logo.png" yields "logo".
        fileName = fileName.replace(".gif", "");
        fileName = fileName.replace(".png", "");
        return fileName;
    }

    public int getSize() {
        return this.size;
    }

    public String getIconResourceName() {
        String fileName = getFileName();

        // The prefix is searched for anywhere in the string, not only at the start, so a name that
        // already carries it is not prefixed twice. For example, "mi_casa" becomes
        // "icono_app_mi_casa".
        if (!fileName.contains("icono_app_")) {
            return "icono_app_" + fileName;
        }

        return fileName;
    }

    public String getImage() {
        return image;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFileNameOverride(String fileName) {
        if (fileName != null) {
            this.fileNameOverride = fileName;
        }
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
