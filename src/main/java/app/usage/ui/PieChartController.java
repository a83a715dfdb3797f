/*
 * Sets up a pie chart's fixed look and loads its data through an RxJava pipeline. loadChart
 * disposes any earlier load and builds the data set on the single-thread scheduler via
 * AppSituationPieEmitter. PieChartDataSetter then applies that set on the main thread. The emitter
 * writes lastTotal and centerDrawable on the background thread, and the setter reads lastTotal
 * afterwards.
 */
package app.usage.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.w.appusage.App;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import app.traffic.AppUsageRecord2;
import app.wallpaper.WallpaperHelper;
import kotlin.jvm.functions.Function1;

public final class PieChartController {

    public final App app;
    /**
     * Cached icon for the grouped small-apps slice, built by the first load that needs it.
     */
    public BitmapDrawable centerDrawable;

    public Disposable subscription;
    public long lastTotal;


    public PieChartController() {
        App instance = App.instance;
        this.app = WallpaperHelper.getAppInstance();

    }

    /**
     * Hole radius 90 with percent values leaves a thin ring; hole color 0 is fully transparent,
     * and circle color -1 is white drawn at alpha 110.
     */
    public static void configureChart(PieChart pieChart) {

        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraLeftOffset(0.0f);
        pieChart.setExtraTopOffset(35.0f);
        pieChart.setExtraRightOffset(0.0f);
        pieChart.setExtraBottomOffset(35.0f);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(0);
        pieChart.setTransparentCircleColor(-1);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(90.0f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(-90.0f);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setDrawSlicesUnderHole(false);
        pieChart.setDrawRoundedSlices(true);
        pieChart.getLegend().setEnabled(false);
        pieChart.animateY(800, Easing.EaseInOutQuad);
    }

    public final void loadChart(
            PieChart chart,
            ArrayList<AppUsageRecord2> entries,
            long startTime,
            Function1 onComplete
    ) {
        // Disposing first means only the newest load can set the chart, and a slower earlier build
        // is dropped.
        Disposable re = subscription;
        if (re != null) {
            re.dispose();
        }
        // The activity stays null for a non-Activity context, which turns off the finishing checks
        // downstream.
        Activity activity = null;
        Context context = chart.getContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        Observable source = Observable.create(new AppSituationPieEmitter(chart, this, entries, startTime, activity));
        // Schedulers.single runs builds one at a time on one shared thread.
        Observable observable = source.subscribeOn(Schedulers.single());
        Scheduler scheduler = AndroidSchedulers.mainThread();

        Observable observable2 = observable.observeOn(scheduler);

        subscription = observable2.subscribe(new FunctionObserver(new PieChartDataSetter(activity, this, onComplete, chart), 18));
    }

}
