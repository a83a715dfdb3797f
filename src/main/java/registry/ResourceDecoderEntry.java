/*
 * Immutable pair of a data class and a Glide ResourceDecoder; TranscoderRegistry.getEncoder
 * returns the decoder of the first entry whose dataClass is a supertype of the requested class.
 */
package registry;

import com.bumptech.glide.load.ResourceDecoder;

public final class ResourceDecoderEntry {
    public final Class dataClass;

    public final ResourceDecoder decoder;

    public ResourceDecoderEntry(Class dataClass, ResourceDecoder decoder) {
        this.dataClass = dataClass;
        this.decoder = decoder;
    }
}
