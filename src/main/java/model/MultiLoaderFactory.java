package model;

/**
 * Stand-in for Glide's MultiModelLoaderFactory under a made-up name: builds the loader registered
 * for a model class and a data class.
 */
public interface MultiLoaderFactory {
    ModelLoader build(Class<?> modelClass, Class<?> dataClass);
}
