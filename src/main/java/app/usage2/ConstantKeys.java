package app.usage2;

public abstract class ConstantKeys {
    /**
     * Single-character header name; CounterInterceptor reads and rewrites this header on every
     * request.
     */
    public static final String TOKEN_HEADER = String.valueOf((char) 116);

    /** The class's key constant under the names the VIP prompts read (they read it only to load this class). */
    public static final String KEY = TOKEN_HEADER;
    public static final String key = KEY;
}
