/*
 * Shows a vertical column of 24 hour labels, each ending in ":00", and lets the user pick one by
 * touching or dragging. The constructor builds the labels, reads sizes and colours from resources
 * and styled attributes, and derives a minimum content size. onMeasure turns that size into the
 * measured size, and onSizeChanged splits the content height into equal slots. onTouchEvent maps
 * the touch y to a slot in selectedIndex and reports changes and touch state to the listener.
 * onDraw then paints that slot with its indicator and larger selectedColor text, and every other
 * label in textColor.
 */
package com.w.utilskt_appusage.view;

import com.w.appusage.R;

import compat.ColorCompat;
import sidebar.LetterChangeListener;
import styles.SidebarStyleable;
import text.StringFormatter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

@SuppressWarnings("unused")
public final class LetterSidebar extends View {

    // -------------------- 常量 --------------------
    /** 圆角半径（像素），用于绘制圆角背景/指示器 */
    private static final float CORNER_RADIUS = 10.0f;

    // -------------------- 数据源 --------------------
    /** 要显示的文本列表 */
    public final ArrayList<String> items = new ArrayList<>();

    // -------------------- 尺寸（单位：像素） --------------------
    /** 每个条目占用的高度（视图内容高度 / 条目数） */
    public float itemHeight;

    // -------------------- 可设置样式变量 --------------------
    /** 非选中文本大小 */
    public float textSize;
    /** 选中文本大小 */
    public float selectedTextSize;
    /** 内边距 */
    public final float padding;
    /** 非选中文本颜色 */
    @ColorInt
    public int textColor;
    /** 选中文本颜色 */
    @ColorInt
    public int selectedColor;
    /** 对齐类型：2 为居中 */
    public int alignment = 2;
    /** 指示器形状：1 圆点，其他为圆角矩形 */
    public int indicatorShape = 2;

    /** 指示器颜色 */
    @ColorInt
    public int dotColor;
    /** 指示点半径（像素） */
    public float dotRadius;

    // 绘制用的画笔
    public final Paint textPaint;
    public final Paint dotPaint;

    // -------------------- 状态变量 --------------------
    /** 当前选中项索引，-1 表示无选中项 */
    public int selectedIndex = -1;
    /** 上次选中项索引，用于判断是否触发回调 */
    public int lastIndex = -1;
    /** 视图总宽度 */
    public int viewWidth;
    /** 视图总高度 */
    public int viewHeight;

    // -------------------- 最小覆盖区域（单位：像素） ---------------
    public final int minWidth;
    /**
     * Content size without padding, computed once in the constructor; onMeasure adds the padding.
     */
    public final int minHeight;

    // -------------------- 回调 --------------------
    /** 字母变化回调 可为 null 表示无回调 */
    public LetterChangeListener listener;
    /**
     * True while the current event is DOWN or MOVE; passed to the listener's isTouch and returned
     * from onTouchEvent.
     */
    public boolean touching;


    // -------------------- 绘制辅助方法 --------------------

    public static int measureTextHeight(Paint paint, String text) {
        // Height of the glyph bounds of this exact text at the paint's current size, so it depends
        // on the characters, not only the font.
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.bottom - r.top;
    }

    private int getDefaultHeight() {
        if (items.isEmpty()) return 0;
        Paint p = textPaint;
        int maxH = 0;
        // Measures at the larger of the two sizes so the selected label also fits; textPaint is
        // left at that size.
        float ts = (textSize > selectedTextSize) ? textSize : selectedTextSize;

        p.setTextSize(ts);

        for (String it : items) {
            int h = measureTextHeight(p , it);
            if (h > maxH) maxH = h;
        }
        // Each slot gets the tallest label plus padding above and below; e.g. 12 px labels with
        // padding 4 give (12 + 8) × 24 = 480.
        return (int) ((maxH + 2 * padding) * items.size());
    }

    public LetterSidebar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        for (int i = 0; i < 24; i++) {
            items.add(( i < 10 ? StringFormatter.padLeft("0",i) : String.valueOf(i)) + ":00");
        }

