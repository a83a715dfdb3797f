package load;

import com.bumptech.glide.load.Options;

import java.io.File;

/**
 * Stand-in for Glide's Encoder under a made-up name, without its type argument: encode(data, file,
 * options) writes the data to the file and tells whether it worked.
 */
public interface Encoder {
    boolean encode(Object data, File file, Options options);
}
