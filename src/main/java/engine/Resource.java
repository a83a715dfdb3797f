package engine;

/**
 * Stand-in for Glide's Resource under a made-up name, without its type argument (Kotlin callers use
 * it raw).
 */
public interface Resource extends com.bumptech.glide.load.engine.Resource<Object> {
}
