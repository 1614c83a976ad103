/*
 * Checks that ButtonStyler, given a picture name that still carries its ".png" extension, finds
 * the drawable and shows the button.
 */
package app.ui3;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /** A picture named with its file extension, as the review list's buttons are given it. */
    @Test
    public void pictureFileNameFindsItsDrawable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        // The button starts gone, so a visible button afterwards shows that the picture was found
        // and applied.
        button.setVisibility(View.GONE);
        new ButtonStyler(activity, new AppSettings()).styleButton(button, "avatar_dialogo.png", 400, 4);
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
