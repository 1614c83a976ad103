/*
 * Walks the launch path in Robolectric: it resolves the launcher intent, builds each activity
 * through setup, idles the main looper so posted work runs, saves a screenshot of the decor view,
 * then follows the intent that activity started. The walk stops when no activity was started or
 * after ten screens, which bounds screens that keep starting one another.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would: the manifest's MAIN/LAUNCHER activity, then each activity the
 * current one asks for, running the main looper in between. Saves a screenshot of every screen
 * under target/screens/. Not a test (the name keeps it out of the normal run):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-hdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The menu pulses forever; Robolectric's own animation stepper would loop on it.
        ShadowView.setUseRealViewAnimations(true);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; intent != null && n <= 10; n++) {
            // asSubclass throws ClassCastException when the named class is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("StartApp: screen " + n + ": " + cls.getName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs the messages already due on the main looper, so work posted during setup shows
            // in the screenshot and any activity it starts is recorded.
            shadowOf(Looper.getMainLooper()).idle();
            screenshot(activity, new File(dir, n + "-" + cls.getSimpleName() + ".png"));
            // getNextStartedActivity removes the recorded intent as it returns it, so each started
            // screen is followed once.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Shows the screen as it stands once its entry animations are over: Robolectric's drawing
     * outside a frame does not place animated views, so their animations are cleared first.
     */
    private static void settleAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                settleAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1 by 1, since createBitmap throws for a zero width or
        // height, as on a view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        settleAnimations(root);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: saved " + file.getPath());
    }
}
