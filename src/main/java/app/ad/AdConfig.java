/*
 * A mutable bag of ad-request options with no behaviour. Every field is public, starts at its Java
 * default (false, 0 or null) until a caller sets it, and nothing here checks the values.
 */
package app.ad;

import java.util.Map;

/**
 * The display options of an ad request (the ad SDK's slot configuration) under a made-up name: a
 * plain bean that the splash code fills in and hands to the ad slot.
 */
public final class AdConfig {
    public boolean shakeButton;
    public boolean preload;
    public boolean muted;
    public float volume;
    public boolean useSurfaceView;
    public Map extras;
    public boolean bidNotify;
    public String scenarioId;
    public String rewardName;
    public int rewardAmount;
    public boolean allowClose;
    public float viewWidth;
    public float viewHeight;
    public Object extraObject;
}
