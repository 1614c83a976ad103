/*
 * Turns two words into one shuffled list of signs. The constructor lowercases, trims and
 * normalizes both words. prepare converts the first word through symbolName, keeps the second as
 * raw characters, and then mergeSigns appends both to the shuffled list and shuffles it. Example:
 * ("Perro", "Sol") becomes "pe$o" and "sol", then p, e, doble_r, o, s, o, l in random order, with
 * a count of 7.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WordSignIndex implements SignSource, Serializable {

    private String firstWord;
    private String secondWord;
    public static String underscoreName = "guion_bajo";
    public static String blankName = "en_blanco";
    private List firstWordSigns = new ArrayList<>();
    private List secondWordSigns = new ArrayList<>();
    private List shuffledSigns = new ArrayList<>();

    public WordSignIndex(String firstWord, String secondWord) {
        // Neither word may be null, because toLowerCase is called on each one directly.
        this.firstWord = normalizeWord(firstWord.toLowerCase().trim());
        this.secondWord = normalizeWord(secondWord.toLowerCase().trim());
    }

    /**
     * Same table as the digit index, plus "=" and "+". Unlisted signs, digits and already
     * converted multi-character names come back unchanged.
     */
    public static String symbolName(String sign) {
        if (sign.equals("-")) {
            return "guion";
        }
        if (sign.equals("_")) {
            return WordSignIndex.underscoreName;
        }
        if (sign.equals("ñ")) {
            return "ene";
        }
        if (sign.equals("á")) {
            return "a_tilde";
        }
        if (sign.equals("é")) {
            return "e_tilde";
        }
        if (sign.equals("í")) {
            return "i_tilde";
        }
        if (sign.equals("ó")) {
            return "o_tilde";
        }
        if (sign.equals("ú")) {
            return "u_tilde";
        }
        if (sign.equals("ü")) {
            return "u_dieresis";
        }
        if (sign.equals("ç")) {
            return "c_rabo";
        }
        if (sign.equals("ã")) {
            return "a_tilde_portugues";
        }
        if (sign.equals("â")) {
            return "a_acento_circunflejo";
        }
        if (sign.equals("ê")) {
            return "e_acento_circunflejo";
        }
        if (sign.equals("õ")) {
            return "o_tilde_portugues";
        }
        if (sign.equals("%")) {
            return "sin_h";
        }
        if (sign.equals("$")) {
            return "doble_r";
        }
        if (sign.equals("º")) {
            return "doble_l";
        }
        if (sign.equals("ª")) {
            return "gu";
        }
        if (sign.equals("|")) {
            return "guu";
        }
        if (sign.equals("@")) {
            return "qu";
        }
        if (sign.equals("[")) {
            return "cc";
        }
        if (sign.equals(".")) {
            return "punto";
        }
        if (sign.equals("ô")) {
            return "o_acento_circunflejo";
        }
        if (sign.equals("´")) {
            return "tilde";
        }
        if (sign.equals(",")) {
            return "coma";
        }
        if (sign.equals(";")) {
            return "punto_coma";
        }
        if (sign.equals("")) {
            return blankName;
        }

        if (sign.equals("(")) {
            return "parentesis_apertura";
        }

        if (sign.equals(")")) {
            return "parentesis_cierre";
        }

        if (sign.equals("¡")) {
            return "signo_exclamacion_apertura";
        }

        if (sign.equals("!")) {
            return "signo_exclamacion_cierre";
        }

        if (sign.equals("¿")) {
            return "signo_interrogacion_apertura";
        }

        if (sign.equals("?")) {
            return "signo_interrogacion_cierre";
        }

        if (sign.equals(":")) {
            return "dos_puntos";
        }

        if (sign.equals("\"")) {
            return "dos_comillas";
        }

        if (sign.equals("'")) {
            return "comilla_superior";
        }

        if (sign.equals("{")) {
            return WordSignIndex.blankName;
        }

        if (sign.equals("/")) {
            return "barra_inclinada";
        }

        if (sign.equals("=")) {
            return "igual_que";
        }

        if (sign.equals("+")) {
            return "mas";
        }

        return sign;
    }

    /** Drops the double quotes around a sign; other text comes back unchanged. */
    public static String unquoteString(String sign) {
        // Removes every double quote, including ones inside the text: a"b becomes ab.
        return sign.replace("\"", "");
    }

    public static String normalizeWord(String word) {
        // Each digraph becomes a one-character placeholder so that it counts as one sign, and "sin
        // h" is replaced before spaces become "{". For example, "calle" becomes "caºe", which
        // symbolName reads as doble_l.
        String normalized = word.toLowerCase();
        normalized = normalized.replace("sin h", "%");
        normalized = normalized.replace("rr", "$");
        normalized = normalized.replace("ll", "º");
        normalized = normalized.replace("gu", "ª");
        normalized = normalized.replace("gü", "|");
        normalized = normalized.replace("qu", "@");
        normalized = normalized.replace("cc", "[");
        normalized = normalized.replace(" ", "{");
        return normalized;
    }

    private void shuffle() {
        // Fisher-Yates shuffle from the end: each slot swaps with a random index from 0 up to
        // itself, and Math.random() stays below 1, so the chosen index never passes the current
        // one.
        for (int index = shuffledSigns.size() - 1; index >= 0; index--) {
            int sourceIndex = (int) Math.floor(Math.random() * (index + 1));
            String selectedSign = (String) shuffledSigns.get(index);
            shuffledSigns.set(index, (String) shuffledSigns.get(sourceIndex));
            shuffledSigns.set(sourceIndex, selectedSign);
        }
    }

    @Override
    public List<String> getItems() {
        return shuffledSigns;
    }

    @Override
    public String getSignName(String sign) {
        // Unlike the digit index, there is no forma_signo_ case: every non-digit gets letra_ plus
        // symbolName, so "+" gives letra_mas and "=" gives letra_igual_que.
        if (sign.equals("0") || sign.equals("1") || sign.equals("2") || sign.equals("3") || sign.equals("4") || sign.equals("5") || sign.equals("6") || sign.equals("7") || sign.equals("8") || sign.equals("9")) {
            sign = new StringBuilder().append("forma_numero_").append(sign).toString();
        } else {
            sign = new StringBuilder().append("letra_").append(symbolName(sign)).toString();
        }
        return sign;
    }

    @Override
    public int getSignCount() {
        // Counts the two source lists, not shuffledSigns, so it matches getItems().size() only
        // after a single prepare.
        return firstWordSigns.size() + secondWordSigns.size();
    }

    @Override
    public void prepare() {
        // Each first-word character is stored already converted by symbolName, for example "$" is
        // stored as doble_r.
        for (int index = 0; index < this.firstWord.length(); index++) {
            String letter = this.firstWord.substring(index, index + 1);
            if (!letter.equals("")) {
                addFirstWordSign(symbolName(letter.toLowerCase()));
            }
        }
        addSecondWordLetters();
        // None of the lists is cleared, so each further call appends again. After a second call
        // the source lists hold two copies and the shuffled list holds three.
        mergeSigns();
    }

    public void addSecondWordSign(String sign) {
        this.secondWordSigns.add(sign);
    }

    public void addFirstWordSign(String sign) {
        this.firstWordSigns.add(sign);
    }

    public void addSecondWordLetters() {
        for (int index = 0; index < this.secondWord.length(); index++) {
            String letter = this.secondWord.substring(index, index + 1);
            // Second-word characters stay raw, for example "$". getSignName applies symbolName
            // later, so both halves reach the same name, letra_doble_r.
            addSecondWordSign(letter.toLowerCase());
        }
    }

    public void mergeSigns() {
        // First-word signs are appended before second-word ones, but the shuffle then removes that
        // order.
        shuffledSigns.addAll(firstWordSigns);
        shuffledSigns.addAll(secondWordSigns);

        shuffle();
    }
}
