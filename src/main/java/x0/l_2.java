/*
 * Gives GlideDelegate a fresh DefaultImageHeaderParser for each instance of this class.
 */
package x0;

/** Stand-in for Glide library code under a made-up name: Glide's DefaultImageHeaderParser. */
public final class l_2 extends app.usage.support.glide.GlideDelegate {
    public l_2() {
        super(new com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser());
    }
}
