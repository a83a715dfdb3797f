/*
 * Holds one shared lazily built value under two names that refer to the same object, plus a
 * per-instance string field.
 */
package app.usage2;

import app.result.SynchronizedLazy;

public final class ConfigHolder {

    public static final SynchronizedLazy DEFAULT_CACHE = new SynchronizedLazy(LimitationServiceHelper.instance);

    public String value;

    /** MainActivity's name for DEFAULT_CACHE. */
    public static final SynchronizedLazy instance = DEFAULT_CACHE;
}
