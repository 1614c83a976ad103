package resources;

public abstract class ResourceIds {
    /**
     * Public and not final, so any class can reassign it at run time.
     */
    public static int mainLayoutId = 2131755272;

    /** The same id that app.res.ResourceIds.resourceId holds. */
    public static int resourceId = app.res.ResourceIds.resourceId;
}
