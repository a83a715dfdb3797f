package app.compat;

/**
 * Attribute set for obtainStyledAttributes; its one entry is read at index 0.
 */
public abstract class StyleableIds {
    public static final int[] attrs = new int[]{2130968994};
}
