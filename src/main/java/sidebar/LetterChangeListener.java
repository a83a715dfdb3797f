/*
 * Every method has a default, so an implementation overrides only what it needs. The default
 * onLetterChanged drops the letter and passes the index to scrollToPosition.
 */
package sidebar;

/**
 * Listener of the letter side bar: the touched entry (its text and index) and whether the bar is
 * being touched. An implementation may take the index only, through {@link #scrollToPosition}.
 */
public interface LetterChangeListener {

    default void onLetterChanged(String letter, int index) {
        scrollToPosition(index);
    }

    /** Shows the list row of the touched entry. */
    default void scrollToPosition(int position) {
    }

    default void isTouch(boolean touching) {
    }
}
