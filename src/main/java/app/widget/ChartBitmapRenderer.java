/*
 * Draws an app-usage chart into a reused ARGB bitmap: one horizontal row of rounded bar segments,
 * one per item, sized by each item's scale, and under it a legend row per item with icon,
 * shortened name, right-aligned duration and a color mark. draw first fixes the shared fields
 * (density, alpha, context, a fresh Paint, the bitmap and its Canvas), then walks the item list
 * once, drawing every bar segment and the legend rows through that one Paint. fitTextLength
 * measures how many characters fit on one line, and draw uses that count to shorten names and
 * durations. All drawing state lives in instance fields, so each draw call overwrites what the
 * previous call left.
 */
package app.widget;

import app.result.SynchronizedLazy;

import compat.Api;

import app.usage.ui.DispatchTask;

import app.usage.chart.AppLauncherInfoData;

import app.usage2.AppUsageUtils;
import app.usage2.DurationFormatter;

import app.compat.ResourceHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.layout.StaticLayoutBuilder;

import intrinsics.KotlinIntrinsics;

import java.util.Iterator;
import java.util.List;

public final class ChartBitmapRenderer {
    /**
     * Lazy holder built from RendererFactory.chartFactory, whose invoke returns a new
     * ChartBitmapRenderer.
     */
    public static final SynchronizedLazy DEFAULT_LAZY;
    /**
     * Kept between draw calls: reused and erased when its size still matches, otherwise recycled
     * and replaced.
     */
    public Bitmap bitmap;

    /**
     * Recomputed on every draw as 23 density units, e.g. 69 pixels at density 3.
     */
    public int bitmapHeight;
    public int bitmapWidth;
    /**
     * Scale factor for every size and offset in draw; stays 1.0 until draw reads the preference,
     * and a stored zero is turned back into 1.
     */
    public float density = 1.0f;
    public Paint paint;

    /**
     * Lazily computed value that draw reads as the screen width to size the bitmap.
     */
    public final SynchronizedLazy screenWidth$delegate = com.bumptech.glide.d_2.t(new DispatchTask(2, this));

    public Canvas canvas = new Canvas();
    public Context context;
    /**
     * Applied after every setColor in draw, because setColor replaces the paint's alpha with the
     * color's own alpha.
     */
    public int alpha = 255;

    static {
        RendererFactory lazyFactory = RendererFactory.chartFactory;
        DEFAULT_LAZY = new SynchronizedLazy(lazyFactory);
    }

