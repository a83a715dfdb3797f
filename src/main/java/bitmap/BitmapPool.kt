package bitmap

/**
 * Glide's BitmapPool under the made-up name that Kotlin files import.
 */
typealias BitmapPool = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