        // 默认尺寸与颜色，可被自定义属性覆盖
        textSize = getContext().getResources().getDimension(R.dimen.sidebar_text_size);
        selectedTextSize = getContext().getResources().getDimension(R.dimen.sidebar_selected_text_size);
        padding = getContext().getResources().getDimension(R.dimen.sidebar_padding);

        textColor = ColorCompat.getColor(getContext(), R.color.sidebar_text);
        selectedColor = ColorCompat.getColor(getContext(), R.color.sidebar_selected);
        dotColor = ColorCompat.getColor(getContext(), R.color.sidebar_dot);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        // 读取自定义属性
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, SidebarStyleable.attrs);
        // Indexes follow the order of SidebarStyleable.attrs; each read falls back to the resource
        // default loaded above.
        textSize = ta.getDimension(4, textSize);
        selectedTextSize = ta.getDimension(6, selectedTextSize);
        textColor = ta.getColor(3, textColor);
        selectedColor = ta.getColor(5, selectedColor);
        alignment = ta.getInt(2, alignment);
        indicatorShape = ta.getInt(0, indicatorShape);
        dotColor = ta.getColor(1, dotColor);
        ta.recycle();

        textPaint.setColor(textColor);

        textPaint.setTextSize(textSize);

        dotPaint.setColor(dotColor);

        // Room for three characters at the larger text size plus padding on both sides; e.g.
        // padding 4 and sizes 12 and 16 give 8 + 48 = 56.
        minWidth = (textSize > selectedTextSize) ? (int) (padding * 2 + textSize * 3) : (int) (padding * 2 + selectedTextSize * 3);
        // Must come after items is filled and textPaint is created, since it measures every label
        // with that paint.
        minHeight = getDefaultHeight();


    }



    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(@Nullable MotionEvent event) {
        // Reset on every event, so a null event or any action other than DOWN and MOVE reports
        // false.
        touching = false;
        Integer action = (event != null) ? event.getAction() : null;
        // 触摸点落在有效范围时计算索引
        if (action != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            touching = true;
            float ty = event.getY();

            // A touch above or below the padded content, or one before a size is known, clears the
            // selection.
            if (ty < getPaddingTop() || ty > viewHeight - getPaddingBottom() || viewHeight <= 0 || items.isEmpty()) {
                selectedIndex = -1;
            }else{
                int arrSize = items.size();
                int viewHeight = (this.viewHeight - getPaddingTop() - getPaddingBottom());
                float fy = ty - getPaddingTop();

                // The touch's fraction of the content height times the count; e.g. content 480, 24
                // items, fy 250 → 12.5 → 12. A touch exactly on the bottom edge gives 24, which
                // the range check below skips.
                selectedIndex = (int) (fy / viewHeight * arrSize);
            }


            // 选中发生变化时触发回调
            if (selectedIndex != lastIndex) {
                // lastIndex moves only on a valid index and is not cleared on release, so touching
                // the slot that was last reported does not call onLetterChanged again.
                if (selectedIndex >= 0 && selectedIndex < items.size()) {
                    if (listener != null) {
                        listener.onLetterChanged(items.get(selectedIndex), selectedIndex);
                    }
                    lastIndex = selectedIndex;
                }
            }
        } else if (action != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            selectedIndex = -1;
            touching = false;
        }else{
            touching = false;
        }

        // Runs for every event, including UP and CANCEL, so the highlight disappears once
        // selectedIndex is reset on release.
        invalidate();
        if (listener != null) {
            listener.isTouch(touching);
        }
        return touching;
    }

    @Override
