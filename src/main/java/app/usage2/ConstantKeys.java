package app.usage2;

public abstract class ConstantKeys {
    /**
     * Single-character header name; CounterInterceptor reads and rewrites this header on every
     * request.
     */
    public static final String TOKEN_HEADER = String.valueOf((char) 116);

    /**
     * Read (and left unused) by the membership gates of the health and black-hole screens just
     * before they open the membership prompt; only the reads need it to exist.
     */
    public static final String key = "vip";
    public static final String DEFAULT_KEY = key;
}
