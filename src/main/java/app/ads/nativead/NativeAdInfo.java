/*
 * Declares queries for a native ad's image size, timestamp, image keys, clickability and video
 * content.
 */
package app.ads.nativead;

import java.util.Date;
import java.util.Set;

/**
 * Interfaz base de {@link NativeAdMapper}.
 */
public interface NativeAdInfo {
    int getImageWidth();

    int getImageHeight();

    Date getTimestamp();

    Set getImageKeys();

    boolean isClickable();

    boolean isVideoContent();
}
