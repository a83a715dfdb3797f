package z0;

/** Stand-in for Glide library code under a made-up name: Glide's GifDrawable, named here only as the registry's resource class. */
public abstract class c_2 extends com.bumptech.glide.load.resource.gif.GifDrawable {
    private c_2() {
        super(null, null, null, 0, 0, null);
    }
}
