package u0;

/** Stand-in for Glide library code under a made-up name: Glide's GlideUrl, named here only as a registry model class. */
public class o_2 extends com.bumptech.glide.load.model.GlideUrl {
    public o_2(String url) {
        super(url);
    }
}