    // Number of characters of the text that fit on one line of the given width; the fallback on failure.
    public static int fitTextLength(String str, TextPaint textPaint, int i, int i2) {
        try {
            // A null or empty string returns 0 without building a layout; draw then raises that
            // count to 1 when the text is longer.
            if (str != null && !KotlinIntrinsics.areEqual("", str)) {
                StaticLayout build;
                StaticLayout staticLayout;
                // From API 23 the layout comes from the builder; older versions use the
                // constructor with spacing multiplier 1, extra spacing 0 and no include-pad.
                if (Build.VERSION.SDK_INT >= 23) {
                    build = Api.applyIncludePad(Api.applyLineSpacing(StaticLayoutBuilder.obtain(str, str.length(), textPaint, i).setAlignment(Layout.Alignment.ALIGN_NORMAL))).build();
                } else {
                    staticLayout = new StaticLayout(str, textPaint, i, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                    build = staticLayout;
                }
                KotlinIntrinsics.checkNotNull(build);
                // getLineEnd(0) is the offset just after the first line, so it counts the
                // characters that fit in width i; StaticLayout breaks at word boundaries where it
                // can, so the count may stop at a space before the last character that would fit.
                return build.getLineEnd(0);
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while laying out returns the caller's fallback count; draw passes 3 for
            // names and 5 for durations.
            return i2;
        }
    }

    /**
     * Returns the bitmap field itself rather than a copy, so the next call on this renderer erases
     * or recycles what the caller got; color is both the fallback item color and the text color,
     * and i is the alpha for every fill and text.
     */
    public final Bitmap draw(Context context, int color, int i, AppChartWidgetItem appChartWidgetItem) {
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        KotlinIntrinsics.checkNotNullParameter(appChartWidgetItem, "appChartWidgetItem");
        this.context = context;
        this.alpha = i;
        ResourceHolder androidUtil = ResourceHolder.getInstance();
        this.density = androidUtil.getPrefFloat("screen_dptopx_size", com.bumptech.glide.c_2.p(5));
        // A zero density would make the bitmap height zero, and createBitmap throws for a zero
        // dimension, so zero falls back to 1.
        if (this.density == 0.0f) {
            this.density = 1.0f;
        }
        this.bitmapHeight = (int) (23 * this.density);
        // Integer division runs first, so a width of 1080 gives 108 * 9 = 972, and 1085 gives 972
        // as well.
        this.bitmapWidth = ((Number) this.screenWidth$delegate.getValue()).intValue() / 10 * 9;
        // Flag 1 is ANTI_ALIAS_FLAG; a new Paint on each call keeps style, alignment and filtering
        // left over from the previous call from leaking into this one.
        this.paint = new Paint(1);
        this.paint.setDither(true);
        if (this.paint == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
            throw null;
        }
        this.paint.setStyle(Paint.Style.STROKE);
        if (this.paint == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
            throw null;
        }
        this.paint.setColor(-1);
        if (this.paint == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
            throw null;
        }
        // Bitmap filtering stays off for bars and text and is turned on only while an icon is
        // scaled.
        this.paint.setFilterBitmap(false);
        Bitmap bitmap = this.bitmap;
        // A bitmap of the same size is cleared to transparent and reused; otherwise the old one is
        // recycled before a new one is allocated.
        if (bitmap == null || bitmap.getWidth() != this.bitmapWidth || bitmap.getHeight() != this.bitmapHeight) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            Bitmap createBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
            KotlinIntrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
            bitmap = createBitmap;
        } else {
            bitmap.eraseColor(0);
        }
        this.bitmap = bitmap;
        // The canvas is rebuilt each call because the bitmap may be a new instance.
        canvas = new Canvas(bitmap);
        // textSize is 3 density units and barHeight is 3.6, e.g. 9 and 10.8 pixels at density 3.
        float textSize = 12 * this.density / 4;
        float barHeight = 18 * this.density / 5;
        List appDataList = appChartWidgetItem.appDataList;
        // Reserves one density unit of gap per item plus three more; with width 972, density 3 and
        // 4 items this gives 972 - 21 = 951.
        float tempWidth = this.bitmapWidth - this.density * (appDataList.size() + 3);
        AppUsageUtils.logDebug(this, "tempWidth " + tempWidth + " ");
        // Legend text may use 1.5 of these columns: with width 972 and barHeight 10.8, the column
        // is 240.3 and the text limit is 360 pixels.
        float columnWidth = (this.bitmapWidth - barHeight) / 4;
        // The first segment starts one density unit in from the left edge.
        float currLeft = this.density;
        AppUsageUtils.logDebug(this, "mark chart draw");
        Iterator iterator = appDataList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                KotlinIntrinsics.throwIndexOverflow();
                throw null;
            }
            AppLauncherInfoData appLauncherInfoData = (AppLauncherInfoData) next;
            // Each item takes a share of the bar row proportional to its scale.
            float barRight = appLauncherInfoData.scale * tempWidth + currLeft;
            // Segments span from one density unit down to barHeight; e.g. scale 0.5 with tempWidth
            // 951 at density 3 runs from x 3 to 478.5.
            RectF rectF = new RectF(currLeft, this.density, barRight, barHeight);
            StringBuilder sb = new StringBuilder("");
            sb.append("currLeft ");
            sb.append(currLeft);
            sb.append("  timeRectFWidth ");
            sb.append(barRight);
            sb.append("  宽度 ");
            sb.append(barRight - currLeft);
            AppUsageUtils.logDebug(this, sb.toString());
            if (this.paint == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                throw null;
            }
            this.paint.setStyle(Paint.Style.FILL);
            if (this.paint == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                throw null;
            }
            Integer itemColor = appLauncherInfoData.color;
            // An item without its own color uses the color passed to draw.
            this.paint.setColor(itemColor != null ? itemColor.intValue() : color);
            if (this.paint == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                throw null;
            }
            this.paint.setAlpha(this.alpha);
            if (this.paint == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                throw null;
            }
            this.canvas.drawRoundRect(rectF, this.density, this.density, this.paint);
            // The next segment starts one density unit after this one; with n items whose scales
            // add up to 1, the last segment ends 3 density units before the bitmap's right edge.
            currLeft = this.density + barRight;
            // Legend row: icon, name, duration and color mark, for every item but the fourth.
            if (index != 3) {
                // Legend rows start below the bar at barHeight + density and step down by
                // barHeight + 2 * density, i.e. 13.8 and 16.8 at density 3; the step uses the
                // item's index, and a row that falls below the 23-unit bitmap height is clipped
                // away.
                float iconSpan = barHeight + this.density;
                int iconSize = (int) iconSpan;
                float row = index;
                float iconTop = (iconSpan + this.density) * row + barHeight + this.density;
                Bitmap icon = appLauncherInfoData.icon;
                // Recycled icons are skipped because drawing a recycled bitmap throws.
                if (icon != null && !icon.isRecycled()) {
                    float size = iconSize;
                    RectF iconRect = new RectF(this.density, iconTop, this.density + size, size + iconTop);
                    if (this.paint == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                        throw null;
                    }
                    // The current filter flag is saved so it can be restored after the icon, which
                    // keeps bars and text drawn unfiltered.
                    boolean isFilterBitmap = this.paint.isFilterBitmap();
                    if (this.paint == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                        throw null;
                    }
                    this.paint.setFilterBitmap(true);
                    if (this.paint == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                        throw null;
                    }
                    // A null source rectangle scales the whole icon into the square iconRect.
                    this.canvas.drawBitmap(icon, null, iconRect, this.paint);
                    if (this.paint == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                        throw null;
                    }
                    this.paint.setFilterBitmap(isFilterBitmap);
                }
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                // Name and duration text use the passed color, not the item color.
                this.paint.setColor(color);
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                this.paint.setAlpha(this.alpha);
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                this.paint.setTextSize(textSize);
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                // The TextPaint copies the current paint, so measuring uses the same text size as
                // drawing.
                TextPaint textPaint = new TextPaint(this.paint);
                int maxTextWidth = (int) (columnWidth * 1.5d);
                String appName = appLauncherInfoData.appName;
                // If the name is longer than what fits, it is cut to that many characters plus
                // "..", e.g. 16 characters with 12 fitting keep the first 12.
                int nameLength = fitTextLength(appName, textPaint, maxTextWidth, 3);
                if (appName.length() > nameLength) {
                    if (nameLength == 0) {
                        nameLength = 1;
                    }
                    String substring = appName.substring(0, nameLength);
                    KotlinIntrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    appName = substring.concat("..");
                }
                float nameLeft = barHeight + this.density;
                // At density 3, names start at x 19.8 with the first baseline at 21.6 + 2 = 23.6,
                // stepping by 16.8 per row like the icons.
                float nameX = 2 * this.density + nameLeft;
                float nameY = this.density / 1.5f + ((nameLeft + this.density) * row + barHeight + barHeight);
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                this.canvas.drawText(appName, nameX, nameY, this.paint);
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                this.paint.setTextSize(textSize);
                if (this.context == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // Durations go through the same fit-and-shorten step as names, with 5 as the
                // fallback count.
                String timeText = DurationFormatter.formatDuration(this.context, appLauncherInfoData.times);
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                int timeLength = fitTextLength(timeText, new TextPaint(this.paint), maxTextWidth, 5);
                if (timeText.length() > timeLength) {
                    if (timeLength == 0) {
                        timeLength = 1;
                    }
                    String substring = timeText.substring(0, timeLength);
                    KotlinIntrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    timeText = substring.concat("..");
                }
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                // The alignment is saved here and restored once the mark is drawn; right alignment
                // makes timeX the right edge of the text.
                Paint.Align textAlign = this.paint.getTextAlign();
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                this.paint.setTextAlign(Paint.Align.RIGHT);
                // Durations end one barHeight short of the right edge, on a baseline slightly
                // lower than the name's.
                float timeX = this.bitmapWidth - barHeight;
                float timeY = this.density * 1.2f + ((barHeight + this.density + this.density) * row + barHeight + barHeight);
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                this.canvas.drawText(timeText, timeX, timeY, this.paint);
                float width = this.bitmapWidth;
                float markTop = (barHeight + this.density + this.density) * row + barHeight;
                RectF markRect = new RectF(width - barHeight, 1.4f * this.density + markTop, width - 2.2f * barHeight, this.density * 1.7f + markTop);
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                // Style and color are set again because the text drawing left the paint in the
                // text color.
                this.paint.setStyle(Paint.Style.FILL);
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                Integer markColor = appLauncherInfoData.color;
                this.paint.setColor(markColor != null ? markColor.intValue() : color);
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                this.paint.setAlpha(this.alpha);
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                this.canvas.drawRoundRect(markRect, this.density, this.density, this.paint);
                if (this.paint == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
                this.paint.setTextAlign(textAlign);
            }
            index = nextIndex;
        }
        if (this.bitmap == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("bitmap");
            throw null;
        }
        // The same bitmap instance stays in the field for reuse by the next call.
        return this.bitmap;
    }

    /** The shared renderer under the name the widget providers read (the same lazy as {@link #DEFAULT_LAZY}). */
    public static final SynchronizedLazy instance = DEFAULT_LAZY;
}
