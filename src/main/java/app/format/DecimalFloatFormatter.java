/*
 * Formats floats with DecimalFormat, using comma thousands grouping and a fixed number of decimal
 * places set by the constructor or setDecimals.
 */
package app.format;

import java.text.DecimalFormat;

public final class DecimalFloatFormatter extends FloatFormatter {
    public DecimalFormat format;

    public DecimalFloatFormatter(int numberOfNumbers) {

        setDecimals(numberOfNumbers);
    }

    public final void setDecimals(int numberOfNumbers) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < numberOfNumbers; i++) {
            if (i == 0) {
                buffer.append(".");
            }
            buffer.append("0");
        }

        // For 2 the pattern becomes "###,###,###,##0.00"; a count of 0 or less adds no decimal
        // point, so only whole numbers are shown.
        format = new DecimalFormat("###,###,###,##0" + buffer.toString());
    }

    @Override
    public final String formatNumber(float value) {
        return format.format(value);
    }
}
