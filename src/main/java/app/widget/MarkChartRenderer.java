/*
 * Draws a usage-chart strip into a reused ARGB bitmap. The top row is a chain of rounded bars, one
 * per app, each as wide as that app's share of the usable width. Below each bar-column slot it
 * draws the app icon, the app name truncated to fit, and the formatted duration under it.
 * drawChart sets context, alpha and density, sizes and reuses or recreates the bitmap, then draws
 * every entry. A single shared renderer is exposed through a static SynchronizedLazy.
 * measureTextFit decides where text is cut.
 */
package app.widget;

import app.usage.ui.DispatchTask;

import app.usage.chart.AppLauncherInfoData;

import app.usage2.DurationFormatter;
import app.usage2.AppUsageUtils;

import app.compat.ResourceHolder;

import app.result.SynchronizedLazy;

import app.layout.StaticLayoutBuilder;

import compat.Api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import intrinsics.KotlinIntrinsics;

public final class MarkChartRenderer {
    /**
     * Lazy screen width in pixels, read in drawChart as a Number.
     */
    public final SynchronizedLazy screenWidth;
    public int alpha;
    public float density;
    public Canvas canvas;
    public Paint paint;
    /**
     * Kept between calls so that a draw at the same size erases and redraws this bitmap instead of
     * allocating a new one.
     */
    public Bitmap bitmap;
    public int bitmapHeight;
    public static final SynchronizedLazy lazyDefault;
    public int bitmapWidth;
    public Context context;


    // Returns how many characters of the text fit on the first line of the given width.
    public static final int measureTextFit(String text, TextPaint paint, int width, int defaultLength) {
        try {
            // Null or empty text returns 0. Otherwise the text is laid out once at the given
            // width, and getLineEnd(0) gives the index just past the first line. For example, if
            // only "Calcu" of "Calculator" fits, the result is 5.
            if (text != null && !KotlinIntrinsics.areEqual("", text)) {
                StaticLayout layout;
                // API 23 and above use the StaticLayout builder. Older versions use the
                // constructor with spacing multiplier 1, extra spacing 0 and no font padding.
                if (Build.VERSION.SDK_INT >= 23) {
                    StaticLayout.Builder staticLayoutBuilder = StaticLayoutBuilder.obtain(text, text.length(), paint, width);
                    staticLayoutBuilder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                    layout = Api.applyIncludePad(Api.applyLineSpacing(staticLayoutBuilder)).build();
                } else {
                    layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                }
                KotlinIntrinsics.checkNotNull(layout);
                return layout.getLineEnd(0);
            }
            return 0;
        } catch (Exception e) {
            // Any layout failure is logged and replaced by the caller's fallback length rather
            // than propagated.
            e.printStackTrace();
            return defaultLength;
        }
    }

    static {
        lazyDefault = new SynchronizedLazy(LimitationServiceHelper.INSTANCE);
    }

    public MarkChartRenderer() {
        this.canvas = new Canvas();
        this.alpha = 255;
        this.density = 1.0f;
        this.screenWidth = com.bumptech.glide.d_2.t(new DispatchTask(3, this));
    }

    public final Bitmap drawChart(Context context, int color, int alpha, AppChartWidgetItemV2 data) {
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        KotlinIntrinsics.checkNotNullParameter(data, "appChartWidgetItem");
        this.context = context;
        this.alpha = alpha;
        // Density is read from the "screen_dptopx_size" preference, an int widened to float.
        this.density = ResourceHolder.getInstance().getPrefInt("screen_dptopx_size", com.bumptech.glide.c_2.p(5));
        // A stored 0 would make bitmapHeight 0, and Bitmap.createBitmap rejects a zero size, so 1
        // is used instead.
        if (this.density == 0.0f) {
            this.density = 1.0f;
        }

        // The strip height is 12 * density; density 3 gives 36 px.
        bitmapHeight = (int) ((float) 12 * density);
        // Divides before multiplying, so the width is truncated to a multiple of 9: 1080 and 1085
        // both give 108 * 9 = 972.
        bitmapWidth = ((Number) screenWidth.getValue()).intValue() / 10 * 9;

        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        paint = new Paint(1);
        paint.setDither(true);
        if (paint == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
            throw null;
        }
        paint.setStyle(Paint.Style.STROKE);
        if (paint == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
            throw null;
        }
        paint.setColor(-1);
        if (paint == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
            throw null;
        }
        paint.setFilterBitmap(false);

        Bitmap bitmap = this.bitmap;
        // Only a missing bitmap or a size change allocates a new one, recycling the old bitmap
        // first. Otherwise the existing pixels are cleared to transparent.
        if (bitmap == null || bitmap.getWidth() != bitmapWidth || this.bitmap.getHeight() != bitmapHeight) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            Bitmap b = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            KotlinIntrinsics.checkNotNullExpressionValue(b, "createBitmap(...)");
            this.bitmap = b;
        } else {
            bitmap.eraseColor(0);
        }


        // A fresh Canvas is made on every call because this.bitmap may have just been replaced.
        canvas = new Canvas(this.bitmap);

