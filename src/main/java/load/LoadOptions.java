package load;

import com.bumptech.glide.load.Options;

/**
 * Stand-in for Glide's Options under a made-up name: it carries the real Options of a load.
 */
public final class LoadOptions {
    public final Options options;

    public LoadOptions(Options options) {
        this.options = options;
    }
}
