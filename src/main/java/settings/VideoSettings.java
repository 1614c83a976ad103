package settings;

/**
 * The video controller a native ad mapper hands out for its video content.
 */
public interface VideoSettings {
}
