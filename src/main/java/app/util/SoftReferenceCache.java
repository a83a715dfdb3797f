/*
 * An LruCache of String keys to SoftReference values in which every entry weighs 1, so maxSize is
 * a count of entries.
 */
package app.util;

import android.util.LruCache;

import java.lang.ref.SoftReference;

public final class SoftReferenceCache extends LruCache {
    @Override
    public final int sizeOf(Object key, Object value) {
        String keyString = (String) key;
        SoftReference valueRef = (SoftReference) value;
        return 1;
    }

    public SoftReferenceCache(int maxSize) {
        super(maxSize);
    }
}
