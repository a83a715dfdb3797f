package app.usage2;

public abstract class ConstantKeys {
    /**
     * Single-character header name; CounterInterceptor reads and rewrites this header on every
     * request.
     */
    public static final String TOKEN_HEADER = String.valueOf((char) 116);

    /** A dead load before the block/upgrade screens in the decompiled callers (a Companion reference); its value is never read. */
    public static final String KEY = "key";
    /**
     * Log tag of the account helpers. The click listeners read it (and key) into an unused local
     * before they call BlockManager, as compiled Kotlin does when it touches a companion.
     */
    public static final String TAG = "ConstantKeys";
    public static final String key = TAG;
    public static final String PICK_IMAGE = "PICK_IMAGE";
    public static final String DEFAULT_KEY = key;
}
