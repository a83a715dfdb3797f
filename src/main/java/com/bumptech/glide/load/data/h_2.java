package com.bumptech.glide.load.data;

/** Stand-in for Glide library code under a made-up name: Glide's rewinder factories. Kind 1: ParcelFileDescriptorRewinder; kind 2: ByteBufferRewinder. */
public final class h_2 extends app.usage.support.glide.GlideDelegate {
    public h_2(int kind) {
        super(kind == 1 ? new ParcelFileDescriptorRewinder.Factory()
                : new com.bumptech.glide.load.resource.bytes.ByteBufferRewinder.Factory());
    }
}
