package app.ads.nativead;

import android.os.Bundle;
import android.view.View;

import formats.AdImage;
import media.VideoControls;

import java.util.List;
import java.util.Map;

/**
 * Holds the assets of a native ad; subclasses supply the view tracking.
 */
public abstract class NativeAdMapping {

    private String headline;

    private List images;

    private String body;

    private AdImage icon;

    private String callToAction;

    private String advertiser;

    /**
     * A Double, so a missing rating can be null rather than 0.
     */
    private Double starRating;

    private String store;

    private String price;

    private View mediaView;

    /**
     * Starts as an empty Bundle, so getExtras never returns null unless a subclass changes it.
     */
    private Bundle extras = new Bundle();

    private View adChoicesContent;

    /**
     * Both override flags stay false until their setters are called.
     */
    private boolean overrideImpressionRecording = false;

    private boolean overrideClickHandling = false;

    private float mediaContentAspectRatio;

    /**
     * Arbitrary extra object, kept apart from the extras Bundle.
     */
    private Object object;

    private VideoControls videoController;

    private boolean hasVideoContent;

    public final String getHeadline() {
        return headline;
    }

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final List getImages() {
        return images;
    }
    public final void setImages(List images) {
        this.images = images;
    }

    public final String getBody() {
        return body;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final AdImage getIcon() {
        return icon;
    }

    public final void setIcon(AdImage icon) {
        this.icon = icon;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final String getAdvertiser() {
        return advertiser;
    }

    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    /**
     * Not final, so subclasses may report video content themselves.
     */
    public boolean hasVideoContent() {
        return hasVideoContent;
    }

    /** Returns the app's price. */
    public final String getPrice() {
        return price;
    }

    /** Sets the app's price. */
    public final void setPrice(String price) {
        this.price = price;
    }

    /** Returns the app's star rating. */
    public final Double getStarRating() {
        return starRating;
    }

    /** Sets the app's star rating. */
    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    /** Returns the app's store. */
    public final String getStore() {
        return store;
    }

    /** Sets the app's store. */
    public final void setStore(String store) {
        this.store = store;
    }

    /** Returns the view for the native ad's main media asset. */
    public final View getMediaView() {
        return mediaView;
    }

    public final void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public final VideoControls getVideoController() {
        return videoController;
    }

    public final void setVideoController(VideoControls videoController) {
        this.videoController = videoController;
    }

    /**
     * Returns the aspect ratio of the media content rendered in the media view returned by {@link
     * #getMediaView()}.
     */
    public float getMediaContentAspectRatio() {
        return mediaContentAspectRatio;
    }

    /** Returns the duration of the video content; 0 by default. */
    public float getDuration() {
        // Subclasses with video override this and getCurrentTime.
        return 0;
    }

    /** Returns the current playback time of the video content; 0 by default. */
    public float getCurrentTime() {
        return 0;
    }

    /** Returns extra assets not represented by the other getters in this class. */
    public final Bundle getExtras() {
        return extras;
    }

    /** Returns the extra object set with {@link #setExtras(Object)}. */
    public final Object getExtrasBundle() {
        // Returns the object from setExtras, not the Bundle returned by getExtras.
        return object;
    }

    /**
     * Stores any object and leaves the extras Bundle untouched.
     */
    public final void setExtras(Object object) {
        this.object = object;
    }

    /** Returns a view for providing a custom AdChoices icon. */
    public View getAdChoicesContent() {
        return adChoicesContent;
    }

    public final boolean getOverrideClickHandling() {
        return overrideClickHandling;
    }

    public final void setOverrideClickHandling(boolean doesOverride) {
        overrideClickHandling = doesOverride;
    }

    public final boolean getOverrideImpressionRecording() {
        return overrideImpressionRecording;
    }

    public final void setOverrideImpressionRecording(boolean doesOverride) {
        overrideImpressionRecording = doesOverride;
    }

    /**
     * @param view View representing the UI for this ad.
     */
    public void trackView(View view) {
    }

    /**
     * @param view View representing the UI for this ad.
     * @param clickableAssetViews views that should be clickable for this ad.
     * @param nonClickableAssetViews views that should not be clickable for this ad.
     */
    public abstract void trackViews(View view, Map clickableAssetViews, Map nonClickableAssetViews);

    /**
     * This and untrackViews do nothing by default. Subclasses that track views override them to
     * undo the tracking.
     */
    public void untrackView(View view) {
    }

    public void untrackViews() {
    }
}
