package k;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Stand-in for Glide library code under a made-up name: Glide's context-based model loader factories, picked by kind:
 * 1 resource id to AssetFileDescriptor, 2 resource id to Drawable, 3 resource id to InputStream,
 * 4 MediaStoreFileLoader, 5 Uri to AssetFileDescriptor, 6 Uri to InputStream,
 * 7 MediaStoreImageThumbLoader, 8 MediaStoreVideoThumbLoader.
 * Glide 4.12 reads resource ids through ResourceLoader and android.resource Uris through UriLoader,
 * so kinds 1, 3, 5 and 6 hand on to those.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 extends app.usage.support.glide.GlideDelegate {
    public a_2(Context context, int kind) {
        super(create(context.getApplicationContext(), kind));
    }

    private static Object create(Context context, int kind) {
        switch (kind) {
            case 1: return new com.bumptech.glide.load.model.ResourceLoader.AssetFileDescriptorFactory(context.getResources());
            case 2: return new DrawableFactory(context);
            case 3: return new com.bumptech.glide.load.model.ResourceLoader.StreamFactory(context.getResources());
            case 4: return new com.bumptech.glide.load.model.MediaStoreFileLoader.Factory(context);
            case 5: return new com.bumptech.glide.load.model.UriLoader.AssetFileDescriptorFactory(context.getContentResolver());
            case 6: return new com.bumptech.glide.load.model.UriLoader.StreamFactory(context.getContentResolver());
            case 7: return new com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader.Factory(context);
            case 8: return new com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader.Factory(context);
            default: throw new IllegalArgumentException("kind " + kind);
        }
    }

    /** Loads a resource id straight into its Drawable with the context's theme. */
    private static final class DrawableFactory implements ModelLoaderFactory<Integer, Drawable>, ModelLoader<Integer, Drawable> {
        private final Context context;

        DrawableFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Integer, Drawable> build(MultiModelLoaderFactory multiFactory) {
            return this;
        }

        @Override
        public void teardown() {
        }

        @Override
        public LoadData<Drawable> buildLoadData(Integer model, int width, int height, Options options) {
            return new LoadData<>(new ObjectKey(model), new DataFetcher<Drawable>() {
                @Override
                public void loadData(Priority priority, DataCallback<? super Drawable> callback) {
                    try {
                        callback.onDataReady(context.getResources().getDrawable(model, context.getTheme()));
                    } catch (RuntimeException e) {
                        callback.onLoadFailed(e);
                    }
                }

                @Override
                public void cleanup() {
                }

                @Override
                public void cancel() {
                }

                @Override
                public Class<Drawable> getDataClass() {
                    return Drawable.class;
                }

                @Override
                public DataSource getDataSource() {
                    return DataSource.LOCAL;
                }
            });
        }

        @Override
        public boolean handles(Integer model) {
            return true;
        }
    }
}
