package o0;

/** Stand-in for Glide library code under a made-up name: Glide's ResourceDecoder interface. */
@SuppressWarnings("rawtypes")
public interface m_2 extends com.bumptech.glide.load.ResourceDecoder {
}
