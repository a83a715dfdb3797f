package rating;

/** Listener of the text rating bar: the rating chosen (1 and up). */
public interface RatingChangeListener {

    /** Called with the new rating; the listener in the first commit brings no body of its own. */
    default void onRating(int rating) {
    }
}
