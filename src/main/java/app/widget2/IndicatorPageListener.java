/*
 * Relays page-change events to a ViewPagerIndicator when the int given at construction is 0, or
 * else to a MaterialCalendarView held in the same ViewGroup field. Only page selection does work:
 * the indicator moves its selected index, and the calendar switches to the month for that page.
 */
package app.widget2;

import android.view.ViewGroup;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import app.pager.PageChangeListener;

public final class IndicatorPageListener implements PageChangeListener {

    public final int arity;

    public final ViewGroup container;

    public IndicatorPageListener(ViewGroup viewGroup, int i) {
        this.arity = i;
        this.container = viewGroup;
    }

    @Override // app.pager.PageChangeListener
    public void pageScrolled(float f2, int i) {
        switch (this.arity) {
            case 0:
                ((ViewPagerIndicator) this.container).getClass();
                return;
            default:
                return;
        }
    }

    @Override // app.pager.PageChangeListener
    public void scrollStateChanged(int i) {
        switch (this.arity) {
            case 0:
                ((ViewPagerIndicator) this.container).getClass();
                return;
            default:
                return;
        }
    }

    @Override // app.pager.PageChangeListener
    public void pageSelected(int i) {
        switch (this.arity) {
            case 0:
                ((ViewPagerIndicator) this.container).setSelectedIndex(i);
                return;
            default:
                MaterialCalendarView materialCalendarView = (MaterialCalendarView) this.container;
                // The title changer gets the old month before currentMonth is overwritten; then
                // the month for page i is looked up in the adapter's range and the UI is
                // refreshed.
                materialCalendarView.titleChanger.previousMonth = materialCalendarView.currentMonth;
                materialCalendarView.currentMonth = materialCalendarView.adapter.rangeIndex.getItem(i);
                materialCalendarView.updateUi();
                return;
        }
    }
}
