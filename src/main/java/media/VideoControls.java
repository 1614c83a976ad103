package media;

/**
 * The video controller kept by a native ad mapping.
 */
public interface VideoControls {
}
