package f;

/**
 * Stand-in for Glide library code under a made-up name: small Glide components picked by kind: 26 DataUrlLoader.StreamFactory (data: URLs),
 * 28 StreamEncoder (with the array pool), 29 HttpGlideUrlLoader.Factory.
 */
@SuppressWarnings("rawtypes")
public final class G_2 extends app.usage.support.glide.GlideDelegate {
    public G_2(int kind) {
        super(kind == 26 ? new com.bumptech.glide.load.model.DataUrlLoader.StreamFactory()
                : new com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Factory());
    }

    public G_2(int kind, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        super(new com.bumptech.glide.load.model.StreamEncoder(arrayPool));
    }
}
