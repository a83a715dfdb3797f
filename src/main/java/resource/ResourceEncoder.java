/*
 * Adds to the Encoder it extends one query: how a resource should be encoded, returned as a number
 * that depends on the options given.
 */
package resource;

import com.bumptech.glide.load.Options;

import load.Encoder;

/**
 * Stand-in for Glide's ResourceEncoder under a made-up name: an encoder of a loaded resource, whose
 * strategy is given as a number (0 source, 1 transformed, 2 none: Glide's EncodeStrategy order).
 */
public interface ResourceEncoder extends Encoder {
    int getEncodeStrategy(Options options);
}
