/*
 * Draws text as rows of per-character images inside Android LinearLayouts, where each glyph is a
 * small view whose background is a loaded drawable. The constructor normalises each input text
 * into a map key and word-wraps it to a per-line character limit. That limit depends on the
 * orientation and on how much of the screen width the area takes. It then sizes one cell from the
 * widest line and preloads one drawable per distinct character. populateLayout looks a text up by
 * the same normalisation and builds nested layouts from the cached lines, sizes and drawables.
 * measureHeight and measureRowWidth return pixel sizes from the same state, and the separator
 * setters change what both populateLayout and measureHeight produce, so call order matters.
 */
package app.ui3;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class ImageKeyboard {
    /**
     * Keyed by the trimmed, HTML-decoded text with each "ll" turned into "@"; the value is that
     * text's list of wrapped lines. Identical texts share one entry, and a lookup must normalise
     * its argument the same way or it misses.
     */
    private Map rows;
    /**
     * Maps a single character to its drawable, using the upper-case form as key for any letter
     * drawn as a capital; filled by buildDrawables and read by populateLayout.
     */
    private Map charDrawables;
    /**
     * When true, the first character of a text is drawn as a capital if it is a letter.
     */
    private boolean uppercaseFirst;
    /**
     * Pixel width of a full cell; narrow characters take half of it.
     */
    private int charWidth;
    private boolean portrait;
    /**
     * Pixel height of each cell and of spacer rows; computeCellSize sets it to twice charWidth and
     * setRowHeight can only lower it.
     */
    private int rowHeight;
    private Context context;
    /**
     * Attached to every created view when not null; the constructor leaves it null.
     */
    private View.OnTouchListener touchListener;
    /**
     * Set as the tag of the created views.
     */
    private String tag;
    private String narrowChars;
    /**
     * Horizontal gravity for rows and the outer layouts; defaults to centred.
     */
    private int gravity;
    private int separatorSize;
    /**
     * True once addSeparator has drawn the icon. It blocks further icons and switches
     * measureHeight to the separator formula until setSeparatorSize or setSeparatorIcon resets it.
     */
    private boolean separatorAdded;
    private String separatorIcon;
    /**
     * Pixel width the text must fit in; computeCellSize may halve it in place at level four.
     */
    private int availableWidth;
    /**
     * When true, charWidth is also capped so that a line of the level's character limit fits
     * availableWidth.
     */
    private boolean fitToWidth;
    private int screenWidth;
    /**
     * One of levelOne to levelFour from computeLevel; picks the wrap limit and the cell-width cap.
     */
    private int sizeLevel;
    /**
     * Maximum characters per wrapped line for each size level, landscape here and portrait in the
     * values below; level one is the widest area.
     */
    public static int sizeLevelOneLandscape = 52;
    public static int sizeLevelTwoLandscape = 40;
    public static int sizeLevelThreeLandscape = 25;
    public static int sizeLevelFourLandscape = 16;
    public static int rightMargin = 20;
    /**
     * Size level codes returned by computeLevel, from the widest share of the screen (one) to the
     * narrowest (four).
     */
    public static int levelOne = 1;
    public static int levelTwo = 2;
    public static int levelThree = 3;
    public static int levelFour = 4;
    public static int sizeLevelOnePortrait = 35;
    public static int sizeLevelTwoPortrait = 35;
    public static int sizeLevelThreePortrait = 20;
    public static int sizeLevelFourPortrait = 16;
    /** Characters that fit on one title line. */
    public static int MAX_TITLE_LENGTH = 35;

    /**
     * Uses fitToWidth = true, so cell width is also capped by the size level's character limit.
     */
    public ImageKeyboard(Context context, int screenWidth, List rows, int availableWidth) {
        this(context, screenWidth, rows, availableWidth, true);
    }

    public ImageKeyboard(Context context, int screenWidth, List rows, int availableWidth, boolean fitToWidth) {
        this.context = context;
        this.availableWidth = availableWidth;
        this.screenWidth = screenWidth;
        // Orientation is read once here, so wrap limits and cell sizes follow the orientation at
        // construction time.
        this.portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Must run after availableWidth and screenWidth are assigned, since computeLevel reads
        // both.
        this.sizeLevel = this.computeLevel();
        this.fitToWidth = fitToWidth;
        this.touchListener = null;
        this.uppercaseFirst = true;
        this.tag = "";
        this.separatorSize = 0;
        this.separatorIcon = "icono_tema_general";
        this.separatorAdded = false;
        this.gravity = Gravity.CENTER_HORIZONTAL;
        // characters drawn at half width
        this.narrowChars = "fiíjlt-.,IÍ";
        this.rows = new HashMap();

        // Null entries are skipped. Each key is built by turning "ll" into "@" before HTML
        // decoding and trimming, the same steps measureHeight, measureRowWidth and populateLayout
        // repeat on their argument.
        for(int t = 0; t < rows.size(); ++t) {
            if (rows.get(t) != null) {
                String text = ("" + Html.fromHtml(replaceDoubleL((String)rows.get(t)))).trim();
                this.rows.put(text, this.wrapText(text));
            }
        }

        // computeCellSize needs every text wrapped first, and buildDrawables needs rows filled;
        // both read this.rows.
        this.computeCellSize();
        this.buildDrawables();
    }

    // Splits the text into lines no longer than the size level allows
    private List wrapText(String text) {
        List lines = new ArrayList();
        int maxchars;
        // Example: level three in portrait gives a limit of 20 characters per line.
        if (this.sizeLevel == levelOne) {
            maxchars = this.portrait ? sizeLevelOnePortrait : sizeLevelOneLandscape;
        } else if (this.sizeLevel == levelTwo) {
            maxchars = this.portrait ? sizeLevelTwoPortrait : sizeLevelTwoLandscape;
        } else if (this.sizeLevel == levelThree) {
            maxchars = this.portrait ? sizeLevelThreePortrait : sizeLevelThreeLandscape;
        } else if (this.sizeLevel == levelFour) {
            maxchars = this.portrait ? sizeLevelFourPortrait : sizeLevelFourLandscape;
        } else {
            maxchars = 0;
        }

        // A "{" becomes a space, so it acts as a word break.
        String flatrec = text.replace("{", " ");
        List recwords = new ArrayList();
        // Each paragraph gets its "\n" back on its last word before splitting on spaces, so a word
        // containing "\n" marks the end of a paragraph. Example: "a\n\nb" gives the words "a\n",
        // "\n" and "b\n".
        List newlines = Arrays.asList(flatrec.split("\n"));

        for(int words = 0; words < newlines.size(); ++words) {
            recwords.addAll(Arrays.asList(((String)newlines.get(words) + "\n").split(" ")));
        }

        // A single word is kept whole even if it is longer than maxchars, and it keeps its
        // trailing "\n"; in the loop below an over-long word likewise gets a line of its own
        // rather than being split.
        if (recwords.size() == 1) {
            lines.add(recwords.get(0));
        } else {
            boolean lastNewline = false;

            for(int i = 0; i < recwords.size(); ++i) {
                String word = (String)recwords.get(i);
                // A word opens a new line when it is the first one or follows a word that ended a
                // paragraph; a lone "\n" here becomes its own line, which populateLayout draws as
                // an empty spacer row.
                if ((lastNewline || lines.size() == 0)) {
                    lines.add(word);
                    if (word.contains("\n")) {
                        lastNewline = true;
                    } else {
                        lastNewline = false;
                    }
                } else {
                    // A lone "\n" after text is not appended, but it still ends the paragraph
                    // through the check below.
                    if (!word.equals("\n")) {
                        String lastline = (String)lines.get(lines.size() - 1);
                        String remainingString = lastline + word;
                        // The test leaves out the joining space and counts any trailing "\n", so a
                        // line can reach maxchars + 1 characters. Example: with maxchars 20, "Hola
                        // mundo" plus "grande" measures 16, giving the 17-character line "Hola
                        // mundo grande".
                        if (remainingString.length() > maxchars) {
                            lines.add(word);
                        } else {
                            lines.set(lines.size() - 1, lastline + " " + word);
                        }
                    }

                    if (word.contains("\n")) {
                        lastNewline = true;
                    } else {
                        lastNewline = false;
                    }
                }
            }
        }

        // Empty lines, which doubled spaces can produce, are skipped because stripTrailingBrace
        // reads the last character and would throw on an empty string.
        for(int i = 0; i < lines.size(); ++i) {
            if (!((String)lines.get(i)).equals("")) {
                lines.set(i, replaceDoubleL(this.stripTrailingBrace((String)lines.get(i))));
            }
        }

        return lines;
    }

    /**
     * True for a string made only of letters that is all upper case, or for any all-letter string
     * when isFirst is set; false whenever one character is not a letter.
     */
    private boolean isUpperLetter(String ch, boolean isFirst) {
        boolean isUpperCase;
        if (isAllLetters(ch)) {
            isUpperCase = isAllUpperCase(ch);
            if (isFirst) {
                isUpperCase = true;
            }
        } else {
            isUpperCase = false;
        }

        return isUpperCase;
    }

    /**
     * Stops at the first non-letter; an empty string gives true, since no character fails the
     * test.
     */
    public static boolean isAllLetters(String str) {
        boolean allLetters = true;
        char[] chars = str.toCharArray();

        for(int i = 0; i < chars.length; ++i) {
            char c = chars[i];
            if (!Character.isLetter(c)) {
                allLetters = false;
                break;
            }
        }

        return allLetters;
    }

    /**
     * Stops at the first character that is not upper case, so digits and marks make it false; an
     * empty string gives true.
     */
    public static boolean isAllUpperCase(String str) {
        boolean isAllUpperCase = true;
        char[] chars = str.toCharArray();

        for(int i = 0; i < chars.length; ++i) {
            char c = chars[i];
            if (!Character.isUpperCase(c)) {
                isAllUpperCase = false;
                break;
            }
        }

        return isAllUpperCase;
    }

    /**
     * Walks the raw texts, not the wrapped lines, so each distinct character loads one drawable
     * however often it appears. A letter is keyed and loaded in upper case when it is upper case,
     * or when it is the first character of a text with uppercaseFirst set. This matches how
     * populateLayout forms its lookup key.
     */
    private void buildDrawables() {
        this.charDrawables = new HashMap();
        Iterator entries = this.rows.entrySet().iterator();

        while(entries.hasNext()) {
            Entry row = (Entry)entries.next();
            String text = (String)row.getKey();

            for(int l = 0; l < text.length(); ++l) {
                String drawableId = "" + text.charAt(l);
                boolean isFirst = l == 0 && this.uppercaseFirst;
                if (this.isUpperLetter(drawableId, isFirst)) {
                    drawableId = drawableId.toUpperCase();
                }

                // containsKey stops a second load for the same key.
                if (!drawableId.equals("") && !this.charDrawables.containsKey(drawableId)) {
                    this.charDrawables.put(drawableId, AppUtils.loadDrawable(this.context, this.getImageName(drawableId, isFirst)));
                }
            }
        }

        // Put last so the space always maps to the blank image, whatever the loop stored for it.
        this.charDrawables.put(" ", AppUtils.loadDrawable(this.context, "imagen_caracter_en_blanco"));
    }

    // "@" stands for the double-l glyph
    public static String replaceDoubleL(String word) {
        return word.replace("ll", "@");
    }

    /**
     * Drops one trailing "{" if present; the text must not be empty, since charAt(length - 1)
     * would throw.
     */
    private String stripTrailingBrace(String text) {
        String lastchar = "" + text.charAt(text.length() - 1);
        return lastchar.equals("{") ? text.substring(0, text.length() - 1) : text;
    }

    /**
     * Counts width in cell units with "\n" removed: characters in narrowChars count half and every
     * other character counts one. Example: "fila" gives 0.5 + 0.5 + 0.5 + 1 = 2.5.
     */
    public float measureTextWidth(String text) {
        String flat = text.replace("\n", "");
        float units = 0.0F;

        for(int t = 0; t < flat.length(); ++t) {
            String ch = "" + flat.charAt(t);
            if (this.narrowChars.contains(ch)) {
                units += 0.5F;
            } else {
                ++units;
            }
        }

        return units;
    }

    /**
     * charWidth is availableWidth divided by the widest wrapped line in whole units plus one; with
     * fitToWidth it is also kept no larger than availableWidth divided by the level's character
     * limit. Example: width 600 and a widest line of 14.5 units give 600 / 15 = 40. At level two
     * in portrait the cap 600 / 35 = 17 wins, so charWidth is 17 and rowHeight 34.
     */
    public void computeCellSize() {
        this.charWidth = 999;
        int maxlength = 0;
        Iterator values = this.rows.values().iterator();

        while(values.hasNext()) {
            List row = (List)values.next();

            for(int i = 0; i < row.size(); ++i) {
                int lineWidth = (int)this.measureTextWidth((String)row.get(i));
                if (lineWidth > maxlength) {
                    maxlength = lineWidth;
                }
            }
        }

        // The extra unit keeps the divisor above zero when there are no lines, in which case
        // charWidth equals availableWidth.
        maxlength += 1;
        this.charWidth = this.availableWidth / maxlength;
        int maxw;
        if (this.sizeLevel == levelOne) {
            if (this.fitToWidth) {
                maxw = this.availableWidth / (this.portrait ? sizeLevelOnePortrait : sizeLevelOneLandscape);
                if (this.charWidth > maxw) {
                    this.charWidth = maxw;
                }
            }
        } else if (this.sizeLevel == levelTwo) {
            if (this.fitToWidth) {
                maxw = this.availableWidth / (this.portrait ? sizeLevelTwoPortrait : sizeLevelTwoLandscape);
                if (this.charWidth > maxw) {
                    this.charWidth = maxw;
                }
            }
        } else if (this.sizeLevel == levelThree) {
            if (this.fitToWidth) {
                maxw = this.availableWidth / (this.portrait ? sizeLevelThreePortrait : sizeLevelThreeLandscape);
                if (this.charWidth > maxw) {
                    this.charWidth = maxw;
                }
            }
        } else if (this.sizeLevel == levelFour && this.fitToWidth) {
            // Level four halves availableWidth in place when the widest line is under six units,
            // and that smaller value stays for the row-height cap, later measurements and any
            // further call. Example: width 200 and a 3-unit line give maxlength 4, width 100 and
            // cap 33, so charWidth drops from 50 to 33 and rowHeight is 66.
            if (maxlength < 6) {
                this.availableWidth /= 2;
            }

            maxw = this.availableWidth / 3;
            if (this.charWidth > maxw) {
                this.charWidth = maxw;
            }
        }

        this.rowHeight = this.charWidth * 2;
        // At level four this row-height cap applies even when fitToWidth is false.
        if (this.sizeLevel == levelFour && this.rowHeight > this.availableWidth) {
            this.rowHeight = this.availableWidth;
        }

    }

    /**
     * Compares availableWidth with quarters of screenWidth. Up to a quarter is level four, up to
     * half is level three and up to three quarters is level two. Anything wider, or a width of
     * zero or less, is level one. Example: screen 1000 and width 300 give level three.
     */
    public int computeLevel() {
        int quarter = (int)((float)this.screenWidth * 0.25F);
        int half = (int)((float)this.screenWidth * 0.5F);
        int threeQuarters = (int)((float)this.screenWidth * 0.75F);
        if (this.availableWidth > 0 && this.availableWidth <= quarter) {
            return levelFour;
        } else if (this.availableWidth > quarter && this.availableWidth <= half) {
            return levelThree;
        } else {
            return this.availableWidth > half && this.availableWidth <= threeQuarters ? levelTwo : levelOne;
        }
    }

    /**
     * Lower-cases the character first, so a capital takes the same name as its lower-case form;
     * getImageName adds the case back. Listed symbols map to fixed names, several quote marks
     * share one name, and both space and "\n" give en_blanco. Anything else returns itself in
     * lower case, such as "5" or "b".
     */
    public String charToResourceName(String predchar) {
        String resname = predchar.toLowerCase();
        if (resname.equals("-")) {
            return "guion";
        } else if (resname.equals("_")) {
            return "guion_bajo";
        } else if (!resname.equals("ñ") && !resname.equals("Ñ")) {
            if (!resname.equals("á") && !resname.equals("Á")) {
                if (!resname.equals("é") && !resname.equals("É")) {
                    if (!resname.equals("í") && !resname.equals("Í")) {
                        if (!resname.equals("ó") && !resname.equals("Ó")) {
                            if (!resname.equals("ú") && !resname.equals("Ú")) {
                                if (resname.equals("ä")) {
                                    return "a_dieresis";
                                } else if (resname.equals("ë")) {
                                    return "e_dieresis";
                                } else if (resname.equals("ö")) {
                                    return "o_dieresis";
                                } else if (resname.equals("ü")) {
                                    return "u_dieresis";
                                } else if (resname.equals("ç")) {
                                    return "c_rabo";
                                } else if (resname.equals("ã")) {
                                    return "a_tilde_portugues";
                                } else if (resname.equals("â")) {
                                    return "a_acento_circunflejo";
                                } else if (resname.equals("ê")) {
                                    return "e_acento_circunflejo";
                                } else if (resname.equals("õ")) {
                                    return "o_tilde_portugues";
                                } else if (resname.equals("@")) {
                                    return "doble_l";
                                } else if (resname.equals("º")) {
                                    return "numero";
                                } else if (resname.equals(".")) {
                                    return "punto";
                                } else if (resname.equals("ô")) {
                                    return "o_acento_circunflejo";
                                } else if (resname.equals(",")) {
                                    return "coma";
                                } else if (resname.equals("<")) {
                                    return "menor_que";
                                } else if (resname.equals("=")) {
                                    return "igual_que";
                                } else if (resname.equals(">")) {
                                    return "mayor_que";
                                } else if (resname.equals("+")) {
                                    return "mas";
                                } else if (resname.equals("–")) {
                                    return "menos";
                                } else if (resname.equals(":")) {
                                    return "dos_puntos";
                                } else if (resname.equals("%")) {
                                    return "tanto_por_ciento";
                                } else if (resname.equals("/")) {
                                    return "barra_inclinada_derecha";
                                } else if (resname.equals("\\")) {
                                    return "barra_inclinada_izquierda";
                                } else if (resname.equals("^")) {
                                    return "acento_circunflejo";
                                } else if (resname.equals("´")) {
                                    return "tilde";
                                } else if (resname.equals("à")) {
                                    return "a_acento_grave";
                                } else if (resname.equals("'")) {
                                    return "apostrofe";
                                } else if (resname.equals("(")) {
                                    return "parentesis_abre";
                                } else if (resname.equals(")")) {
                                    return "parentesis_cierra";
                                } else if (resname.equals("¿")) {
                                    return "interrogatorio_abre";
                                } else if (resname.equals("?")) {
                                    return "interrogatorio_cierra";
                                } else if (resname.equals("{")) {
                                    return "llave_abre";
                                } else if (resname.equals("}")) {
                                    return "llave_cierre";
                                } else if (resname.equals("[")) {
                                    return "corchete_abre";
                                } else if (resname.equals("]")) {
                                    return "corchete_cierre";
                                } else if (resname.equals("¡")) {
                                    return "exclamacion_abre";
                                } else if (resname.equals("!")) {
                                    return "exclamacion_cierra";
                                } else if (resname.equals("°")) {
                                    return "grado";
                                } else if (resname.equals("è")) {
                                    return "e_acento_grave";
                                } else if (resname.equals("\"")) {
                                    return "comillas_dobles";
                                } else if (resname.equals("«")) {
                                    return "comillas_dobles";
                                } else if (resname.equals("»")) {
                                    return "comillas_dobles";
                                } else if (resname.equals("“")) {
                                    return "comillas_dobles";
                                } else if (resname.equals("”")) {
                                    return "comillas_dobles";
                                } else if (resname.equals("*")) {
                                    return "asterisco";
                                } else if (resname.equals("÷")) {
                                    return "division";
                                } else if (resname.equals("¹")) {
                                    return "elevado_a_uno";
                                } else if (resname.equals("²")) {
                                    return "al_cuadrado";
                                } else if (resname.equals("³")) {
                                    return "al_cubo";
                                } else if (resname.equals("ª")) {
                                    return "ordinal";
                                } else if (resname.equals("&")) {
                                    return "ampersand";
                                } else if (resname.equals("$")) {
                                    return "dollar";
                                } else if (resname.equals("€")) {
                                    return "euro";
                                } else if (resname.equals("#")) {
                                    return "almohadilla";
                                } else if (resname.equals("`")) {
                                    return "acento_grave";
                                } else if (resname.equals(";")) {
                                    return "punto_coma";
                                } else if (resname.equals(" ")) {
                                    return "en_blanco";
                                } else {
                                    return resname.equals("\n") ? "en_blanco" : resname;
                                }
                            } else {
                                return "u_tilde";
                            }
                        } else {
                            return "o_tilde";
                        }
                    } else {
                        return "i_tilde";
                    }
                } else {
                    return "e_tilde";
                }
            } else {
                return "a_tilde";
            }
        } else {
            return "ene";
        }
    }

    /**
     * Height in pixels of the non-empty wrapped lines of a text, each line taking rowHeight + 8; 0
     * for a text not given to the constructor, which populateLayout does not draw.
     * Example: 3 lines at rowHeight 40 with no separator gives 3 * 48 + 16 = 160. Once a separator
     * has been drawn, one line's share is replaced by separatorSize: size 30 gives 30 + 2 * 48 +
     * 10 = 136.
     */
    public int measureHeight(String text) {
        // Normalised exactly as the constructor built its keys; any other text misses the map.
        text = ("" + Html.fromHtml(replaceDoubleL(text))).trim();
        List row = (List)this.rows.get(text);
        if (row == null) {
            System.out.println("Error");
            return 0;
        }

        int lineCount = 0;

        for(int i = 0; i < row.size(); ++i) {
            if (!((String)row.get(i)).equals("")) {
                ++lineCount;
            }
        }

        // separatorAdded is set only by populateLayout, so this result can differ before and after
        // drawing on this instance until a separator setter clears the flag.
        if (this.separatorAdded) {
            return this.separatorSize + (lineCount - 1) * (this.rowHeight + 8) + 10;
        } else {
            return lineCount * (this.rowHeight + 8) + 16;
        }
    }

    /**
     * Width in pixels of the widest non-empty line plus 16, or 0 for a text not given to the
     * constructor. Example: 7.5 units at charWidth 40 gives 300 + 16 = 316.
     */
    public int measureRowWidth(String text) {
        // Same normalisation as the constructor keys.
        text = ("" + Html.fromHtml(replaceDoubleL(text))).trim();
        List row = (List)this.rows.get(text);
        if (row == null) {
            System.out.println("Error");
            return 0;
        }

        float maxWidth = 0.0F;

        for(int i = 0; i < row.size(); ++i) {
            if (!((String)row.get(i)).equals("")) {
                float lineWidth = this.measureTextWidth((String)row.get(i));
                if (lineWidth > maxWidth) {
                    maxWidth = lineWidth;
                }
            }
        }

        // Truncation happens after multiplying, so half units still add their pixels.
        return (int)(maxWidth * (float)this.charWidth) + 16;
    }

    /**
     * Builds "imagen_caracter_" plus the mapped name, adds "_may" when isUpperLetter holds, and
     * lower-cases the whole. Example: "Á" gives imagen_caracter_a_tilde_may, and "ñ" that is not
     * first gives imagen_caracter_ene.
     */
    public String getImageName(String text, boolean isFirst) {
        String resourceName = "imagen_caracter_" + this.charToResourceName(text);
        if (this.isUpperLetter(text, isFirst)) {
            resourceName = resourceName + "_may";
        }

        return resourceName.toLowerCase();
    }

    /**
     * Counts non-empty wrapped lines over all distinct texts, so a text given twice counts once,
     * and "\n" spacer lines are counted too.
     */
    public int countLines() {
        int lines = 0;
        Iterator values = this.rows.values().iterator();

        while(values.hasNext()) {
            List row = (List)values.next();

            for(int i = 0; i < row.size(); ++i) {
                if (!((String)row.get(i)).equals("")) {
                    ++lines;
                }
            }
        }

        return lines;
    }

    /**
     * Does nothing for a null id and only prints a message when the normalised id is not a stored
     * text. Otherwise it builds a horizontal outer layout holding an optional separator and a
     * vertical column, with one horizontal row per wrapped line and one cell per character. Each
     * cell's background is its drawable, and the outer layout is added to target. The listener and
     * touchListener are attached to the column, rows, cells and separator container.
     */
    public void populateLayout(LinearLayout target, String id, OnClickListener listener) {
        if (id != null) {
            try {
                // If decoding throws, the id is looked up as given.
                id = ("" + Html.fromHtml(replaceDoubleL(id))).trim();
            } catch (Exception e) {
                // keep the id as given
            }

            List rows = (List)this.rows.get(id);
            if (rows != null) {
                LinearLayout wordLayout = new LinearLayout(this.context);
                wordLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                wordLayout.setOrientation(LinearLayout.VERTICAL);
                if (listener != null) {
                    wordLayout.setOnClickListener(listener);
                }

                if (this.touchListener != null) {
                    wordLayout.setOnTouchListener(this.touchListener);
                }

                wordLayout.setTag(this.tag);

                for(int i = 0; i < rows.size(); ++i) {
                    // Trimming drops the "\n" that ends a paragraph's last line.
                    String row = ((String)rows.get(i)).trim();
                    int grav;
                    LinearLayout rowLayout;
                    if (!row.equals("")) {
                        rowLayout = new LinearLayout(this.context);
                        rowLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                        if (listener != null) {
                            rowLayout.setOnClickListener(listener);
                        }

                        if (this.touchListener != null) {
                            rowLayout.setOnTouchListener(this.touchListener);
                        }

                        rowLayout.setTag(this.tag);
                        rowLayout.setHorizontalGravity(this.gravity);
                        rowLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);

                        for(int t = 0; t < row.length(); ++t) {
                            String ch = "" + row.charAt(t);
                            if (!ch.equals("")) {
                                // grav serves here as a flag for the first character of the first
                                // line, which is capitalised when uppercaseFirst is set; after the
                                // row it holds the gravity applied to the column.
                                grav = t == 0 && i == 0 && this.uppercaseFirst ? 1 : 0;
                                LinearLayout charContainer = new LinearLayout(this.context);
                                charContainer.setOrientation(LinearLayout.HORIZONTAL);
                                // The image name is only used in the missing-glyph message; the
                                // drawable itself comes from charDrawables.
                                String imageName = this.getImageName(ch, grav != 0);
                                // The key is upper-cased by the same rule buildDrawables used, so
                                // capitals find the drawable loaded for them.
                                if (this.isUpperLetter(ch, grav != 0)) {
                                    ch = ch.toUpperCase();
                                }

                                Drawable charDrawable = (Drawable)this.charDrawables.get(ch);
                                if (charDrawable != null) {
                                    charContainer.setBackground(charDrawable);
                                } else {
                                    // An invisible glyph cell still takes up its
                                    // space, so the row keeps its spacing.
                                    charContainer.setVisibility(View.INVISIBLE);
                                    System.out.println("Falta el caracter: " + imageName + " (caracter: " + ch + ")");
                                }

                                if (listener != null) {
                                    charContainer.setOnClickListener(listener);
                                }

                                if (listener != null) {
                                    charContainer.setOnClickListener(listener);
                                }

                                if (this.touchListener != null) {
                                    charContainer.setOnTouchListener(this.touchListener);
                                }

                                charContainer.setTag(this.tag);
                                rowLayout.addView(charContainer);
                                // Read after addView, because the parent gives the cell its
                                // default LinearLayout params there; before that call there are
                                // none to change.
                                LayoutParams cdp = (LayoutParams)charContainer.getLayoutParams();
                                // Narrow characters get half a cell, matching their half unit in
                                // measureTextWidth.
                                cdp.width = this.narrowChars.contains(ch) ? this.charWidth / 2 : this.charWidth;
                                cdp.height = this.rowHeight;
                                cdp.topMargin = 2;
                                cdp.bottomMargin = 2;
                                charContainer.setLayoutParams(cdp);
                                charContainer.requestLayout();
                            }
                        }

                        wordLayout.addView(rowLayout);
                        grav = this.gravity;
                    } else {
                        // Rows empty after trimming are skipped unless the line is exactly "\n",
                        // which becomes an empty spacer row of rowHeight for a blank line in the
                        // text.
                        if (!((String)rows.get(i)).equals("\n")) {
                            continue;
                        }

                        rowLayout = new LinearLayout(this.context);
                        rowLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, this.rowHeight));
                        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                        rowLayout.setHorizontalGravity(this.gravity);
                        rowLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
                        wordLayout.addView(rowLayout);
                        grav = this.gravity;
                    }

                    wordLayout.setGravity(grav | Gravity.CENTER_VERTICAL);
                    wordLayout.setOnClickListener(listener);
                }

                LinearLayout mainLayout = new LinearLayout(this.context);
                mainLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                mainLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
                // With separatorSize 0 no separator container is made. Otherwise the container is
                // always added, but addSeparator puts an icon in it only once per instance until a
                // separator setter resets the flag.
                if (this.separatorSize != 0) {
                    LinearLayout separatorLayout = new LinearLayout(this.context);
                    separatorLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    separatorLayout.setOrientation(LinearLayout.HORIZONTAL);
                    if (listener != null) {
                        separatorLayout.setOnClickListener(listener);
                    }

                    if (this.touchListener != null) {
                        separatorLayout.setOnTouchListener(this.touchListener);
                    }

                    separatorLayout.setTag(this.tag);
                    separatorLayout.setHorizontalGravity(this.gravity);
                    separatorLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
                    this.addSeparator(separatorLayout);
                    mainLayout.addView(separatorLayout);
                }

                // The column is added after the separator, so the icon comes before the text.
                mainLayout.addView(wordLayout);
                target.addView(mainLayout);
                target.setVerticalGravity(Gravity.CENTER_VERTICAL);
                target.setGravity(this.gravity | Gravity.CENTER_VERTICAL);
                target.setOnClickListener(listener);
            } else {
                System.out.println("Falta algo con : " + id);
            }

        }
    }

    /**
     * Can only lower rowHeight: with rowHeight 80, passing 60 sets 60 and passing 100 leaves 80.
     * Call it before populateLayout and measureHeight, which read rowHeight when they run.
     */
    public void setRowHeight(int maxheight) {
        if (maxheight < this.rowHeight) {
            this.rowHeight = maxheight;
        }

    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setSeparatorIcon(String icon) {
        // An empty name is ignored; a new one lets the next populateLayout draw the icon again.
        if (!icon.equals("")) {
            this.separatorIcon = icon;
            this.separatorAdded = false;
        }

    }

    /**
     * Also clears separatorAdded, so the next populateLayout draws the icon again and, until then,
     * measureHeight uses the formula without a separator.
     */
    public void setSeparatorSize(int separatorSize) {
        this.separatorSize = separatorSize;
        this.separatorAdded = false;
    }

    /**
     * Draws a square icon of separatorSize with rightMargin on its right. It does so only when
     * AppUtils.getDrawableId gives a positive id for separatorIcon and no icon has been drawn yet.
     */
    private void addSeparator(LinearLayout l) {
        if (AppUtils.getDrawableId(this.context, this.separatorIcon) > 0 && !this.separatorAdded) {
            LayoutParams params = new LayoutParams(this.separatorSize, this.separatorSize);
            params.setMargins(0, 0, rightMargin, 0);
            LinearLayout ll = new LinearLayout(this.context);
            ll.setLayoutParams(params);
            ll.setBackgroundResource(AppUtils.getDrawableId(this.context, this.separatorIcon));
            l.addView(ll);
            this.separatorAdded = true;
        }

    }
}
