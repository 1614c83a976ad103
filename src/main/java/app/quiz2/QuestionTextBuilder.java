/*
 * Builds HTML fragments for the quiz panel from a QuizSession, filling labels from string
 * resources through the stored context. buildDetailsText describes the test before it starts, and
 * buildSummaryText reports the counts afterwards. isOnline backs the offline notice in the details
 * text. Lines start with a dash and end with <br>.
 */
package app.quiz2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.model.LessonItem;
import app.model.QuizSession;

import res.DrawableIds;
import res.StringIds;

/**
 * Helper class to build question panel text.
 */
public class QuestionTextBuilder {

    private Context context;

    public QuestionTextBuilder(Context context) {
        this.context = context;
    }

    /**
     * Picks the passed or failed drawable id from hasPassed alone.
     */
    public int statusColor(QuizSession state) {
        return state.hasPassed() ? DrawableIds.statusPassed
                : DrawableIds.statusFailed;
    }

    /**
     * Returns an HTML fragment with <b> and <br> tags. The time line appears only when timed
     * is true. The pass requirement appears only when editItem is null. reviewMode must not be
     * null because it is unboxed.
     */
    public String buildDetailsText(int totalQuestions, QuizSession state,
                                   LessonItem editItem, Boolean reviewMode, boolean timed) {
        // The time limit setting is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException; -1 marks an untimed test. For example, a limit of 1 gives "1 "
        // plus the singular unit, and 30 gives "30 " plus the plural unit.
        int maxAnswerTime = timed ? Integer.valueOf(new UserSettings(context).getTimeLimit()) : -1;
        String timeNeededStr = maxAnswerTime != -1 ? maxAnswerTime + " "
                + (maxAnswerTime == 1 ? context.getString(StringIds.timeUnitOne)
                : context.getString(StringIds.timeUnitMany)) : "";
        StringBuffer sb = new StringBuffer();
        // An empty string means the test is untimed, so the time line is left out.
        if (!timeNeededStr.equals("")) {
            sb.append("- " + context.getString(StringIds.timeLimit) + " <b>"
                    + timeNeededStr + "</b>.<br>");
        }
        sb.append("- " + context.getString(StringIds.questions) + ": <b>"
                + totalQuestions + "</b>.<br>");
        if (editItem == null) {
            sb.append("- " + context.getString(StringIds.requiredToPass) + ": <b>"
                    + state.getPassingCount() + " " + context.getString(StringIds.requiredUnit)
                    + "</b>.<br><br>");
        }
        if (!reviewMode.booleanValue() && !isOnline(context)) {
            sb.append("- " + context.getString(StringIds.offlineNotice)
                    + "<br>");
        }
        // The text always ends with the bold closing message, with no trailing <br>.
        sb.append("       <b>" + "\u00a1\u00a1  "
                + context.getString(StringIds.closingMessage) + " !!" + "</b> ");
        return sb.toString();
    }

    public String buildSummaryText(QuizSession state, boolean showHelpNote) {
        String text = "- "
                + context.getString(StringIds.questions) + ": "
                + state.getTotal() + "<br>";
        text += "- "
                + context.getString(StringIds.correct) + ": "
                + state.countCorrect() + "<br>";
        text += "- "
                + context.getString(StringIds.wrong) + ": "
                + state.countWrong() + "<br>";
        // A pending count of -1 omits the pending line.
        if (state.countPending() != -1) {
            text += "- "
                    + context.getString(StringIds.pending) + ": "
                    + state.countPending() + "<br>";
        }
        if (!state.hasPassed()) {
            // Exactly one missing answer uses the singular label and unit; any other count,
            // including 0, uses the plural forms.
            if (state.countNeededToPass() == 1) {
                text += "- "
                        + context.getString(StringIds.neededLabelOne)
                        + ": "
                        + state.countNeededToPass()
                        + " "
                        + context.getString(StringIds.answerOne)
                        + ".<br>";
            } else {
                text += "- "
                        + context.getString(StringIds.neededLabelMany)
                        + ": "
                        + state.countNeededToPass()
                        + " "
                        + context.getString(StringIds.answerMany)
                        + ".<br>";
            }
        }
        // The score line comes last and has no <br> after it.
        if (showHelpNote) {
            text += "- "
                    + context.getString(StringIds.score) + ": "
                    + state.getPercentText() + " " + context.getString(StringIds.outOf)
                    + " 100.";
        }

        return text;
    }

    /**
     * Uses the passed context, not the field. It returns true as soon as any network reports
     * CONNECTED, and false when none does or the array is empty.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getState() == NetworkInfo.State.CONNECTED)
                return true;
        }
        return false;
    }
}
