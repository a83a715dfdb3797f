/*
 * Needs no context, since both FileLoader factories take no arguments; any kind but 0 selects the
 * InputStream one.
 */
package u0;

/** Stand-in for Glide library code under a made-up name: Glide's FileLoader factories. Kind 0: ParcelFileDescriptor; kind 1: InputStream. */
public final class m_2 extends app.usage.support.glide.GlideDelegate {
    public m_2(int kind) {
        super(kind == 0 ? new com.bumptech.glide.load.model.FileLoader.FileDescriptorFactory() : new com.bumptech.glide.load.model.FileLoader.StreamFactory());
    }
}
