/*
 * A single call that converts one loaded resource into another, using the given options.
 */
package resource;

import com.bumptech.glide.load.Options;

import engine.Resource;

/**
 * Stand-in for Glide's ResourceTranscoder under a made-up name: turns a loaded resource into
 * another kind of resource.
 */
public interface ResourceTranscoder {
    Resource transcode(Resource resource, Options options);
}
