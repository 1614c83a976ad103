/*
 * Adds to NativeAdInfo's queries an image map, video and overlay flags, media view settings and
 * video settings.
 */
package app.ads.nativead;

import java.util.Map;

import formats.MediaViewSettings;
import settings.VideoSettings;

public interface NativeAdMapper extends NativeAdInfo {

    Map getImages();

    boolean hasVideoContent();

    MediaViewSettings getMediaView();

    VideoSettings getVideoController();
    boolean hasOverlay();
}
