/*
 * Plain mutable holder; WeekPagerAdapter casts its list items to this type and reads fragment.
 */
package week;

import app.usage.chart.WeekDataFragment2;

/**
 * One page of the week screen: the page's fragment and the string resource of its title.
 */
public final class PageEntry {
    public WeekDataFragment2 fragment;
    public int titleRes;
}
