/*
 * Builds the data set for an app-usage pie chart and emits it once through an RxJava emitter.
 * subscribe sums the records' durations to make the center text. Each record whose ratio is at
 * least 0.05 becomes an icon slice with its palette color. Smaller records are folded into one
 * trailing slice with a shared icon, and that slice may absorb the last icon slice. The
 * controller's lastTotal and centerDrawable are written here and read later by other code. If the
 * host activity starts finishing during the loop, the stream completes with no data set.
 */
package app.usage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.github.mikephil.charting.charts.PieChart;
import com.w.appusage.App;
import com.w.appusage.R;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import app.chart.data.PieSlice;
import app.chart.data.PieSliceDataSet;
import compat.ColorCompat;
import collections.CollectionUtils;
import app.usage.chart.BlockManager;
import app.traffic.AppUsageRecord2;
import app.usage2.AppUsageUtils;
import app.usage2.DurationFormatter;
import app.util.AppGlobals;
import app.util.PaletteItem;
import app.wallpaper.WallpaperHelper;
import app.zoom.ChartUtils;

public final class AppSituationPieEmitter implements ObservableOnSubscribe {

    public final PieChart chart;
    public final PieChartController controller;
    public final ArrayList<AppUsageRecord2> entries;
    /**
     * Subtracted from the summed durations to give the shown total; the difference is divided by
     * 1000 before formatting.
     */
    public final long startTime;
    /**
     * May be null when the chart's context is not an Activity, and then the finishing check below
     * is skipped.
     */
    public final Activity activity;

