/*
 * LRU cache built on an access-ordered LinkedHashMap that keeps at most seven String-keyed
 * SoftReference values. Each get or put moves that entry to the most-recent end. After each
 * insertion the map calls removeEldestEntry, which drops the least recently used entry once the
 * size passes seven. The overridden lookups, removals and containment checks return false, null or
 * the default for keys or values of other types, without reaching the map. kind picks a branch in
 * each method, but both branches do the same thing.
 */
package app.traffic;

import intrinsics.KotlinIntrinsics;

import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SoftReferenceLruCache extends LinkedHashMap {

    /**
     * Stored only to choose a switch branch; every method behaves the same for 0 and for any other
     * value.
     */
    public final int kind;

    public SoftReferenceLruCache(int i) {
        // Initial capacity 16 and load factor 0.75, with accessOrder true so that reads reorder
        // entries. For example: put a to g (7 entries), get(a), then put h; the size becomes 8 and
        // b, now the least recently used, is evicted.
        super(16, 0.75f, true);
        this.kind = i;
    }

    /**
     * The map calls this after each insertion. It returns true only when the size exceeds 7, so
     * the map never holds more than 7 entries after a put returns.
     */
    public final boolean removeEldestEntry(Map.Entry entry) {
        switch (this.kind) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(entry, "eldest");
                return size() > 7;
            default:
                KotlinIntrinsics.checkNotNullParameter(entry, "eldest");
                return size() > 7;
        }
    }

    /**
     * Removes only a String key mapped to an equal value; SoftReference does not override equals,
     * so the value must be the very reference object that is stored.
     */
    public final boolean remove(Object key, Object value) {
        switch (this.kind) {
            case 0:
                if ((key instanceof String) && (value instanceof SoftReference)) {
                    return super.remove(key, value);
                }
                return false;
            default:
                if ((key instanceof String) && (value instanceof SoftReference)) {
                    return super.remove(key, value);
                }
                return false;
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj instanceof String) {
                    return super.containsKey((String) obj);
                }
                return false;
            default:
                if (obj instanceof String) {
                    return super.containsKey((String) obj);
                }
                return false;
        }
    }

    @Override
    public final boolean containsValue(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj instanceof SoftReference) {
                    return super.containsValue((SoftReference) obj);
                }
                return false;
            default:
                if (obj instanceof SoftReference) {
                    return super.containsValue((SoftReference) obj);
                }
                return false;
        }
    }

    @Override
    public final Set entrySet() {
        switch (this.kind) {
            case 0:
                return super.entrySet();
            default:
                return super.entrySet();
        }
    }

    @Override
    public final Object get(Object obj) {
        switch (this.kind) {
            case 0:
                if ((obj instanceof String ? (String) obj : null) != null) {
                    return (SoftReference) super.get((String) obj);
                }
                return null;
            default:
                if ((obj instanceof String ? (String) obj : null) != null) {
                    return (SoftReference) super.get((String) obj);
                }
                return null;
        }
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        switch (this.kind) {
            case 0:
                if (key instanceof String) {
                    return (SoftReference) super.getOrDefault((String) key, (SoftReference) defaultValue);
                }
                return defaultValue;
            default:
                if (key instanceof String) {
                    return (SoftReference) super.getOrDefault((String) key, (SoftReference) defaultValue);
                }
                return defaultValue;
        }
    }

    @Override
    public final Set keySet() {
        switch (this.kind) {
            case 0:
                return super.keySet();
            default:
                return super.keySet();
        }
    }

    @Override
    public final Object remove(Object obj) {
        switch (this.kind) {
            case 0:
                if ((obj instanceof String ? (String) obj : null) != null) {
                    return (SoftReference) super.remove((String) obj);
                }
                return null;
            default:
                if ((obj instanceof String ? (String) obj : null) != null) {
                    return (SoftReference) super.remove((String) obj);
                }
                return null;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return super.size();
            default:
                return super.size();
        }
    }

    @Override
    public final Collection values() {
        switch (this.kind) {
            case 0:
                return super.values();
            default:
                return super.values();
        }
    }
}
