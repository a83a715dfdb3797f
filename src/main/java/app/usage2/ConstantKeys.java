package app.usage2;

public abstract class ConstantKeys {
    /**
     * Single-character header name; CounterInterceptor reads and rewrites this header on every
     * request.
     */
    public static final String TOKEN_HEADER = String.valueOf((char) 116);

    /**
     * Read into an unused local just before a BlockManager call (SettingActivity's purchase row,
     * MainActivityActionConsumer), where the original read the manager's companion; no value
     * depends on it.
     */
    public static final String KEY = "key";
}
