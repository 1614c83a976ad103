/*
 * Sets the context's resource locale to the stored app language. When none is stored, it uses the
 * device's language code if that is es, en or pt, and en otherwise. The chosen code is saved back
 * to settings, so later calls use it directly.
 */
package app.ui3;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.quiz2.UserSettings;

import java.util.Locale;

public abstract class LocaleHelper {
    public static void applyLocale(Context context, AppSettings source) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        UserSettings settings = new UserSettings(context, source);
        String language = "" + settings.getLanguage();
        if (language.equals("")) {
            // Fall back to the device language if supported, otherwise English
            language = ("" + configuration.locale).split("_")[0].toLowerCase();
            if (!language.equals("es") && !language.equals("en") && !language.equals("pt")) {
                language = "en";
            }
            settings.setLanguage(language);
        }
        configuration.locale = new Locale(language);
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
