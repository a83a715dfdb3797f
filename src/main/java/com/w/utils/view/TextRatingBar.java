/*
 * Draws a horizontal line with one tick and label per entry of a string-array resource and lets
 * the user pick one by touch. onMeasure places the stops from the padding and measured width.
 * onDraw paints the coloured part of the line, the ticks and labels, the rest of the line and a
 * dot at the current stop. onTouchEvent moves the selection to the first stop within reach of the
 * finger via setRating and reports it to the listener.
 */
package com.w.utils.view;

import com.w.appusage.R;

import app.compat.StyleableIds;
import rating.RatingChangeListener;
import compat.ColorCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.c_2;

public class TextRatingBar extends View {
    public final Paint paint = new Paint();
    public final String[] labels;
    public final int count;
    /**
     * Index of the selected stop in labels; it sets where the coloured line ends, which label is
     * highlighted and where the dot sits.
     */
    public int rating;

    public final int strokeWidth = c_2.p(1);
    public final int textSize = c_2.p(15);
    public final int dotRadius = c_2.p(5);
    public final int tickHalfHeight = c_2.p(3);
    public final int activeColor;
    public final int inactiveTextColor;

    public final int lineColor;



    /**
     * Set in onMeasure: originX is the x of the first stop, originY the label baseline, stepWidth
     * the gap between stops and baselineY the y of the line.
     */
    public int originX, originY, stepWidth, baselineY;

    public RatingChangeListener ratingListener;

    public TextRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 各档位的标签文字
        labels = context.getResources().getStringArray(R.array.font_size_labels);
        count = labels.length;
        rating = 0;

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.attrs);
        // Index 0 of the styled attributes colours the progress line, ticks, selected label and
        // dot; the fallback is used when the attribute is absent.
        activeColor = a.getColor(0, 0xFFFF0000);
        a.recycle();

        inactiveTextColor = ColorCompat.getColor(context, R.color.textColorSecond);
        lineColor = ColorCompat.getColor(context, R.color.rating_line);
    }

    public int getRating() {
        return rating;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);

        // 1. 绘制彩色进度线（起点 → 当前点）
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(activeColor);
        canvas.drawLine(originX, baselineY, originX + rating * stepWidth, baselineY, paint);

        // 2. 绘制竖线和文字
        for (int i = 0; i < count; i++) {
            // 绘制竖线（彩色）
            paint.setColor(activeColor);
            canvas.drawLine(originX + i * stepWidth, baselineY - tickHalfHeight,
                    originX + i * stepWidth, baselineY + tickHalfHeight, paint);

            // 绘制文字（当前选中为彩色，其他为非选中色）
            paint.setColor(i == rating ? activeColor : inactiveTextColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(labels[i], originX + i * stepWidth, originY, paint);
        }

        // 3. 绘制剩余线（当前点 → 结束点）
        paint.setColor(lineColor);
        canvas.drawLine(originX + rating * stepWidth, baselineY,
                originX + (count - 1) * stepWidth, baselineY, paint);

        // 4. 绘制当前点（彩色圆点）
        paint.setColor(activeColor);
        // Drawn last so the dot covers the join between the coloured and plain lines.
        canvas.drawCircle(originX + rating * stepWidth, baselineY, dotRadius, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getPaddingLeft() + getPaddingRight();
        // Half the total horizontal padding, so the stops sit symmetrically; e.g. padding 20 and
        // 40 give originX 30.
        w = (w/2);
        originX = w;
        originY = getPaddingTop();

        // With width 600, originX 30 and 5 labels: (600 − 60) / 4 = 135, so the last stop lands at
        // 30 + 4·135 = 570.
        stepWidth = (getMeasuredWidth() - (originX * 2)) / (count - 1);
        baselineY = getMeasuredHeight() - getPaddingBottom();
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN ||
                event.getAction() == MotionEvent.ACTION_MOVE) {
            float touchX = event.getX();
            for (int i = 0; i < count; i++) {
                // The first stop within 100 px of the touch wins; farther touches change nothing.
                if (Math.abs((originX + i * stepWidth) - touchX) < 100) {
                    setRating(i);
                    if(ratingListener != null){
                        int rate = getRating();
                        // Called on every qualifying DOWN or MOVE, even when the stop is
                        // unchanged.
                        ratingListener.onRating(rate);
                    }
                    return true;
                }
            }
        }
        // Returning true for every action keeps this view receiving the whole gesture.
        return true;
    }

    public void setOnRatingListener(RatingChangeListener listener){
        ratingListener = listener;
    }
    public void setRating(int rating) {
        this.rating = rating;
        invalidate();
    }

}
