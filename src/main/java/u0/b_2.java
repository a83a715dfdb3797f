/*
 * Hands GlideDelegate one AssetUriLoader factory over the AssetManager; any kind but 0 selects the
 * InputStream factory.
 */
package u0;

import android.content.res.AssetManager;

/** Stand-in for Glide library code under a made-up name: Glide's AssetUriLoader factories. Kind 0: AssetFileDescriptor; kind 1: InputStream. */
public final class b_2 extends app.usage.support.glide.GlideDelegate {
    public b_2(AssetManager assets, int kind) {
        super(kind == 0 ? new com.bumptech.glide.load.model.AssetUriLoader.FileDescriptorFactory(assets)
                : new com.bumptech.glide.load.model.AssetUriLoader.StreamFactory(assets));
    }
}
