/*
 * Turns chart numbers into display strings, with the branch chosen by kind: counts, minutes or
 * hours with a localized unit, labels looked up from a list, or percentages. formatValue goes
 * through formatLabel to formatNumber, so one switch serves both paths. Only kind 8 can return a
 * number without the percent sign, when its pie chart is absent or its P flag is false. Kinds 0 to
 * 7 need the Context constructor, while kind 8 needs the DecimalFormat set by the no-argument or
 * PieChart constructor.
 */
package app.ui.list;

import com.w.appusage.R;

import android.content.Context;

import app.format.FloatFormatter;
import text.StringFormatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class ChartValueFormatter extends FloatFormatter {
    // a DecimalFormat for kind 8, otherwise the Context used for unit strings
    public final Object formatter;
    public Object source;
    // selects the label format; 8 formats percentages
    public int kind;

    /**
     * Percentage mode: one decimal with digit grouping, so 1234.56 becomes "1,234.6".
     */
    public ChartValueFormatter() {
        kind = 8;
        formatter = new DecimalFormat("###,###,##0.0");
    }

    /**
     * For kinds 0 to 7: the list is the label source for kinds 3 and 4, and the context supplies
     * the unit strings.
     */
    public ChartValueFormatter(int kind, final Context context, final ArrayList list) {
        super();
        this.kind = kind;
        this.source = list;
        this.formatter = context;
    }

    /**
     * Percentage formatter tied to a pie chart whose P flag formatValue checks.
     */
    public ChartValueFormatter(PieChart pieChart) {
        this();
        this.source = pieChart;
    }

    @Override
    public final String formatNumber(float f) {
        switch (this.kind) {

            // Kinds 0 to 2 truncate toward zero, so 3.9 shows as 3 with the times unit.
            case 0:
                return StringFormatter.formatWithUnit((int) f, ((Context) this.formatter).getString(R.string.times_unit));
            case 1:
                return StringFormatter.formatWithUnit((int) f, ((Context) this.formatter).getString(R.string.times_unit));
            case 2:
                return StringFormatter.formatWithUnit((int) f, ((Context) this.formatter).getString(R.string.times_unit));
            case 3:
                // Kind 3 reads the label at the truncated index; an index outside the list, or any
                // other failure, yields "-".
                List list = (List) this.source;
                String str = "-";
                try {
                    return (String) list.get((int) f);
                } catch (Exception e) {
                    return str;
                }

            case 4:
                List list2 = (List) this.source;
                // The list holds numeric strings; the parsed hour is wrapped into 0 to 23, so "25"
                // gives 1.
                return StringFormatter.formatWithUnit(Integer.parseInt((String) list2.get((int) f)) % 24, ((Context) this.formatter).getString(R.string.hour_of_day));
            case 5:
                // Rounds to the nearest hour and wraps only values above 24, so 24.4 stays 24
                // while 25.6 becomes 2.
                int round = Math.round(f);
                if (round > 24) {
                    round %= 24;
                }
                return StringFormatter.formatWithUnit(round, ((Context) this.formatter).getString(R.string.hour_of_day));
            case 6:
                return StringFormatter.formatWithUnit((int) f, ((Context) this.formatter).getString(R.string.minutes_unit));
            case 7:
                // Truncates to whole seconds, then rounds up to hours: 3601.5 gives 3601, and
                // ceil(3601 / 3600.0) is 2.
                return StringFormatter.formatWithUnit((int) Math.ceil(((double) ((int) f)) / 3600), ((Context) this.formatter).getString(R.string.hour_of_day));
            default:
                // Kind 8 and any unknown kind land here: 12.345 gives "12.3 %".
                return ((DecimalFormat) this.formatter).format((double) f) + " %";

        }
    }

    @Override
    public final String formatValue(float f) {
        switch (this.kind) {
            case 8:
                PieChart piechart = (PieChart) source;
                // Without a chart, or with P false, the number is shown without the percent sign.
                if (piechart == null || !piechart.P) {
                    return ((DecimalFormat) formatter).format((double) f);
                }
                return formatLabel(f);
            default:
                return formatLabel(f);
        }
    }

    /** The label of the value for this kind (what formatValue falls back to). */
    public final String formatLabel(float f) {
        return formatNumber(f);
    }
}
