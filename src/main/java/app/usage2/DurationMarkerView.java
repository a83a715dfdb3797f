/*
 * Chart marker that shows a highlighted entry's Y value as a whole count with a localized times
 * unit, positioned with its bottom center on the touched point.
 */
package app.usage2;

import com.w.appusage.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import chart.highlight.DataSource;
import app.zoom.MutablePointF;
import chart.data.ChartEntry;
import marker.ChartMarkerView;
import intrinsics.KotlinIntrinsics;
import text.StringFormatter;

public final class DurationMarkerView extends ChartMarkerView {

    public final TextView label;
    public MutablePointF offset;

    public DurationMarkerView(Context context) {
        super(context);
        View view = this.findViewById(R.id.marker_text);
        KotlinIntrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.label = (TextView) view;
    }

    @Override
    public final void refreshContent(ChartEntry entry, DataSource dataSource) {
        // Y is truncated, so 3.7 shows as 3; the label is updated before the superclass refresh
        // runs.
        String text = StringFormatter.format((int) entry.getY(), this.getContext().getString(R.string.times_unit));
        this.label.setText(text);
        super.refreshContent(entry, dataSource);
    }

    @Override
    public MutablePointF getOffset() {
        if (this.offset == null) {
            // Computed on the first call only: minus half the width and minus the full height, so
            // a 100 by 40 marker gets (-50, -40); a later size change is not reflected.
            this.offset = new MutablePointF(-(getWidth() / 2), -getHeight());
        }

        return this.offset;
    }
}
