package app.helper;

/**
 * Stand-in for the ad SDK's ad kinds.
 */
public enum AdType {
    UNKNOWN,
    SPLASH,
    BANNER,
    INTERSTITIAL,
    NATIVE,
    REWARD_VIDEO,
    FULL_SCREEN_VIDEO
}
