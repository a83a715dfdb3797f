package load;

import com.bumptech.glide.load.Encoder;

/**
 * Stand-in for Glide's Encoder (writes data of one class to a file) under a made-up name.
 */
public interface DataDecoder<T> extends Encoder<T> {
}
