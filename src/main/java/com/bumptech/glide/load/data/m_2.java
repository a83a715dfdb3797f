package com.bumptech.glide.load.data;

/** Stand-in for Glide library code under a made-up name: Glide's InputStreamRewinder.Factory. */
public final class m_2 extends app.usage.support.glide.GlideDelegate {
    public m_2(com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        super(new InputStreamRewinder.Factory(arrayPool));
    }
}
