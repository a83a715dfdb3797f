package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import chart.data.ChartDataSet;
import chart.data.ChartEntry;

/**
 * Stand-in for the chart library's bubble chart (MPAndroidChart's BubbleChart): a dot at each
 * entry's x and y, in its data set's colour.
 */
public class BubbleChart extends AxisChart {
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleChart(Context context) {
        super(context);
    }

    public BubbleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] point = new float[2];
        float unit = density;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ChartDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                ChartEntry entry = set.getEntryForIndex(i);
                point[0] = entry.getX();
                point[1] = entry.getY() * animator.phaseY;
                getTransformer(set.axisDependency).mapPoints(point);
                bubblePaint.setColor(set.getColor(i));
                // The bubble radius here is a fixed size in dp, unlike MPAndroidChart, which
                // scales each bubble's size against the largest size and the chart's area.
                float size = entry instanceof M2.i_2 ? ((M2.i_2) entry).e : 4.0F;
                canvas.drawCircle(point[0], point[1], size * unit, bubblePaint);
            }
        }
    }
}
