package bitmappool;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stand-in for Glide's BitmapPool under a made-up name.
 */
public interface GlideCallback extends BitmapPool {
}
