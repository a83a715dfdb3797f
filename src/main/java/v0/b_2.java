/*
 * Wraps one QMediaStoreUriLoader factory over the context for GlideDelegate; any kind other than 0
 * selects the InputStream factory.
 */
package v0;

import android.content.Context;

/** Stand-in for Glide library code under a made-up name: Glide's QMediaStoreUriLoader factories (API 29+). Kind 0: ParcelFileDescriptor; kind 1: InputStream. */
public final class b_2 extends app.usage.support.glide.GlideDelegate {
    public b_2(Context context, int kind) {
        super(kind == 0 ? new com.bumptech.glide.load.model.stream.QMediaStoreUriLoader.FileDescriptorFactory(context)
                : new com.bumptech.glide.load.model.stream.QMediaStoreUriLoader.InputStreamFactory(context));
    }
}
