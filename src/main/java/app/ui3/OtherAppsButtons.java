/*
 * Builds the ordered list of buttons that point to other apps. createButton turns a numeric code
 * into an IndexedLabel that holds the code and an image name. buildButtons picks one fixed order
 * from the selected icon's getSize value and creates a fresh label for each code in that order.
 * When the selected code is one of the handled values, its own button comes first. Each call
 * returns a new list, so callers may change it freely.
 */
package app.ui3;

import app.model.AppIcon;
import app.model.IndexedLabel;

import java.util.ArrayList;
import java.util.List;

public abstract class OtherAppsButtons {
    /**
     * Handles only codes 1 to 6 and 11 to 14, and each label repeats its code as its index. Any
     * other code, such as 0 or 7, falls through to the default IndexedLabel created first.
     */
    public static IndexedLabel createButton(int code) {

        // Default returned for codes that match no branch below.
        IndexedLabel item = new IndexedLabel();
        if (code == 1) {
            item = new IndexedLabel(1, "imagen_boton_otrasapps_oposiciones");

        } else if (code == 2) {
            item = new IndexedLabel(2, "imagen_boton_otrasapps_ocio");

        } else if (code == 3) {
            item = new IndexedLabel(3, "imagen_boton_otrasapps_dgt");

        } else if (code == 4) {
            item = new IndexedLabel(4, "imagen_boton_otrasapps_ingles");

        } else if (code == 5) {
            item = new IndexedLabel(5, "imagen_boton_otrasapps_medicina");

        } else if (code == 6) {
            item = new IndexedLabel(6, "imagen_boton_otrasapps_oficios");

        } else if (code == 11) {
            item = new IndexedLabel(11, "imagen_boton_otrasapps_infantil");

        } else if (code == 12) {
            item = new IndexedLabel(12, "imagen_boton_otrasapps_primaria_matematicas");

        } else if (code == 13) {
            item = new IndexedLabel(13, "imagen_boton_otrasapps_primaria_lenguaje");

        } else if (code == 14) {
            item = new IndexedLabel(14, "imagen_boton_otrasapps_primaria_ingles");

        }

        return item;
    }

    /**
     * Reads getSize as the code of the selected button and returns labels in the order for that
     * code. Every branch except 13 lists all ten known codes exactly once, so only the ordering
     * differs.
     */
    public static List buildButtons(AppIcon selecteditem) {
        // The list is raw-typed, so callers get plain Objects and must cast each one to
        // IndexedLabel.
        List draws = new ArrayList<IndexedLabel>();
        // Code 13 is the one case with a short list: the four codes 13, 12, 14 and 11, leaving out
        // 1 to 6.
        if (selecteditem.getSize() == 13) {
            draws.add(createButton(13));
            draws.add(createButton(12));
            draws.add(createButton(14));
            draws.add(createButton(11));
        } else if (selecteditem.getSize() == 12) {
            draws.add(createButton(12));
            draws.add(createButton(13));
            draws.add(createButton(14));
            draws.add(createButton(11));
            draws.add(createButton(2));
            draws.add(createButton(1));
            draws.add(createButton(3));
            draws.add(createButton(4));
            draws.add(createButton(5));
            draws.add(createButton(6));
        } else if (selecteditem.getSize() == 14) {
            draws.add(createButton(14));
            draws.add(createButton(12));
            draws.add(createButton(13));
            draws.add(createButton(11));
            draws.add(createButton(2));
            draws.add(createButton(1));
            draws.add(createButton(3));
            draws.add(createButton(4));
            draws.add(createButton(5));
            draws.add(createButton(6));
        } else if (selecteditem.getSize() == 11) {
            draws.add(createButton(11));
            draws.add(createButton(12));
            draws.add(createButton(13));
            draws.add(createButton(14));
            draws.add(createButton(2));
            draws.add(createButton(1));
            draws.add(createButton(3));
            draws.add(createButton(4));
            draws.add(createButton(5));
            draws.add(createButton(6));
        } else if (selecteditem.getSize() == 2) {
            draws.add(createButton(2));
            draws.add(createButton(12));
            draws.add(createButton(13));
            draws.add(createButton(11));
            draws.add(createButton(14));
            draws.add(createButton(1));
            draws.add(createButton(3));
            draws.add(createButton(4));
            draws.add(createButton(5));
            draws.add(createButton(6));
        } else if (selecteditem.getSize() == 1) {
            draws.add(createButton(1));
            draws.add(createButton(2));
            draws.add(createButton(5));
            draws.add(createButton(6));
            draws.add(createButton(3));
            draws.add(createButton(12));
            draws.add(createButton(13));
            draws.add(createButton(11));
            draws.add(createButton(14));
            draws.add(createButton(4));

        } else if (selecteditem.getSize() == 3) {
            draws.add(createButton(3));
            draws.add(createButton(2));
            draws.add(createButton(1));
            draws.add(createButton(5));
            draws.add(createButton(6));
            draws.add(createButton(12));
            draws.add(createButton(13));
            draws.add(createButton(11));
            draws.add(createButton(14));
            draws.add(createButton(4));

        } else if (selecteditem.getSize() == 4) {
            draws.add(createButton(4));
            draws.add(createButton(14));
            draws.add(createButton(12));
            draws.add(createButton(13));
            draws.add(createButton(11));
            draws.add(createButton(2));
            draws.add(createButton(1));
            draws.add(createButton(3));
            draws.add(createButton(5));
            draws.add(createButton(6));

        } else if (selecteditem.getSize() == 5) {
            draws.add(createButton(5));
            draws.add(createButton(1));
            draws.add(createButton(2));
            draws.add(createButton(6));
            draws.add(createButton(3));
            draws.add(createButton(12));
            draws.add(createButton(13));
            draws.add(createButton(11));
            draws.add(createButton(14));
            draws.add(createButton(4));

        } else if (selecteditem.getSize() == 6) {
            draws.add(createButton(6));
            draws.add(createButton(1));
            draws.add(createButton(2));
            draws.add(createButton(5));
            draws.add(createButton(3));
            draws.add(createButton(12));
            draws.add(createButton(13));
            draws.add(createButton(11));
            draws.add(createButton(14));
            draws.add(createButton(4));
        } else {
            draws.add(createButton(2));
            draws.add(createButton(12));
            draws.add(createButton(13));
            draws.add(createButton(1));
            draws.add(createButton(3));
            draws.add(createButton(4));
            draws.add(createButton(5));
            draws.add(createButton(6));
            draws.add(createButton(11));
            draws.add(createButton(14));

        }
        // A new list is returned each time, so callers may reorder it without affecting later
        // calls.
        return draws;
    }
}
