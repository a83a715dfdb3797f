package recycling;

import androidx.core.util.Pools;

/**
 * Stand-in for androidx.core.util.Pools.Pool under a made-up name (Glide's FactoryPools keep
 * their objects in one): acquire() gives a kept object or null, release(object) keeps it.
 */
public interface ObjectPool<T> extends Pools.Pool<T> {
}
