/*
 * Breaks a question's text into at most four lines for display and keeps a matching source text
 * and prefix. questionType 12 wraps the description and keeps the label; 14 wraps the label, keeps
 * the statement and builds a prefix from the choices; any other type leaves four empty lines, a
 * null source text and an empty prefix. Wrapping happens once, in the constructor.
 */
package app.model;

import java.io.Serializable;

public class WrappedText implements Serializable{
    private String line1, line2, line3, line4;
    /**
     * Read only while the constructor wraps, so changing it afterward does not rewrap.
     */
    public int maxLineLength = 20;
    private int questionType;
    private String sourceText;

    private String prefix;

    public WrappedText(Question question, int questionType) {
        this.questionType = questionType;

        this.line1 = "";
        this.line2 = "";
        this.line3 = "";
        this.line4 = "";

        if(questionType == 12) {
            sourceText = question.getLabel().toLowerCase();

            addLines(WordSignIndex.normalizeWord(question.getDescription().toLowerCase()));
        }else if(questionType == 14) {
            sourceText = question.getStatement().toLowerCase();

            addLines(WordSignIndex.normalizeWord(question.getLabel().toLowerCase()));

            // The choice getters read the array filled by Question.shuffleChoices. The prefix is
            // the whole first choice plus the first character of each later non-null choice.
            prefix = WordSignIndex.normalizeWord(question.getChoice1());
            prefix += (question.getChoice2() != null)?WordSignIndex.normalizeWord(question.getChoice2()).substring(0, 1):"";
            prefix += (question.getChoice3()!= null)?WordSignIndex.normalizeWord(question.getChoice3()).substring(0, 1):"";
            prefix += (question.getChoice4()!= null)?WordSignIndex.normalizeWord(question.getChoice4()).substring(0, 1):"";
        }

        prefix  = (prefix == null)?"":prefix;
    }

    private void addLines(String line) {
        // Needs at least one character, and two when it ends in ".": a single trailing period is
        // dropped, while ".." is kept.
        String lastChar = line.charAt(line.length() - 1) + "";

        if(lastChar.equals(".")){
            String secondLastSign = line.charAt(line.length() - 2) + "";

            if(!secondLastSign.equals(".")) {
                line = line.substring(0, line.length() - 1);
            }
        }

        if(line.length() >= maxLineLength * 4) {
            System.out.println("Error, cadena demasiado larga");
        }

        String word[] = line.replace(WordSignIndex.normalizeWord(" "), " ").split(" ");
        int lineNumber = 1;

        for(int i = 0; i < word.length; i++) {
            if(lineNumber == 1) {
                if((line1 + word[i]).length() <= maxLineLength) {
                    line1 += word[i] + WordSignIndex.normalizeWord(" ");
                }else {
                    lineNumber++;
                }
            }

            if(lineNumber == 2) {
                if((line2 + word[i]).length() <= maxLineLength) {
                    line2 += word[i] + WordSignIndex.normalizeWord(" ");
                }else {
                    lineNumber++;
                }
            }

            if(lineNumber == 3) {
                if((line3 + word[i]).length() <= maxLineLength) {
                    line3 += word[i] + WordSignIndex.normalizeWord(" ");
                }else {
                    lineNumber++;
                }
            }

            if(lineNumber == 4) {
                if((line4 + word[i]).length() <= maxLineLength) {
                    line4 += word[i] + WordSignIndex.normalizeWord(" ");
                }else {
                    lineNumber++;
                }
            }
        }

        // Each non-empty line ends with one separator; the check avoids charAt on an empty line.
        if(!line4.equals(""))
            line4 = trimTrailingSpace(line4);

        if(!line3.equals(""))
            line3 = trimTrailingSpace(line3);

        if(!line2.equals(""))
            line2 = trimTrailingSpace(line2);

        if(!line1.equals(""))
            line1 = trimTrailingSpace(line1);
    }

    private String trimTrailingSpace(String line) {
        String lastChar = line.charAt(line.length() - 1) + "";

        if(lastChar.equals(WordSignIndex.normalizeWord(" "))) {
            line = line.substring(0, line.length() - 1);
        }

        return line;
    }

    public String getSourceText() {
        return sourceText;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getLine3() {
        return line3;
    }

    public String getLine4() {
        return line4;
    }

    public int getTotalLength() {
        return getLine1().length() + getLine2().length() + getLine3().length() + getLine4().length();
    }

    public int getLongestLength() {
        int maxLength = line1.length();

        if(line2.length() > maxLength)
            maxLength = line2.length();

        if(line3.length() > maxLength)
            maxLength = line3.length();

        if(line4.length() > maxLength)
            maxLength = line4.length();

        return maxLength;
    }

    public String getPrefix() {
        return prefix;
    }

}
