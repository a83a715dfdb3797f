/*
 * Builds a Glide DecodePath whose transcode step runs through the app's Transcoder instead of a
 * Glide ResourceTranscoder. The constructor passes every other argument through to DecodePath
 * unchanged and wraps the Transcoder in TranscoderAdapter. When DecodePath transcodes a decoded
 * resource, the adapter first makes sure the resource is a ServiceLocator. It then wraps Glide's
 * Options in LoadOptions and hands both to the Transcoder.
 */
package engine;

import androidx.core.util.Pools;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.List;

import load.LoadOptions;
import transcode.Transcoder;

/**
 * Stand-in for Glide's DecodePath under a made-up name: the decoders of one data class and the
 * app's {@link Transcoder} that turns the decoded resource into the wanted class.
 */
public class TranscodePath<DataType, ResourceType, Transcode> extends DecodePath<DataType, ResourceType, Transcode> {
    public TranscodePath(Class<DataType> dataClass, Class<ResourceType> resourceClass, Class<Transcode> transcodeClass,
                         List<? extends ResourceDecoder<DataType, ResourceType>> decoders, Transcoder transcoder,
                         Pools.Pool<List<Throwable>> listPool) {
        // The adapter has to be built inline here because super must be the constructor's first
        // statement.
        super(dataClass, resourceClass, transcodeClass, decoders, new TranscoderAdapter<>(transcoder), listPool);
    }

    /** Glide's ResourceTranscoder that hands the resource on to the app's Transcoder. */
    private static final class TranscoderAdapter<Z, R> implements ResourceTranscoder<Z, R> {
        private final Transcoder transcoder;

        TranscoderAdapter(Transcoder transcoder) {
            this.transcoder = transcoder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Resource<R> transcode(final Resource<Z> toTranscode, Options options) {
            // A resource that is already a ServiceLocator passes through as it is. Any other
            // resource gets a view that forwards every call, so recycling through the wrapper
            // recycles the original and the reported size and class stay the same.
            ServiceLocator<Z> resource = toTranscode instanceof ServiceLocator ? (ServiceLocator<Z>) toTranscode
                    : new ServiceLocator<Z>() {
                        @Override
                        public Class<Z> getResourceClass() {
                            return toTranscode.getResourceClass();
                        }

                        @Override
                        public Z get() {
                            return toTranscode.get();
                        }

                        @Override
                        public int getSize() {
                            return toTranscode.getSize();
                        }

                        @Override
                        public void recycle() {
                            toTranscode.recycle();
                        }
                    };
            // The result is taken as Glide's Resource of the transcode class without any runtime
            // check of its type argument.
            return (Resource<R>) transcoder.transcode(resource, new LoadOptions(options));
        }
    }
}
