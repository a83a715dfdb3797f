/*
 * Base for float formatting: formatValue forwards directly to the subclass's formatNumber.
 */
package app.format;

public abstract class FloatFormatter {

    public FloatFormatter() {
    }

    public String formatValue(float value) {
        return formatNumber(value);
    }

    public abstract String formatNumber(float value);
}
