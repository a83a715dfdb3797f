package ads;

import java.util.Map;

import app.ad.AdConfig;
import app.helper.AdType;

/**
 * Stand-in for the Pangle ad SDK's ad request description (which ad placement, how many, what size, which
 * orientation, how long to wait). It only carries the values the app fills in; no request is ever made in
 * this build.
 */
public final class AdSlotConfig {
    public String slotId;
    public int adCount;
    public boolean isImmersive;
    public boolean isExpressAd;
    public boolean isSupportDeepLink;
    /** The size in pixels. */
    public int width;
    public int height;
    /** The size in dp. */
    public float dpWidth;
    public float dpHeight;
    public String mediaExtra;
    public String userId;
    public int orientation;
    public int timeout;
    public boolean autoPlay;
    public Map<String, Object> extraParams;
    public int level;
    public String rewardName;
    public String adId;
    public String creativeId;
    public String extInfo;
    public int maxDuration;
    public String bidPayload;
    public String primeSlot;
    public AdType type;
    public String userData;
    public int flags;
    public AdConfig adConfig;
}
