/*
 * A mutable box whose value field several lambdas can share and reassign; getPopup and setPopup
 * read and write that same field.
 */
package S4;

/**
 * Stand-in for kotlin.jvm.internal.Ref.ObjectRef (a mutable reference captured by a lambda) under
 * a made-up name: {@link #value} holds the dialog, socket or popup menu that the lambdas share.
 * Kotlin callers reach it as {@code popup} too.
 */
public class DialogHolder implements java.io.Serializable {
    public Object value;

    public Object getPopup() {
        return value;
    }

    public void setPopup(Object popup) {
        value = popup;
    }

    @Override
    public String toString() {
        // Gives the text "null" while nothing is held.
        return String.valueOf(value);
    }
}
