package app.pic;

/**
 * Marks the adapter of the picture grid (the settings screen for header pictures) as the one the
 * grid's drag helper works on.
 */
public interface PicGridCallback {
}
