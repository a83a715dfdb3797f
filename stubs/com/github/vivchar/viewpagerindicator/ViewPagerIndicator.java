package com.github.vivchar.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the ViewPagerIndicator library (com.github.vivchar): a row of dots, one per page
 * of a ViewPager, with the current page's dot filled.
 */
public class ViewPagerIndicator extends LinearLayout {
    private int selectedIndex;
    private final float dotRadius;
    private final int dotGap;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 3.0F * density;
        dotGap = (int) (6.0F * density);
    }

    /** Makes one dot per page and follows the pager's page changes. */
    public void setupWithViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        setDotCount(adapter == null ? 0 : adapter.getCount());
        setSelectedIndex(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedIndex(position);
            }
        });
    }

    private void setDotCount(int count) {
        removeAllViews();
        int size = (int) (dotRadius * 2.0F) + dotGap;
        for (int i = 0; i < count; i++) {
            addView(new Dot(getContext()), new LayoutParams(size, size));
        }
    }

    /** Fills the dot of the given page and empties the others. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    private final class Dot extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Dot(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            boolean selected = indexOfChild(this) == selectedIndex;
            paint.setColor(selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, dotRadius, paint);
        }
    }
}
