/*
 * Static helpers that turn display text into resource-style names, read the version code, track
 * the install day and the daily app-links flag, load drawables by name and put square icons on
 * buttons. Dates are compared as day/month/year strings built by todayDate, so checkInstallDate
 * and updateDailyFlag both rely on that format. setIconAtPosition derives an icon size from screen
 * dimensions, loads the drawable and hands it to the setter for the side chosen by the position
 * constants.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import app.quiz.data.ConfigRepository;
import app.quiz2.UserSettings;

import java.util.Calendar;
import java.util.Date;

public abstract class AppUtils {

    /**
     * setIconAtPosition compares against these codes by value; they are mutable statics, and a
     * position matching none of them places no icon.
     */
    public static int positionLeft = 1;
    public static int positionRight = 2;
    public static int positionTop = 3;
    public static int positionBottom = 4;

    /**
     * Lowercases first, so only lowercase accented letters need mapping. Spaces and slashes become
     * underscores, the listed punctuation is dropped and the listed accented letters are folded;
     * unlisted characters pass through. Example: "¿Qué es?" becomes "¿qué es?", then "¿qué_es?",
     * then "¿que_es?", and finally "que_es". A null name throws.
     */
    public static String sanitizeResourceName(String name) {
        String s = name.toLowerCase();
        s = s.replace(" ", "_");
        s = s.replace("á", "a");
        s = s.replace("é", "e");
        s = s.replace("í", "i");
        s = s.replace("ó", "o");
        s = s.replace("ú", "u");
        s = s.replace("ñ", "n");
        s = s.replace(":", "");
        s = s.replace(".", "");
        s = s.replace(",", "");
        s = s.replace("¿", "");
        s = s.replace("?", "");
        s = s.replace(">", "");
        s = s.replace("ç", "c");
        s = s.replace("ã", "a");
        s = s.replace("à", "a");
        s = s.replace("/", "_");
        s = s.replace("(", "");
        s = s.replace(")", "");
        s = s.replace("-", "");
        s = s.replace("â", "a");
        s = s.replace("ê", "e");
        s = s.replace("î", "i");
        s = s.replace("ô", "o");
        s = s.replace("û", "u");
        s = s.replace("ò", "o");
        s = s.replace("ã", "a");
        s = s.replace("ẽ", "e");
        s = s.replace("õ", "o");
        s = s.replace("ũ", "u");
        s = s.replace("ñ", "n");
        s = s.replace("ü", "u");
        s = s.replace("ª", "");
        s = s.replace("´", "");
        // The cap applies to the cleaned string, so removed characters don't count toward the 100.
        if (s.length() > 100)
            s = s.substring(0, 100);
        return s;
    }

    /**
     * Returns 0, after printing the stack trace, when the package manager cannot find this
     * package.
     */
    public static int getVersionCode(Context context) {
        int v = 0;
        try {
            v = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Returns true on the first call, after storing today as the install date, and on any later
     * call made that same calendar day. Prepending "" turns a null stored value into the text
     * "null", which marks the first run.
     */
    public static boolean checkInstallDate(Context context) {
        boolean b = false;
        String installDate = "" + new ConfigRepository(context).findByKey(
                "fechaInstalacionAplicacion").getValue();
        if (installDate.equals("null")) {
            new ConfigRepository(context).save("fechaInstalacionAplicacion",
                    todayDate());
            b = true;
        }
        else {
            if (installDate.equals(todayDate()))
                b = true;
        }
        return b;
    }

    /**
     * Builds a date string from the current time in the todayDate format and compares it with
     * todayDate(). Equal strings turn the app-links flag off and different ones turn it on. Any
     * exception also turns it off.
     */
    public static void updateDailyFlag(Context context, AppSettings config) {
        boolean appCheckDay = false;
        try {
            Date d = new Date();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(d.getTime());
            String today = c.get(Calendar.DAY_OF_MONTH) + "/"
                    + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
            appCheckDay = today.equals(todayDate());
            if (appCheckDay) {
                UserSettings cfg = new UserSettings(context, config);
                cfg.setShowAppLinks(false);
            }
            else {
                UserSettings cfg = new UserSettings(context, config);
                cfg.setShowAppLinks(true);
            }
        }
        catch (Exception e1) {
            e1.printStackTrace();
            UserSettings cfg = new UserSettings(context, config);
            cfg.setShowAppLinks(false);
        }
    }

    /**
     * Neither day nor month is zero-padded, and Calendar.MONTH counts from 0, hence the +1. Day 5
     * with month index 2 gives "5/3/" followed by the year.
     */
    public static String todayDate() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1)
                + "/" + c.get(Calendar.YEAR);
    }

    /**
     * Trimming keeps surrounding spaces from causing a miss; getIdentifier returns 0 when no
     * drawable has that name.
     */
    public static int getDrawableId(Context context, String drawable) {
        return context.getResources().getIdentifier(drawable.trim(), "drawable",
                context.getPackageName());
    }

    /**
     * Returns null when the name resolves to no id, so callers must handle a missing image.
     */
    public static Drawable loadDrawable(Context context, String drawable) {
        Drawable d = null;
        int id = getDrawableId(context, drawable);
        if (id > 0) {
            if (context.getResources().getDrawable(id) == null)
                d = null;
            else
                d = context.getResources().getDrawable(id);
        }
        return d;
    }

    /**
     * With a positive max the result runs from min to min + max - 1, e.g. max 4 and min 1 give 1
     * to 4; note max comes first. A result of exactly -1 is turned into 0.
     */
    public static int randomInt(int max, int min) {
        int rand = (int) Math.floor(Math.random() * max) + min;
        if (rand == -1)
            rand = 0;
        return rand;
    }

    /**
     * On a tie, first is returned.
     */
    public static int minOf(int first, int second) {
        int min = first;
        if (first > second)
            min = second;
        return min;
    }

    public static void setBottomIconSquare(Button b, Drawable d, int size) {
        setBottomIconSized(b, d, size, size);
    }

    /**
     * setCompoundDrawables draws at the drawable's own bounds, which is why they are set here.
     * When w or h is not positive, the existing bounds are kept. The drawable fills the bottom
     * slot and the other three are cleared. A null button or drawable changes nothing.
     */
    public static void setBottomIconSized(Button b, Drawable d, int w, int h) {
        if (b != null && d != null) {
            if (w > 0 && h > 0)
                d.setBounds(0, 0, w, h);
            b.setCompoundDrawables(null, null, null, d);
        }
    }

    public static void setRightIconSquare(Button b, Drawable d, int size) {
        setRightIconSized(b, d, size, size);
    }

    public static void setRightIconSized(Button b, Drawable d, int w, int h) {
        if (b != null && d != null) {
            if (w > 0 && h > 0)
                d.setBounds(0, 0, w, h);
            b.setCompoundDrawables(null, null, d, null);
        }
    }

    public static void setLeftIconSquare(Button b, Drawable d, int size) {
        setLeftIconSized(b, d, size, size);
    }

    /**
     * Works like setBottomIconSized for the left slot, and also prints a message when the button
     * or drawable is null.
     */
    public static void setLeftIconSized(Button b, Drawable d, int w, int h) {
        if (b != null && d != null) {
            if (w > 0 && h > 0)
                d.setBounds(0, 0, w, h);
            b.setCompoundDrawables(d, null, null, null);
        }
        else
            System.out.println("No existe imagen");
    }

    public static void setTopIconSquare(Button b, Drawable d, int size) {
        setTopIconSized(b, d, size, size);
    }

    public static void setTopIconSized(Button b, Drawable d, int w, int h) {
        if (b != null && d != null) {
            if (w > 0 && h > 0)
                d.setBounds(0, 0, w, h);
            b.setCompoundDrawables(null, d, null, null);
        }
    }

    /**
     * The cast requires existing LinearLayout params, so the view must already sit in a
     * LinearLayout.
     */
    public static void setTopCenterSize(View v, int width, int height) {
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        v.setLayoutParams(lp);
        v.requestLayout();
    }

    /**
     * The icon side is a tenth of the smaller dimension when w < h and an eighth otherwise. For
     * example, 720 by 1280 gives 72, and 1280 by 720 gives 90.
     */
    public static void setIconAtPosition(Activity activity, Button b, String resourceName, int w, int h, int position) {
        int min = minOf(w, h);
        int size;
        if (w < h)
            size = min / 10;
        else
            size = min / 8;
        if (position == positionLeft)
            AppUtils.setLeftIconSquare(b, loadDrawable(activity, resourceName), size);
        else if (position == positionRight)
            AppUtils.setRightIconSquare(b, loadDrawable(activity, resourceName), size);
        else if (position == positionTop)
            AppUtils.setTopIconSquare(b, loadDrawable(activity, resourceName), size);
        else if (position == positionBottom)
            AppUtils.setBottomIconSquare(b, loadDrawable(activity, resourceName), size);
    }

    /**
     * Each of these four wrappers places its named icon on the right.
     */
    public static void setContinueIcon(final Activity activity, Button b, int w, int h) {
        setIconAtPosition(activity, b, "icono_continuar", w, h, positionRight);
    }

    public static void setEndIcon(final Activity activity, Button b, int w, int h) {
        setIconAtPosition(activity, b, "icono_fin", w, h, positionRight);
    }

    public static void setPauseIcon(final Activity activity, Button b, int w, int h) {
        setIconAtPosition(activity, b, "icono_pausa", w, h, positionRight);
    }

    public static void setShareIcon(final Activity activity, Button button, int w, int h) {
        setIconAtPosition(activity, button, "icono_share", w, h, positionRight);
    }

    /**
     * Capitalizes only strings longer than one character. The text is then parsed as HTML behind a
     * leading non-breaking space, so markup in str is rendered.
     */
    public static void setCapitalizedButtonText(Button button, String str, boolean capitalizeFirst) {
        String s = str;
        if (capitalizeFirst)
            if (s.length() > 1)
                s = str.substring(0, 1).toUpperCase() + str.substring(1, str.length());
        button.setText(Html.fromHtml("&nbsp;" + s));
    }

    /**
     * There is no length check here, so capitalizing an empty str throws.
     */
    public static void setHtmlText(TextView text, String str, boolean capitalize) {
        String s = str;
        if (capitalize)
            s = str.substring(0, 1).toUpperCase() + str.substring(1, str.length());
        text.setText(Html.fromHtml("&nbsp;" + s));
    }

    // Counts overlapping matches: the search resumes one character after each hit.
    public static int countOccurrences(String source, String substring) {
        int lastIndex = source.indexOf(substring);
        int count = 0;
        // Example: "aa" in "aaa" is found at 0 and then at 1, giving 2.
        while (lastIndex != -1) {
            count++;
            lastIndex++;
            lastIndex = source.indexOf(substring, lastIndex);
        }
        return count;
    }

    /**
     * Strips ".jpg" and ".png" before the sanitizer removes the dot, then replaces spaces.
     */
    public static String toResourceName(String s) {
        // Example: "Foto 1.PNG" lowercases to "foto 1.png", drops ".png" to give "foto 1", and the
        // sanitizer makes it "foto_1". Lowercasing first means uppercase extensions are stripped
        // too.
        s = s.toLowerCase().replace(".jpg", "").replace(".png", "");
        String res = sanitizeResourceName(s);
        return res.replace(" ", "_");
    }
}
