package ads;

/**
 * Stand-in for the Pangle ad SDK's ad loader. The SDK never starts in this build, so no loader is
 * ever handed out; the app only names the type and its splash request.
 */
public interface AdLoader {
    void loadSplashAd(AdSlotConfig slot, AdLoadListener listener, int timeoutMillis);
}
