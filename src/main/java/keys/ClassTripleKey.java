package keys;

import com.bumptech.glide.util.MultiClassKey;

/**
 * Stand-in for Glide's MultiClassKey (a cache key of up to three classes) under a made-up name.
 */
public final class ClassTripleKey extends MultiClassKey {
    public ClassTripleKey(Class<?> first, Class<?> second, Class<?> third) {
        super(first, second, third);
    }
}
