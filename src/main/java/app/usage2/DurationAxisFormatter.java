/*
 * Formats chart axis values as whole minutes followed by a localized minutes unit; the float is
 * truncated to int, so 12.9 prints as 12.
 */
package app.usage2;

import com.w.appusage.R;

import android.content.Context;

import app.format.FloatFormatter;
import text.StringFormatter;

public final class DurationAxisFormatter extends FloatFormatter {

    public final int kind;
    public final Context context;

    public DurationAxisFormatter(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final String formatValue(float value) {
        int kind = this.kind;
        Context context = this.context;
        // Both branches build the same text, so every kind value formats identically.
        switch (kind) {
            case 0:
                return StringFormatter.format((int) value, context.getString(R.string.minutes_unit));
            default:
                return StringFormatter.format((int) value, context.getString(R.string.minutes_unit));
        }
    }

    /** The same text as formatValue. */
    @Override
    public final String formatNumber(float value) {
        return formatValue(value);
    }
}
