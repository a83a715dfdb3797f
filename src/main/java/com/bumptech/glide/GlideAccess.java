/*
 * Sits in Glide's package so it can call Glide's package-private members from outside code. Each
 * method is a one-line pass-through.
 */
package com.bumptech.glide;

/**
 * Stand-in for Glide library code: reaches the package-private parts of Glide that its own registry
 * set-up reads (the GlideContext and the image-decoder experiment).
 */
public final class GlideAccess {

    private GlideAccess() {
    }

    public static GlideContext glideContext(Glide glide) {
        return glide.getGlideContext();
    }

    /** True when GlideBuilder enabled decoding bitmaps with ImageDecoder. */
    public static boolean imageDecoderForBitmaps(GlideExperiments experiments) {
        // Looks the flag up by the experiment's class object.
        return experiments.isEnabled(GlideBuilder.EnableImageDecoderForBitmaps.class);
    }
}
