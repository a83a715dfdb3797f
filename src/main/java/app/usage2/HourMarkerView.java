/*
 * Chart marker for hourly bars: the entry's X index picks an hour label from the list passed in,
 * and the label text joins that hour of day with the Y value in minutes.
 */
package app.usage2;

import com.w.appusage.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import chart.highlight.DataSource;
import app.zoom.MutablePointF;
import chart.data.ChartEntry;
import app.text.TextJoiner;
import marker.ChartMarkerView;
import intrinsics.KotlinIntrinsics;
import text.StringFormatter;

public final class HourMarkerView extends ChartMarkerView {

    public final TextView label;
    /**
     * Hour labels as numeric strings indexed by entry X; each must parse as an integer or the
     * refresh throws.
     */
    public final List xAxisValues;
    public MutablePointF offset;

    public HourMarkerView(Context context, ArrayList xAxisValues) {
        super(context);
        this.xAxisValues = (List) xAxisValues;
        View view = this.findViewById(R.id.marker_text);
        KotlinIntrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.label = (TextView) view;
    }

    @Override
    public final void refreshContent(ChartEntry entry, DataSource dataSource) {
        float value = entry.getY();
        int index = (int) entry.getX();
        // X is truncated to an index that must lie within the list; the hour is taken mod 24, so
        // "25" shows as hour 1. A value of 0.4 uses the less-than-one text built with the minutes
        // unit, while exactly 0 and 2.8 print as 0 and 2 minutes.
        Object hour = this.xAxisValues.get(index);
        // values below one unit are shown as "less than 1"
        String text = Integer.parseInt((String) hour) % 24 + this.getContext().getString(R.string.hour_of_day) + "\u00b7" + (value < (float) 1 && value != 0.0F ? TextJoiner.replace(this.getContext().getString(R.string.less_than_one), "1", this.getContext().getString(R.string.minutes_unit)) : StringFormatter.format((int) value, this.getContext().getString(R.string.minutes_unit)));
        this.label.setText(text);
        super.refreshContent(entry, dataSource);
    }

    @Override
    public MutablePointF getOffset() {
        if (this.offset == null) {
            // Cached after the first call; an 80 by 30 marker gets (-40, -30).
            this.offset = new MutablePointF(-(getWidth() / 2), -getHeight());
        }

        return this.offset;
    }

    /**
     * Returns the same list instance given to the constructor.
     */
    public final List<String> getXAxisValue() {
        return this.xAxisValues;
    }
}
