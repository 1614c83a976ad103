/*
 * Opens a store page for an AppIcon by viewing the URI held in its image field. If that launch
 * throws, it builds a second intent from the same string.
 */
package app.ui3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.model.AppIcon;

public class StoreLauncher {

    private Activity activity;

    public StoreLauncher(Activity activity) {
        this.activity = activity;
    }

    public void openStorePage(AppIcon applicationData) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    applicationData.getImage())));
        }
        catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(applicationData.getImage().contains("market") ?
                    applicationData.getImage().replace("market://", "https://play.google.com/store/apps/") : "market://details?id="
                            + applicationData.getImage()));
            activity.startActivity(intent);
        }
    }
}
