/*
 * Gives GlideDelegate a new ExifInterfaceImageHeaderParser, built without arguments, for each
 * instance.
 */
package x0;

/** Stand-in for Glide library code under a made-up name: Glide's ExifInterfaceImageHeaderParser (API 27+). */
public final class t_2 extends app.usage.support.glide.GlideDelegate {
    public t_2() {
        super(new com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser());
    }
}
