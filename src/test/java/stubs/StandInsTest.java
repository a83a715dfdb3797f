package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.chart.data.PieChartData;
import app.chart.data.PieSlice;
import app.chart.data.PieSliceDataSet;
import app.zoom.DoublePoint;
import chart.data.ChartEntry;
import chart.highlight.DataSource;
import chart.listener.ChartValueListener;
import gdt.GdtLoadCallback;
import gdt.GdtStartCallback;

/** The chart and ad stand-ins in stubs/ keep the data they are given and report as the app expects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void layout(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    @Test
    public void pieChartKeepsSlicesAndSelectsByTap() {
        PieChart chart = new PieChart(context);
        List<PieSlice> slices = new ArrayList<>();
        PieSlice a = new PieSlice(0.75F);
        a.label = "a";
        PieSlice b = new PieSlice(0.25F);
        b.label = "b";
        slices.add(a);
        slices.add(b);
        PieSliceDataSet set = new PieSliceDataSet("set", slices);
        List<Integer> colors = new ArrayList<>();
        colors.add(0xFFFF0000);
        colors.add(0xFF00FF00);
        set.colors = colors;
        chart.setUsePercentValues(true);
        chart.setRotationAngle(-90F);
        chart.setData(new PieChartData(set));
        chart.setCenterText("1h");
        assertEquals(1, chart.getData().getDataSetCount());
        assertEquals(2, chart.getData().getEntryCount());
        assertEquals(0.25F, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0F);
        assertEquals("b", ((PieSlice) chart.getData().getDataSetByIndex(0).getEntryForIndex(1)).label);
        assertTrue(chart.P);
        assertEquals("1h", chart.getCenterText().toString());

        layout(chart, 400, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        final ChartEntry[] selected = new ChartEntry[1];
        chart.setOnChartValueSelectedListener(new ChartValueListener() {
            @Override
            public void onValueSelected(ChartEntry entry, DataSource highlight) {
                selected[0] = entry;
            }

            @Override
            public void onNothingSelected() {
                selected[0] = null;
            }
        });
        // Starting at the top and going clockwise, the first slice covers three quarters: the
        // right-hand side belongs to it, the upper left quarter to the second.
        tap(chart, 300, 200);
        assertSame(a, selected[0]);
        tap(chart, 150, 150);
        assertSame(b, selected[0]);
        chart.highlightValues(null);
        assertNull(chart.getHighlighted());
        chart.animateY(800, Easing.EaseInOutQuad);
    }

    private static void tap(View view, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void barChartKeepsBarsAndFindsTheTappedOne() {
        BarChart chart = new BarChart(context);
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            values.add(new BarEntry(i, i + 1));
        }
        BarDataSet set = new BarDataSet(values);
        set.l(0xFF0000FF);
        ArrayList<BarDataSet> sets = new ArrayList<>();
        sets.add(set);
        BarData data = new BarData(sets);
        data.j = 0.9F;
        chart.setData(data);
        chart.setFitBars(true);
        chart.getAxisLeft().h(0F);
        chart.getAxisLeft().addLimitLine(new LimitLine(4F, "avg"));
        chart.getXAxis().h(-0.5F);
        chart.getXAxis().g(6.5F);
        chart.getAxisRight().setEnabled(false);
        chart.i();
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(1, chart.getData().c());
        assertSame(set, chart.getData().b(0));
        assertEquals(1, chart.getAxisLeft().v.size());

        layout(chart, 700, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888)));
        DataSource h = chart.getHighlightByTouchPoint(chart.getViewPortHandler().contentRect.right - 5F, 200F);
        assertNotNull(h);
        assertEquals(6F, h.x, 0F);
        assertEquals(7F, h.y, 0F);
    }

    @Test
    public void objectPoolHandsOutAndTakesBackPoints() {
        DoublePoint p = (DoublePoint) DoublePoint.pool.get();
        DoublePoint.recycle(p);
        assertSame(p, DoublePoint.pool.get());
    }

    @Test
    public void gdtSplashReportsNoAd() {
        final AdError[] error = new AdError[1];
        SplashADListener listener = new SplashADListener() {
            public void onADClicked() { }
            public void onADDismissed() { }
            public void onADExposure() { }
            public void onADLoaded(long t) { }
            public void onADPresent() { }
            public void onADTick(long t) { }
            public void onNoAD(AdError e) {
                error[0] = e;
            }
        };
        GDTAdSdk.initWithoutStart(context, "id");
        GDTAdSdk.start(new GdtStartCallback(new GdtLoadCallback(null, null, listener)));
        assertNotNull(error[0]);
        assertTrue(!error[0].getErrorMsg().contains("102006"));
    }
}
