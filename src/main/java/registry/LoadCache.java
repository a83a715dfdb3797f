/*
 * Caches Glide load paths keyed by the triple of data, resource and transcode classes. putLoadPath
 * holds the cache object's monitor while writing, so other code touching the map should lock the
 * same object. A null path is stored as EMPTY_LOAD_PATH, so a cached absence of a path is still a
 * non-null value in the map.
 */
package registry;

import transcode.IdentityTranscoder;

import keys.ClassTripleKey;

import collection.SimpleMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.LoadPath;
import engine.TranscodePath;

public final class LoadCache {

    /**
     * Uses Object for every class and holds a single transcode path with no decoders and an
     * identity transcoder, so it matches no concrete types.
     */
    public static final LoadPath EMPTY_LOAD_PATH =
            new LoadPath(Object.class, Object.class, Object.class,
                    Collections.singletonList(
                            new TranscodePath(Object.class, Object.class, Object.class,
                                    Collections.emptyList(), new IdentityTranscoder(), null)),
                    null);

    public final SimpleMap cache = new SimpleMap();

    public final AtomicReference ownerRef = new AtomicReference();

    public final void putLoadPath(Class dataClass, Class resourceClass,
                     Class transcodeClass, LoadPath loadPath) {
        synchronized (cache) {
            // a missing path is stored as the empty placeholder path
            cache.put(
                    new ClassTripleKey(dataClass, resourceClass, transcodeClass),
                    loadPath == null ? EMPTY_LOAD_PATH : loadPath);
        }
    }

}
