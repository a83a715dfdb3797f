package bitmappool;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Stand-in for Glide's ArrayPool (pooled byte and int arrays) under a made-up name.
 */
public interface BytePool extends ArrayPool {
}
