/*
 * Holds one integer constant, set to zero in a static initializer.
 */
package app.usage.ui;

public abstract class Constants {

    public static final int VALUE;

    static {
        VALUE = 0;
    }

}
