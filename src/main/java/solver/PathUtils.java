package solver;

/**
 * String helpers under a made-up name.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** A builder that starts with text. */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
