/*
 * Forwards every Glide registry interface method to one wrapped object, so a subclass can be
 * registered wherever the registry expects a decoder, encoder, transcoder, model loader factory,
 * rewinder factory or header parser. Each method casts delegate to the interface of its role and
 * calls it, passing arguments and results through unchanged. A subclass picks the role by the
 * object it sets. Calling a method of a role that object lacks throws ClassCastException, and any
 * call while delegate is null throws NullPointerException.
 */
package app.usage.support.glide;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Stand-in for Glide library code (Glide 4 registry components merged under made-up names): base of the
 * small classes that each pick one real Glide component by a kind number and hand every call on to it.
 * Only the role the chosen component has is used by the registry.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class GlideDelegate implements ResourceDecoder, ResourceEncoder, ResourceTranscoder,
        ModelLoaderFactory, DataRewinder.Factory, ImageHeaderParser {

    /** The real Glide component all calls go to. */
    protected Object delegate;

    // Leaves delegate null; a subclass using this constructor must assign it before any forwarded
    // call.
    protected GlideDelegate() {
    }

    protected GlideDelegate(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        return ((ResourceDecoder) delegate).handles(source, options);
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        return ((ResourceDecoder) delegate).decode(source, width, height, options);
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // Casts to the plain Encoder, not ResourceEncoder, so a source encoder delegate also works
        // here.
        return ((Encoder) delegate).encode(data, file, options);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return ((ResourceEncoder) delegate).getEncodeStrategy(options);
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        return ((ResourceTranscoder) delegate).transcode(toTranscode, options);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return ((ModelLoaderFactory) delegate).build(multiFactory);
    }

    // Uses the same cast as build, so teardown reaches the model loader factory that built the
    // loaders.
    @Override
    public void teardown() {
        ((ModelLoaderFactory) delegate).teardown();
    }

    // This build overload takes the raw data and belongs to the rewinder factory role, unlike
    // build with a MultiModelLoaderFactory.
    @Override
    public DataRewinder build(Object data) {
        return ((DataRewinder.Factory) delegate).build(data);
    }

    @Override
    public Class getDataClass() {
        return ((DataRewinder.Factory) delegate).getDataClass();
    }

    // The InputStream and ByteBuffer overloads reach the same parser, so both kinds of source get
    // that parser's answer.
    @Override
    public ImageType getType(InputStream is) throws IOException {
        return ((ImageHeaderParser) delegate).getType(is);
    }

    @Override
    public ImageType getType(ByteBuffer byteBuffer) throws IOException {
        return ((ImageHeaderParser) delegate).getType(byteBuffer);
    }

    @Override
    public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
        return ((ImageHeaderParser) delegate).getOrientation(is, byteArrayPool);
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException {
        return ((ImageHeaderParser) delegate).getOrientation(byteBuffer, byteArrayPool);
    }
}
