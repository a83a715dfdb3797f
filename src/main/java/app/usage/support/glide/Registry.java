/*
 * Subclasses Glide's Registry so set-up code can call one-letter methods. Each forwards to a
 * public append or register method and returns this, so calls chain.
 */
package app.usage.support.glide;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;

/**
 * Stand-in for Glide library code: Glide's Registry with the short member names the registry set-up
 * calls, each handing on to the public Registry method of the same job.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Registry extends com.bumptech.glide.Registry {

    /** Adds a model loader factory after the existing ones (append). */
    public Registry a(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
        // Append puts this factory after those already registered for the pair, so earlier
        // factories are tried first.
        append(modelClass, dataClass, factory);
        return this;
    }

    /** Adds a source encoder for the data class. */
    public Registry b(Class dataClass, Encoder encoder) {
        append(dataClass, encoder);
        return this;
    }

    /** Adds a resource encoder for the resource class. */
    public Registry c(Class resourceClass, ResourceEncoder encoder) {
        // The unchecked casts only satisfy append's generic signature; the objects passed are
        // unchanged.
        append((Class<Object>) resourceClass, (ResourceEncoder<Object>) encoder);
        return this;
    }

    /** Adds a decoder under the given bucket. */
    public Registry d(ResourceDecoder decoder, Class dataClass, Class resourceClass, String bucket) {
        // Glide's append takes the bucket first, so the arguments are reordered rather than passed
        // in call order.
        append(bucket, dataClass, resourceClass, decoder);
        return this;
    }

    /** A copy of the image header parsers registered so far. */
    public ArrayList f() {
        // Wrapping in a new ArrayList means adding to or clearing the returned list leaves the
        // registry's parsers alone.
        return new ArrayList(getImageHeaderParsers());
    }

    /** Registers a data rewinder factory. */
    public Registry i(DataRewinder.Factory factory) {
        register(factory);
        return this;
    }

    /** Registers a transcoder from the resource class to the transcode class. */
    public Registry j(Class resourceClass, Class transcodeClass, ResourceTranscoder transcoder) {
        // Parameter order is kept: resource class, transcode class, then the transcoder.
        register(resourceClass, transcodeClass, transcoder);
        return this;
    }

    /** Registers an image header parser. */
    public Registry k(ImageHeaderParser parser) {
        register(parser);
        return this;
    }
}
