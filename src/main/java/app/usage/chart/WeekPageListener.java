/*
 * Page-change listener for WeekDataActivity that reacts only to page selection; the scroll
 * callbacks do nothing. On selection it animates the toolbar title switcher to the new page's
 * title and records the position in the shared state. It then rebuilds the toolbar title from the
 * range stored in the from and to text tags.
 */
package app.usage.chart;

import com.w.appusage.R;


import kotlin.jvm.internal.Ref;
import com.w.appusage.ui.main.WeekDataActivity;
import week.PageEntry;
import com.w.appusage.view.TextWarpSwitcher;
import app.pager.PageChangeListener;
import intrinsics.KotlinIntrinsics;

/**
 * Keeps the title switcher and toolbar in step with the selected tab. state.element holds the
 * previously selected position, and -1 means there is no previous one.
 */
public final class WeekPageListener implements PageChangeListener {
    public final WeekDataActivity activity;
    public final Ref.IntRef state;

    public WeekPageListener(WeekDataActivity weekDataActivity, Ref.IntRef state) {
        this.activity = weekDataActivity;
        this.state = state;
    }

    @Override
    public final void onPageScrolled(float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int scrollState) {
    }

    @Override
    public final void onPageSelected(int position) {
        Object item = this.activity.pages.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(item, "get(...)");
        PageEntry tabItem = (PageEntry) item;
        Ref.IntRef state = this.state;
        if (state.element != -1) {
            TextWarpSwitcher textSwitcher = this.activity.getBinding().toolbarTitle;
            KotlinIntrinsics.checkNotNullExpressionValue(textSwitcher, "toolbarTitle");
            // The animation is given the new position and then the previous one, so state.element
            // must still hold the old value here; it is updated only afterwards.
            WeekDataActivity.setSwitchAnimation(this.activity, textSwitcher, position, state.element);
        }
        this.activity.getBinding().toolbarTitle.setText((CharSequence) this.activity.getString(tabItem.titleRes));
        state.element = position;
        int parseInt = Integer.parseInt(this.activity.getBinding().fromTimeText.getTag().toString());
        int parseInt2 = Integer.parseInt(this.activity.getBinding().toTimeText.getTag().toString());
        // Tags from 9 and to 3 give 9 - 3 + 1 = 7, shown before the days string and the page
        // title. Both tags must be set, or toString throws.
        this.activity.getBinding().toolbar.setTitle(parseInt - parseInt2 + 1 + this.activity.getString(R.string.days) + " " + this.activity.getString(tabItem.titleRes));
    }
}
