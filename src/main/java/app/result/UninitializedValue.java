/*
 * A singleton sentinel compared by identity; the private constructor keeps INSTANCE the only one.
 */
package app.result;

/** Marker held by a SynchronizedLazy until its value has been computed. */
public final class UninitializedValue {

    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}
