package formats;

/**
 * An image asset of a native ad (the icon, or one of its images).
 */
public interface AdImage {
}
