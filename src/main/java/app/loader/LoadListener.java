/*
 * Single-method callback, so a lambda fits; the resource and model arrive as Object, and callers
 * cast them to the types they loaded.
 */
package app.loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

/**
 * Told when an image request has finished loading (the shape of the image library's request
 * listener, with the loaded resource, the model it came from, its target and its data source).
 */
public interface LoadListener {

    void onResourceReady(Object resource, Object model, Target target, DataSource dataSource);
}