public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // 计算默认宽高（包含padding）
    int safeWidth = minWidth + getPaddingStart() + getPaddingEnd();
    int safeHeight = minHeight + getPaddingTop() + getPaddingBottom();

    // 处理宽度
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int width = safeWidth; // 默认值

    switch (widthMode) {
        case MeasureSpec.AT_MOST:
            // AT_MOST keeps the preferred size unless the parent allows less; UNSPECIFIED keeps it
            // unchanged.
            width = Math.min(safeWidth, widthSize); // 选择较小值
            break;
        case MeasureSpec.EXACTLY:
            width = widthSize; // 精确模式直接使用指定值
            break;
        case MeasureSpec.UNSPECIFIED:
            // 未指定模式使用默认值
            break;
    }

    // 处理高度
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int height = safeHeight; // 默认值

    switch (heightMode) {
        case MeasureSpec.AT_MOST:
            height = Math.min(safeHeight, heightSize);
            break;
        case MeasureSpec.EXACTLY:
            height = heightSize;
            break;
        case MeasureSpec.UNSPECIFIED:
            // 未指定模式使用默认值
            break;
    }

    setMeasuredDimension(width, height);
}

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        if (items.isEmpty()) return;
        // One equal slot per item; e.g. 480 px of content over 24 items gives 20 px slots and a 10
        // px dot radius. With no items the earlier values stay.
        itemHeight = (float)(viewHeight - getPaddingTop() - getPaddingBottom()) / items.size();
        dotRadius = itemHeight / 2;
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 遍历绘制所有文本项，根据选中项使用不同样式
        for (int i = 0; i < items.size(); i++) {
            if (i == selectedIndex) {
                String text = items.get(i);
                if (canvas == null) continue;
                Paint p = textPaint;
                if (p == null) continue;
                p.setColor(selectedColor);
                p.setTextSize(selectedTextSize);
                float textWidth = p.measureText(text);
                float textHeight = measureTextHeight(p , text);

                float x;
                if (alignment == 2) {
                    float contentLeft = getPaddingStart();
                    float contentWidth = viewWidth - getPaddingStart() - getPaddingEnd();
                    x = contentLeft + (contentWidth - textWidth) / 2;
                } else {
                    x = getPaddingStart();
                }

                // Baseline is the slot bottom raised by half the spare space, centring the glyph
                // bounds; e.g. slot 20 and text 12 put it 4 px above the bottom.
                float baseline = getPaddingTop() + (i + 1) * itemHeight - ((itemHeight > textHeight) ? (itemHeight - textHeight) / 2 : 0);

                // The indicator is drawn before the text so the label stays on top; shape 1 is a
                // circle, any other value a rounded rectangle across the slot.
                switch (indicatorShape) {
                    case 1:
                        // Because dotRadius is half of itemHeight, this is the slot's vertical
                        // centre.
                        float dotCenterY = getPaddingTop() + (i + 1) * itemHeight - dotRadius;
                        // The half-width is computed in int arithmetic, so an odd content width is
                        // rounded down.
                        float dotCenterX = getPaddingStart() + ((viewWidth - getPaddingStart() - getPaddingEnd()) / 2);
                        Paint dp = dotPaint;
                        if (dp != null) canvas.drawCircle(dotCenterX, dotCenterY, dotRadius, dp);
                        break;
                    default:
                        float left = getPaddingStart();
                        float top = getPaddingTop() + i * itemHeight;
                        float right = viewWidth - getPaddingEnd();
                        float bottom = getPaddingTop() + (i + 1) * itemHeight;
                        Paint r = dotPaint;
                        if (r != null) canvas.drawRoundRect(left, top, right, bottom, CORNER_RADIUS, CORNER_RADIUS, r);
                        break;
                }

                canvas.drawText(text, x, baseline, p);
            } else {
                String text = items.get(i);
                if (canvas == null) continue;
                Paint p = textPaint;
                if (p == null) continue;
                p.setColor(textColor);
                p.setTextSize(textSize);

                float textWidth = p.measureText(text);
                float textHeight = measureTextHeight(p, text);
                // Alignment 2 centres the text in the content width; any other value starts it at
                // the start padding.
                float x = getPaddingStart() + ((alignment == 2) ? (viewWidth - getPaddingStart() - getPaddingEnd() - textWidth) / 2 : 0);
                float y = getPaddingTop() + (i + 1) * itemHeight - ((itemHeight > textHeight) ? (itemHeight - textHeight) / 2 : 0);
                canvas.drawText(text, x, y, p);
            }
        }
    }

    /**
     * 设置字母变化监听器
     *
     * @param listener 回调接口
     */
    public final void setOnLetterChangedListener(@NonNull LetterChangeListener listener) {
        // Replaces any earlier listener; only one is held.
        this.listener = listener;
    }
}
