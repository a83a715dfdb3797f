package ads;

/**
 * Stand-in for the Pangle ad SDK's splash load callback. The SDK never starts in this build, so
 * no loader exists to call it; the app's implementation (SplashErrorListener) keeps its own
 * onError for the failure report.
 */
public interface AdLoadListener {
}
