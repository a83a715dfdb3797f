package g0;

import java.security.MessageDigest;

import com.bumptech.glide.load.Option;

/**
 * Stand-in for Glide's Option.CacheKeyUpdater under a made-up name: {@code d} adds an option's key
 * bytes and value to the disk cache key digest.
 */
public interface g_2 extends Option.CacheKeyUpdater<Object> {
    void d(byte[] keyBytes, Object value, MessageDigest messageDigest);

    @Override
    default void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        d(keyBytes, value, messageDigest);
    }
}
