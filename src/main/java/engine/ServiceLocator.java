package engine;

import com.bumptech.glide.load.engine.Resource;

/**
 * Stand-in for Glide's Resource (a loaded, pooled resource) under a made-up name.
 */
public interface ServiceLocator<Z> extends Resource<Z> {
}
