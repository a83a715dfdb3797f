package model;

/**
 * Stand-in for Glide's ModelLoader under a made-up name: a loader of one kind of model (here a URL)
 * into data.
 */
public interface ModelLoader {
}
