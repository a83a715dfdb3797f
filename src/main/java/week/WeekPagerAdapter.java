/*
 * Every item of pages must be a PageEntry, since getItem casts it. getCount is the list's size, so
 * a change to the list must be followed by notifyDataSetChanged before the pager sees it.
 */
package week;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the week screen, one fragment per PageEntry, in list order. The pages load their data
 * when they are told they became visible (setUserVisibleHint), so the adapter keeps that behaviour.
 */
public final class WeekPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList pages;

    public WeekPagerAdapter(FragmentManager fragmentManager, ArrayList pages) {
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment; FragmentPagerAdapter asks for it only when no fragment for
        // that position is attached yet.
        return ((PageEntry) pages.get(position)).fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
