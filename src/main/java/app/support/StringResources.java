package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import checks.Preconditions;
import resources.ResourceIds;

/**
 * String resources related to package name.
 */
public final class StringResources {
    private final String packageName;
    private final Resources resources;

    public StringResources( Context context,  String packageName) {
        Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        // TextUtils.isEmpty is true for null as well, so a null or empty name falls back to the
        // resolved package.
        if (!TextUtils.isEmpty(packageName)) {
            this.packageName = packageName;
        } else {
            this.packageName = resolvePackageName(context);
        }
    }

    /**
     * The package owning a known resource can differ from the application package; getPackageName
     * is used only when that id is not found.
     */
    public static String resolvePackageName(Context context) {
        try {
            return context.getResources().getResourcePackageName(ResourceIds.resourceId);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }

    /**
     * Looks up a string resource by name in the package; returns null if it is missing.
     * @param id name of the string resource.
     */
    public final String getStringResource(String id) {
        int identifier = this.resources.getIdentifier(id, "string", this.packageName);
        // getIdentifier returns 0 when no string of that name exists in the package.
        if (identifier == 0) {
            return null;
        }
        try {
            return this.resources.getString(identifier);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

}
