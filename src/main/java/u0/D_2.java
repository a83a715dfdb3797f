/*
 * Passes one Glide component to GlideDelegate. The one-argument constructor gives a
 * BitmapDrawableTranscoder over the resources, and the two-argument one gives a ResourceLoader
 * factory chosen by kind.
 */
package u0;

import android.content.res.Resources;

/**
 * Stand-in for Glide library code under a made-up name: Glide's ResourceLoader factories (resource id to Uri, AssetFileDescriptor or
 * InputStream; kinds 2, 0, 1) and, without a kind, the BitmapDrawableTranscoder.
 */
public final class D_2 extends app.usage.support.glide.GlideDelegate {
    public D_2(Resources resources) {
        super(new com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder(resources));
    }

    /**
     * 0 and 1 choose as listed; every other kind, not only 2, falls through to UriFactory.
     */
    public D_2(Resources resources, int kind) {
        super(kind == 0 ? new com.bumptech.glide.load.model.ResourceLoader.AssetFileDescriptorFactory(resources)
                : kind == 1 ? new com.bumptech.glide.load.model.ResourceLoader.StreamFactory(resources)
                : new com.bumptech.glide.load.model.ResourceLoader.UriFactory(resources));
    }
}
