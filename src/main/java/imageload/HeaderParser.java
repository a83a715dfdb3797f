package imageload;

import com.bumptech.glide.load.ImageHeaderParser;

/**
 * Stand-in for Glide's ImageHeaderParser under a made-up name.
 */
public interface HeaderParser extends ImageHeaderParser {
}
