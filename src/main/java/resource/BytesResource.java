/*
 * Adapts a byte array to the Resource interface by wrapping Glide's own byte resource. Every call
 * is answered by the wrapped object.
 */
package resource;

import engine.Resource;

/**
 * A loaded resource holding a byte array; it hands on to Glide's BytesResource.
 */
public final class BytesResource implements Resource {
    private final com.bumptech.glide.load.resource.bytes.BytesResource bytes;

    public BytesResource(byte[] data) {
        this.bytes = new com.bumptech.glide.load.resource.bytes.BytesResource(data);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Class<Object> getResourceClass() {
        // A raw cast is needed because the wrapped class is typed for byte[], while Resource
        // expects Class<Object>.
        return (Class) bytes.getResourceClass();
    }

    @Override
    public Object get() {
        return bytes.get();
    }

    @Override
    public int getSize() {
        return bytes.getSize();
    }

    @Override
    public void recycle() {
        bytes.recycle();
    }
}
