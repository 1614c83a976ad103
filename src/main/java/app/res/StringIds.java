/*
 * Keeps thirty-eight string resource ids, copied from the generated R class when the class is
 * first initialized. Some of them repeat ids held in other classes under other names. Changing one
 * of those fields does not change the others, even though they point at the same text.
 */
package app.res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * String resource ids. Not final, so callers read the values at runtime.
 */
public abstract class StringIds {

	public static int answersWord = R.string.answers_word;
	public static int appNameSuffix = R.string.app_name_suffix;
	public static int bannerMessage = R.string.banner_message;
	/**
	 * Holds R.string.cancel, the same id as app.ids.StringIds.cancelButton.
	 */
	public static int cancelText = R.string.cancel;
	public static int challengeLabel = R.string.challenge_label;
	public static int cheerMessage = R.string.cheer_message;
	public static int continueText = R.string.continue_text;
	public static int exitDialogMessage = R.string.exit_dialog_message;
	public static int exitDialogTitle = R.string.exit_dialog_title;
	public static int exitMessage = R.string.exit_message;
	public static int exitTitle = R.string.exit_title;
	public static int gradeLabel = R.string.grade_label;
	public static int itemsLabel = R.string.items_label;
	public static int levelPrefix = R.string.level_prefix;
	public static int limitLabel = R.string.limit_label;
	public static int limitUnit = R.string.limit_unit;
	/**
	 * Holds R.string.loading, the same id as app.res.StringRes.loading.
	 */
	public static int loadingMessage = R.string.loading;
	public static int noAnswerText = R.string.no_answer_text;
	/**
	 * noneRemaining and noneRemainingDirect are distinct ids. The Direct variant is a separate
	 * string, not a format of the other.
	 */
	public static int noneRemaining = R.string.none_remaining;
	public static int noneRemainingDirect = R.string.none_remaining_direct;
	public static int otherAppsTitle = R.string.other_apps_title;
	public static int passRequirementLabel = R.string.pass_requirement_label;
	public static int passRequirementShortLabel = R.string.pass_requirement_short_label;
	public static int questionLabel = R.string.question_label;
	public static int questionsLabel = R.string.questions_label;
	/**
	 * The one and two remaining texts come as prefix and suffix ids, and each suffix has its own
	 * Direct id. Callers combine them in code.
	 */
	public static int remainingOnePrefix = R.string.remaining_one_prefix;
	public static int remainingOneSuffix = R.string.remaining_one_suffix;
	public static int remainingOneSuffixDirect = R.string.remaining_one_suffix_direct;
	public static int remainingTwoPrefix = R.string.remaining_two_prefix;
	public static int remainingTwoSuffix = R.string.remaining_two_suffix;
	public static int remainingTwoSuffixDirect = R.string.remaining_two_suffix_direct;
	public static int screenHint = R.string.screen_hint;
	public static int sectionTitle = R.string.section_title;
	public static int speakerText = R.string.speaker_text;
	public static int submitLabel = R.string.submit_label;
	public static int testLabel = R.string.test_label;
	public static int testText = R.string.test_text;
	public static int testWord = R.string.test_word;

}
