/*
 * A public static flag, true from class load, that any caller can read or reset.
 */
package app.ad;

/**
 * Stand-in for the ad SDK's start-up state. The stand-in SDK needs no start-up, so it counts as
 * initialised; it never delivers an ad (see ads.AdLoader).
 */
public final class AdInitializer {
    public static boolean initialized = true;

    private AdInitializer() {
    }
}
