/*
 * Exposes a shared INSTANCE whose text form is kotlin.Unit.
 */
package app.result;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    public final String toString() {
        return "kotlin.Unit";
    }
}
