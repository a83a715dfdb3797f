package n0;

/** Stand-in for Glide library code under a made-up name: Glide's GifDecoder, named here only as a registry model class. */
public interface a_2 extends com.bumptech.glide.gifdecoder.GifDecoder {
}
