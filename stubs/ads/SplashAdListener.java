package ads;

/**
 * Stand-in for the Pangle ad SDK's splash display callback. No ad is shown in this build, so it
 * is never called.
 */
public interface SplashAdListener {
}
