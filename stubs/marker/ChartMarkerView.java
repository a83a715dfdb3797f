package marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zoom.MutablePointF;
import chart.ChartView;
import chart.data.ChartEntry;
import chart.highlight.DataSource;

/**
 * Stand-in for the chart library's marker (MPAndroidChart's MarkerView): a small view drawn over
 * a chart at the selected value. It holds one text view, with the id under which its subclasses
 * look the text view up; they fill it in refreshContent and say where the marker sits relative to
 * the value in getOffset.
 */
public class ChartMarkerView extends RelativeLayout {
    /** The id the app's marker subclasses look their label up by. */
    public static final int LABEL_ID = 2131297147;

    private ChartView chartView;
    private final MutablePointF noOffset = new MutablePointF(0.0F, 0.0F);

    public ChartMarkerView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setId(LABEL_ID);
        label.setTextColor(0xFFFFFFFF);
        label.setTextSize(12.0F);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC333333);
        background.setCornerRadius(pad);
        label.setBackground(background);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChartView(ChartView chart) {
        this.chartView = chart;
    }

    /** Where the marker's top left corner sits relative to the value's point, in pixels. */
    public MutablePointF getOffset() {
        return noOffset;
    }

    /** Called with the selected value before drawing; subclasses fill their text here. */
    public void refreshContent(ChartEntry entry, DataSource highlight) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker at the given point of the chart, kept inside the chart's bounds. */
    public void draw(Canvas canvas, float posX, float posY) {
        MutablePointF offset = getOffset();
        float x = posX + offset.x;
        float y = posY + offset.y;
        if (chartView != null) {
            x = Math.max(0.0F, Math.min(x, chartView.getWidth() - getWidth()));
            y = Math.max(0.0F, Math.min(y, chartView.getHeight() - getHeight()));
        }
        int saved = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
