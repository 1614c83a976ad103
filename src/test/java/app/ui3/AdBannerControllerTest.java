/*
 * Prepares the quiz database, stores the no-banner ad setting under "tipo_publicidad", then opens
 * EligeTipoTestActivity. It checks that, once posted work has run, no progress dialog is left on
 * screen.
 */
package app.ui3;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.quiz.DatabaseHelper;
import app.quiz.data.ConfigRepository;
import app.quiz2.GridListener;
import com.base.testEducaAprende.testPrimaria.activity.EligeTipoTestActivity;

@RunWith(RobolectricTestRunner.class)
public class AdBannerControllerTest {

    @Test
    public void noBannerModeLeavesNoProgressShowing() {
        // The database must exist before the setting is saved and the activity reads it; the
        // listener ignores both callbacks.
        new DatabaseHelper(RuntimeEnvironment.getApplication(), new GridListener() {
            public void onStateSaved() {
            }

            public void onDatabaseRebuilt() {
            }
        }, new AppSettings()).prepare();
        // Saved before the activity is built, so the activity sees "0" when it is created.
        new ConfigRepository(RuntimeEnvironment.getApplication()).save("tipo_publicidad", "0");
        EligeTipoTestActivity activity = Robolectric.buildActivity(EligeTipoTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Passes whether the dialog was never created or was created and dismissed.
        assertFalse(activity.progressDialog != null && activity.progressDialog.isShowing());
    }
}
