/*
 * Builds a web search address from the code kept at construction plus a topic index and a level;
 * the activity and the settings passed in are not kept.
 */
package app.ui3;

import android.app.Activity;
import android.net.Uri;

/**
 * Web address of the text a question comes from (apps of type 2 open it from a question). No
 * site for the texts is configured, so the address is a web search for the chapter.
 */
public class UrlBuilder {

    private String code;

    public UrlBuilder(Activity activity, String code, AppSettings settings) {
        this.code = code;
    }

    public String buildUrl(int topicIndex, int level) {
        // Uri.encode escapes the spaces and any other reserved characters, so code "abc", topic 3
        // and level 2 give q=abc%203%202.
        return "https://www.google.com/search?q=" + Uri.encode(code + " " + topicIndex + " " + level);
    }
}
