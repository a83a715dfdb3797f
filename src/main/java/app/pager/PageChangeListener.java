/*
 * Adapts ViewPager's three page callbacks to overridable defaults, so implementers override only
 * what they need and unused callbacks do nothing.
 */
package app.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * A page listener that a ViewPager takes. The decompiled implementations override either the
 * onPage... names or the short names (pageScrolled, pageSelected, scrollStateChanged); the
 * ViewPager calls are handed to them. A call an implementation does not override does nothing.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The position is dropped here; an implementation that needs it must override this
        // three-argument method itself.
        onPageScrolled(positionOffset, positionOffsetPixels);
    }

    /**
     * Overriding this two-argument form takes precedence over pageScrolled, which this method
     * otherwise calls.
     */
    default void onPageScrolled(float positionOffset, int positionOffsetPixels) {
        pageScrolled(positionOffset, positionOffsetPixels);
    }

    default void pageScrolled(float positionOffset, int positionOffsetPixels) {
    }

    @Override
    default void onPageSelected(int position) {
        // The position is passed on unchanged.
        pageSelected(position);
    }

    default void pageSelected(int position) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        scrollStateChanged(state);
    }

    default void scrollStateChanged(int state) {
    }
}
