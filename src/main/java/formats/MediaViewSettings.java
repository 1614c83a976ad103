package formats;

/**
 * The media view a native ad mapper hands out for its main media asset.
 */
public interface MediaViewSettings {
}
