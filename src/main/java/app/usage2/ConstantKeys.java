package app.usage2;

public abstract class ConstantKeys {
    /**
     * Single-character header name; CounterInterceptor reads and rewrites this header on every
     * request.
     */
    public static final String TOKEN_HEADER = String.valueOf((char) 116);

    // Names that the decompiled callers read into unused locals before a call (the trace of a Kotlin
    // companion-object reference); each holds its own name.
    public static final String KEY = "KEY";
    public static final String key = "key";
    public static final String TAG = "TAG";
    public static final String PICK_IMAGE = "PICK_IMAGE";
}
