/*
 * Sets a button's background to a drawable found from an image name, and sizes the button to a
 * share of a given width using the aspect ratio from DisplaySettings.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Shows a picture named by a question field ("imagen_...") as a button's background.
 */
public class ButtonStyler {

    private Context context;
    private AppSettings settings;

    public ButtonStyler(Context context, AppSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * The button gets the picture, a width of width / divisor with the configured image ratio,
     * and is made visible. A name with no picture leaves the button as it is.
     */
    public void styleButton(Button button, String imageName, int width, int divisor) {
        // A null, empty or all-space name means there is no picture, so the button is left
        // untouched.
        if (imageName == null || imageName.trim().equals(""))
            return;
        int id = AppUtils.getDrawableId(context, AppUtils.toResourceName(imageName));
        // A non-positive id is taken to mean there is no drawable for that name.
        if (id <= 0)
            return;
        button.setBackgroundResource(id);
        ViewGroup.LayoutParams params = button.getLayoutParams();
        // This is integer division, so divisor must not be zero: a width of 1080 divided by 3
        // gives 360, and a ratio of 0.75 then gives a height of 270.
        int w = width / divisor;
        int h = (int) (w * settings.getDisplaySettings().getImageRatio());
        // A button with no layout params yet gets new ones; existing params are changed in place.
        if (params == null)
            params = new ViewGroup.LayoutParams(w, h);
        params.width = w;
        params.height = h;
        button.setLayoutParams(params);
        button.setVisibility(View.VISIBLE);
    }
}
