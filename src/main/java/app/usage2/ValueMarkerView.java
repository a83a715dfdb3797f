/*
 * Chart marker for duration values: refreshContent passes the entry's Y value and the view's
 * context to the hour formatter and sets the label, and getOffset places the marker's bottom
 * center on the touched point.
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

/**
 * Marker whose text comes from DurationFormatter.formatHours, which receives the raw float without
 * truncation.
 */
public final class ValueMarkerView extends ChartMarkerView {

    public final TextView label;
    public MutablePointF offset;

    public ValueMarkerView(Context context) {
        super(context);
        View view = this.findViewById(R.id.marker_text);
        // A layout without marker_text fails here in the constructor, not later during refresh.
        KotlinIntrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.label = (TextView) view;
    }

    @Override
    public final void refreshContent(ChartEntry entry, DataSource dataSource) {
        float value = entry.getY();
        Context context = this.getContext();
        KotlinIntrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The context is checked for null first, because formatHours needs it for its resources.
        String text = DurationFormatter.formatHours(context, value);
        this.label.setText(text);
        super.refreshContent(entry, dataSource);
    }

    @Override
    public MutablePointF getOffset() {
        if (this.offset == null) {
            // Cached after the first call; an 80 by 30 marker gets (-40, -30), and a later size
            // change is not reflected.
            this.offset = new MutablePointF(-(getWidth() / 2), -getHeight());
        }

        return this.offset;
    }
}
