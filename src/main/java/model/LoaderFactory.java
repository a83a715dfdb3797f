package model;

/**
 * Stand-in for Glide's ModelLoaderFactory under a made-up name: builds a loader, using the loaders
 * the multi-factory holds.
 */
public interface LoaderFactory {
    ModelLoader build(MultiLoaderFactory factory);
}
