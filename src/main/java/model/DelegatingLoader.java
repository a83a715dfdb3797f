package model;

/**
 * A model loader that hands its work on to another loader (Glide's wrapping URL loaders, under a
 * made-up name); kind says which wrapping it is.
 */
public final class DelegatingLoader implements ModelLoader {

    public DelegatingLoader(ModelLoader delegate, int kind) {
    }
}
