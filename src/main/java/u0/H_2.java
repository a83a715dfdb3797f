/*
 * Picks one UriLoader factory over the given ContentResolver and passes it to GlideDelegate; every
 * kind other than 0 and 1, not only 2, gets the InputStream factory.
 */
package u0;

import android.content.ContentResolver;

/**
 * Stand-in for Glide library code under a made-up name: Glide's UriLoader factories (content, file and android.resource Uris).
 * Kind 0: AssetFileDescriptor; kind 1: ParcelFileDescriptor; kind 2: InputStream.
 */
public final class H_2 extends app.usage.support.glide.GlideDelegate {
    public H_2(ContentResolver resolver, int kind) {
        super(kind == 0 ? new com.bumptech.glide.load.model.UriLoader.AssetFileDescriptorFactory(resolver)
                : kind == 1 ? new com.bumptech.glide.load.model.UriLoader.FileDescriptorFactory(resolver)
                : new com.bumptech.glide.load.model.UriLoader.StreamFactory(resolver));
    }
}
