/*
 * Creates one Glide loader or encoder component, chosen by an integer kind, and hands it to
 * GlideDelegate's constructor. Each call builds a fresh component; nothing is shared between
 * instances.
 */
package helpers;

/**
 * Stand-in for Glide library code under a made-up name: small Glide components picked by kind: 19 ByteArrayLoader.ByteBufferFactory,
 * 20 ByteArrayLoader.StreamFactory, 21 ByteBufferEncoder, 22 ByteBufferFileLoader.Factory,
 * 26/27/28 StringLoader's AssetFileDescriptor/FileDescriptor/Stream factories, 29 UrlUriLoader.StreamFactory.
 */
public final class ActivityHelper extends app.usage.support.glide.GlideDelegate {
    public ActivityHelper(int kind) {
        super(create(kind));
    }

    /**
     * create is static because it runs as the argument of super(...), before the instance exists.
     */
    private static Object create(int kind) {
        switch (kind) {
            case 19: return new com.bumptech.glide.load.model.ByteArrayLoader.ByteBufferFactory();
            case 20: return new com.bumptech.glide.load.model.ByteArrayLoader.StreamFactory();
            case 21: return new com.bumptech.glide.load.model.ByteBufferEncoder();
            case 22: return new com.bumptech.glide.load.model.ByteBufferFileLoader.Factory();
            case 26: return new com.bumptech.glide.load.model.StringLoader.AssetFileDescriptorFactory();
            case 27: return new com.bumptech.glide.load.model.StringLoader.FileDescriptorFactory();
            case 28: return new com.bumptech.glide.load.model.StringLoader.StreamFactory();
            case 29: return new com.bumptech.glide.load.model.UrlUriLoader.StreamFactory();
            // Any kind not listed, for example 23, throws IllegalArgumentException before the
            // delegate is built.
            default: throw new IllegalArgumentException("kind " + kind);
        }
    }
}