    public AppSituationPieEmitter(PieChart chart, PieChartController controller,
                                  ArrayList<AppUsageRecord2> entries, long startTime, Activity activity) {
        this.chart = chart;
        this.controller = controller;
        this.entries = entries;
        this.startTime = startTime;
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        PieChartController controller2 = controller;
        long totalTme;
        ArrayList<AppUsageRecord2> entries2 = entries;
        // A null list gives a zero total and an empty data set, which is still emitted.
        if (entries2 != null) {
            // Durations are summed as a double and truncated to long afterwards.
            double sum = 0.0;
            for (AppUsageRecord2 item : entries2) {
                sum += (double) item.duration;
            }
            totalTme = (long) sum;
        } else {
            totalTme = 0;
        }
        List<PieSlice> entries3 = new ArrayList<>();
        // Example: records of 3,000,000 and 2,400,000 with startTime 0 give 5,400,000, and 5400 is
        // passed to the formatter.
        long todayTotalTime = totalTme - startTime;
        // Stored before emitting, so the main-thread subscriber can pass it to its onComplete
        // callback.
        controller2.lastTotal = todayTotalTime;
        long convertToSeconds;
        convertToSeconds = todayTotalTime / 1000L;
        String centerText = DurationFormatter.formatDuration(controller.app, convertToSeconds);
        SpannableString spannableString = new SpannableString(centerText);
        // Enlarges the whole center text 1.7 times, and -1 colors it opaque white as an ARGB int.
        spannableString.setSpan(new RelativeSizeSpan(1.7f), 0, spannableString.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(-1), 0, spannableString.length(), 0);
        chart.setCenterText(spannableString);
        List<Integer> colors = new ArrayList<>();
        if (entries2 != null) {
            Context context = chart.getContext();
            boolean vibrated = AppUsageUtils.vibrated;
            // 350dp in pixels, a tenth of it is the icon size
            int margin = (int) (350.0f * context.getResources().getDisplayMetrics().density + 0.5f) / 10;
            App app = App.instance;
            int category = ColorCompat.getColor(WallpaperHelper.getAppInstance(), R.color.grey2);
            ArrayList<AppUsageRecord2> smallEntries = null;
            for (AppUsageRecord2 item : entries2) {
                Activity activity = this.activity;

                // Checked for each record, so a closing activity stops the build early; onComplete
                // without onNext means the subscriber never sets chart data.
                if (activity != null && activity.isFinishing()) {
                    AppUsageUtils.logDebug(controller2, "fragment isDetached");
                    emitter.onComplete();
                    return;
                }
                // Example: a ratio of 0.03 joins smallEntries, while 0.05 gets its own slice.
                if (item.ratio < 0.05) {
                    if (smallEntries == null) {
                        smallEntries = new ArrayList<>();
                    }
                    smallEntries.add(item);
                    continue;
                }
                // Each icon slice takes its app icon scaled to margin by margin, plus the palette
                // color; colors is kept in the same order as entries3, so colors[i] paints slice
                // i.
                PaletteItem bundle = BlockManager.getPaletteItem(item.getPackageName());
                Bitmap icon = bundle.iconBitmap;
                float rate = (float) item.ratio;
                PieSlice data = new PieSlice(rate);
                data.drawable = BlockManager.scaleDrawable(icon, margin, margin);
                data.data = item;
                data.shift = 0f;
                data.label = "";
                entries3.add(data);
                colors.add(bundle.rgb);
            }

            if (smallEntries != null && !smallEntries.isEmpty()) {
                // The shared icon is built once and cached on the controller; if it comes out
                // null, the next load tries again.
                if (controller2.centerDrawable == null) {
                    BitmapDrawable drawable;
                    BlockManager blockManager = AppGlobals.walletConfig;
                    Drawable middleIcon = chart.getContext().getDrawable(R.drawable.icon_middle_app);
                    if (middleIcon != null) {
                        drawable = null;
                        try {
                            // Clamps the source size to maxIconSize; the crop below reads that
                            // many pixels from the bitmap's origin, and the matrix then scales
                            // them to margin by margin.
                            int width = Math.min(middleIcon.getIntrinsicWidth(), AppGlobals.maxIconSize);
                            int height = Math.min(middleIcon.getIntrinsicHeight(), AppGlobals.maxIconSize);
                            Bitmap bitmap = BlockManager.toBitmap(blockManager, middleIcon);
                            if (bitmap != null) {
                                Matrix matrix = new Matrix();
                                float size = margin;
                                // Example: a 210 px wide source with margin 105 gets a scale of
                                // 0.5.
                                matrix.postScale(size / width, size / height);
                                Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                                Resources resources = AppGlobals.appContext.getResources();
                                drawable = new BitmapDrawable(resources, scaled);
                            }
                        } catch (Exception e) {
                            // After a failure the drawable stays null, and the grouped slice is
                            // drawn without an icon.
                            e.printStackTrace();
                        }
                    } else {
                        drawable = null;
                    }
                    controller2.centerDrawable = drawable;
                }
                double sum = 0.0;
                for (AppUsageRecord2 item : smallEntries) {
                    sum += item.ratio;
                }
                float total = (float) sum;
                PieSlice pieSlice = new PieSlice(total);
                pieSlice.drawable = controller2.centerDrawable;
                pieSlice.shift = 0f;
                pieSlice.label = "";

                PieSlice mLastPieSlice;
                // Example: a small-apps total of 0.02 plus a last slice of 0.05 gives 0.07, so the
                // two become one slice of 0.07; a last slice of 0.07 gives 0.09, and they stay
                // apart. With no icon slices the last slice is null and nothing is removed.
                if (total < 0.05) {
                    // merge the last slice into the small-apps slice when both are tiny
                    mLastPieSlice = CollectionUtils.lastOrNull(entries3);
                    float total2 = (mLastPieSlice != null ? mLastPieSlice.value : 0f) + pieSlice.value;
                    if (total2 < 0.08) {
                        pieSlice.value = total2;
                        entries3.remove(mLastPieSlice);
                        // Drops the merged slice's color so that colors stays aligned with
                        // entries3.
                        if (!colors.isEmpty()) {
                            colors.remove(colors.size() - 1);
                        }
                    }
                }
                // The grouped slice always goes last, with the grey2 color.
                entries3.add(pieSlice);
                colors.add(category);
            }
        }
        PieSliceDataSet dataSet = new PieSliceDataSet("Election Results", entries3);
        dataSet.sliceSpace = 0.0f;
        dataSet.selectionShift = 18.0f;
        dataSet.xValuePosition = 1;
        dataSet.yValuePosition = 1;
        // -16777216 is opaque black as an ARGB int.
        dataSet.valueTextColor = -16777216;
        dataSet.valueLineWidth = 1.0f;
        dataSet.valueLinePart1Length = 75.0f;
        dataSet.valueLinePart2Length = 0.3f;
        dataSet.valueLinePart1OffsetPercentage = 0.4f;
        dataSet.usingSliceColorAsValueLineColor = true;
        dataSet.drawValues = true;
        dataSet.drawIcons = false;
        // These dp-converted values replace the sliceSpace and selectionShift set above.
        dataSet.sliceSpace = ChartUtils.convertDpToPixel(3.0f);
        dataSet.offset.x = 0.0f;
        dataSet.offset.y = 36.0f;
        dataSet.selectionShift = ChartUtils.convertDpToPixel(5.0f);
        dataSet.colors = colors;
        // One data set is emitted, then the stream completes.
        emitter.onNext(dataSet);
        emitter.onComplete();
    }

}