        // Text size is 11 * density / 5 and bar height is 18 * density / 5; density 5 gives 11 and
        // 18.
        float textSize = (11.0f * this.density) / 5.0f;
        float barHeight = (18.0f * this.density) / 5.0f;
        // Width left for bars after one density-wide gap per entry plus three more. For example,
        // 972 − 3 * (4 + 3) = 951 for density 3 and four apps. If the scales sum to 1, the bars
        // fill exactly this width.
        float tempWidth = (bitmapWidth - (this.density * (float)(data.appDataList.size() + 3))) * 1.0f;
        AppUsageUtils.logDebug(this, "tempWidth " + tempWidth + " ");
        // Label column width: the remaining width split into four slots. Column i starts at i *
        // leftMargin, so labels past the fourth entry start at or beyond the right side. For
        // example, (972 − 10.8) / 4 ≈ 240.3.
        float leftMargin = ((float) bitmapWidth - barHeight) / 4.0f;

        float leftPosition = this.density;

        int count = 0;
        AppUsageUtils.logDebug(this, "mark chart draw");
        for (Object o1 : data.appDataList) {
            int index = count + 1;
            // Catches the index counter wrapping negative after int overflow.
            if (count < 0) {
                KotlinIntrinsics.throwIndexOverflow();
                throw null;
            }
            AppLauncherInfoData appData = (AppLauncherInfoData) o1;
            float leftMarginPosition = (float)count * leftMargin;

            // Bars are chained: each starts where the previous one ended plus density, set on the
            // following lines, and spans scale * tempWidth.
            float rightPosition = leftPosition + (appData.scale) * tempWidth;
            float topPosition = this.density;
            float bottomPosition = barHeight;
            RectF barRect = new RectF(leftPosition, topPosition, rightPosition, bottomPosition);
            AppUsageUtils.logDebug(this, "currLeft " + leftPosition + "  timeRectFWidth " + rightPosition + "  宽度 " + (rightPosition - leftPosition));
            paint.setStyle(Paint.Style.FILL);
            Paint paint2 = this.paint;
            Integer color2 = appData.color;
            // The entry's own color wins; the caller's color is the fallback.
            paint2.setColor(color2 != null ? color2.intValue() : color);
            // Alpha is applied after setColor because setColor also replaces the alpha channel.
            paint.setAlpha(this.alpha);

            Canvas canvas = this.canvas;
            float r = this.density;
            canvas.drawRoundRect(barRect, r, r, this.paint);  // 用于绘制一个矩形条形图

            leftPosition = rightPosition + this.density;
            float leftOffset = leftMarginPosition + this.density;
            float topOffset = this.density + barHeight;
            int height = (int) barHeight;
            // The icon is a square of side (int) barHeight, just below the bars and density in
            // from its column's left edge.
            RectF rect = new RectF(leftOffset, topOffset, leftOffset + height, height + topOffset);
            Bitmap iconBitmap = appData.icon;
            if (iconBitmap != null && !iconBitmap.isRecycled()) {
                boolean isFilterBitmap = paint.isFilterBitmap();
                // Filtering is switched on only for the scaled icon draw, then restored to its
                // earlier state.
                paint.setFilterBitmap(true);
                canvas.drawBitmap(iconBitmap, null, rect, this.paint);
                paint.setFilterBitmap(isFilterBitmap);
            }

            // Text always uses the caller's color, not the per-app bar color.
            paint.setColor(color);
            paint.setAlpha(this.alpha);
            paint.setTextSize(textSize);
            TextPaint textPaint = new TextPaint(paint);
            float padding = this.density;
            String name = appData.appName;
            // The name gets its column width minus the icon and three density of padding, with 3
            // as the fallback. A cut keeps at least one character and appends "..": a fit of 6
            // turns "Calculator" into "Calcul..".
            int nameLength = measureTextFit(name, textPaint, (int) (leftMargin - barHeight - (padding * (float)3)), 3);
            if (name.length() > nameLength) {
                int end = nameLength == 0 ? 1 : nameLength;
                String subName = name.substring(0, end);
                KotlinIntrinsics.checkNotNullExpressionValue(subName, "this as java.lang.String…ing(startIndex, endIndex)");
                name = subName.concat("..");
            }
            // The name baseline is at twice the bar height, starting two density to the right of
            // the icon.
            this.canvas.drawText(name, leftMarginPosition + barHeight + this.density + this.density, barHeight + barHeight, this.paint);

            paint.setTextSize(textSize);
            Context ctx = this.context;
            if (ctx == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            String timeInfo = DurationFormatter.formatDuration(ctx, appData.times);
            TextPaint textPaint2 = new TextPaint(paint);
            // The duration may use the whole column minus padding, since nothing sits left of it,
            // with 5 as the fallback; it is cut the same way as the name.
            int timeLength = measureTextFit(timeInfo, textPaint2, (int) (leftMargin - (this.density * (float)3)), 5);
            if (timeInfo.length() > timeLength) {
                int end = (timeLength == 0 ? 1 : timeLength);
                String t = timeInfo.substring(0, end);
                KotlinIntrinsics.checkNotNullExpressionValue(t, "this as java.lang.String…ing(startIndex, endIndex)");
                timeInfo = t.concat("..");
            }
            // Drawn 3 * density below the name baseline.
            this.canvas.drawText(timeInfo, leftMarginPosition + barHeight + this.density + this.density, barHeight + barHeight + (this.density * (float)3), this.paint);
            count = index;
        }

        // The returned bitmap stays owned by this renderer. The next drawChart call erases it or,
        // on a size change, recycles it.
        Bitmap result = this.bitmap;
        if (result != null) {
            return result;
        }
        KotlinIntrinsics.throwUninitializedPropertyAccessException("bitmap");
        throw null;
    }

    /** The shared renderer under the name the widget providers read (the same lazy as {@link #lazyDefault}). */
    public static final SynchronizedLazy instance = lazyDefault;
}
