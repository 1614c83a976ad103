/*
 * Supplies the ten digit signs under the sign-list contract. The constructor builds the text
 * "1234567890" through normalizeWord, which leaves digits unchanged. prepare walks that text,
 * passes each character through symbolName, queues it as pending, and then merges the queue into
 * the list that getItems returns. getSignName turns a single sign into a prefixed name, and
 * symbolName and normalizeWord together map digraphs and punctuation to and from one-character
 * placeholders.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DigitSignIndex implements SignSource, Serializable {

    private String digitSignText = "";
    /**
     * Both names are public and not final, and symbolName reads them on every call, so reassigning
     * one changes what "_", "" and "{" map to.
     */
    public static String underscoreName = "guion_bajo";
    public static String blankName = "en_blanco";
    /**
     * pendingSigns holds the signs added since the last merge. signs collects every merged sign
     * and is the very list that getItems hands out, not a copy.
     */
    private List pendingSigns = new ArrayList<>();
    private List signs = new ArrayList<>();

    public DigitSignIndex() {
        // Digit 0 is appended after the loop, so the order is 1 to 9 and then 0.
        for (int digit = 1; digit <= 9; digit++) {
            this.digitSignText += normalizeWord(digit + "");
        }

        this.digitSignText += normalizeWord("0");
    }

    /**
     * Maps one character or placeholder to a name. Both "" and "{" (the placeholder for a space)
     * give blankName. Anything unlisted, including every digit and every unaccented letter, comes
     * back unchanged: "ñ" gives "ene" and "7" gives "7".
     */
    public static String symbolName(String sign) {
        if (sign.equals("-")) {
            return "guion";
        }

        if (sign.equals("_")) {
            return DigitSignIndex.underscoreName;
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
            return DigitSignIndex.blankName;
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
            return DigitSignIndex.blankName;
        }

        if (sign.equals("/")) {
            return "barra_inclinada";
        }
        return sign;
    }

    /**
     * Lowercases the word, then swaps each digraph for the placeholder that symbolName knows, so
     * "carro" becomes "ca$o" and later maps to doble_r. "sin h" is replaced before spaces turn
     * into "{"; otherwise its space would become the placeholder first and the phrase would no
     * longer match.
     */
    public static String normalizeWord(String word) {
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

    @Override
    public List<String> getItems() {
        return signs;
    }

    @Override
    public String getSignName(String sign) {
        // Digits become forma_numero_ plus the digit. Any other sign gets forma_signo_ if it is
        // one of . + - x :, and letra_ otherwise, each followed by symbolName. So "." gives
        // forma_signo_punto, "+" has no case in symbolName here and gives forma_signo_+, and "ñ"
        // gives letra_ene.
        if (sign.equals("0") || sign.equals("1") || sign.equals("2") || sign.equals("3") || sign.equals("4") || sign.equals("5") || sign.equals("6") || sign.equals("7") || sign.equals("8") || sign.equals("9")) {
            sign = new StringBuilder().append("forma_numero_").append(sign).toString();
        } else {
            StringBuilder sb = new StringBuilder();
            String prefix = "forma_signo_";
            if (!sign.equals(".") && !sign.equals("+") && !sign.equals("-") && !sign.equals("x") && !sign.equals(":")) {
                prefix = "letra_";
            }
            sign = sb.append(prefix).append(symbolName(sign)).toString();
        }
        return sign;
    }

    /**
     * Adds the pending and merged lists. Merging empties the pending list, so after one prepare
     * this returns 10.
     */
    @Override
    public int getSignCount() {
        return signs.size() + pendingSigns.size();
    }

    @Override
    public void prepare() {
        // Digits have no case in symbolName, so each character of the text is queued unchanged.
        // The merge at the end then moves the queue into signs.
        for (int digit = 0; digit < this.digitSignText.length(); digit++) {
            String sign = this.digitSignText.substring(digit, digit + 1);
            if (!sign.equals("")) {
                addPendingSign(symbolName(sign.toLowerCase()));
            }
        }
        mergePendingSigns();
    }

    public void addPendingSign(String sign) {
        this.pendingSigns.add(sign);
    }

    /**
     * pendingSigns is copied and then cleared, so each further prepare adds the ten digits once
     * more.
     */
    public void mergePendingSigns() {
        this.signs.addAll(pendingSigns);
        this.pendingSigns.clear();
    }


}
