/*
 * Chart selection listener that keeps a fragment's summary switcher in step with the chosen bar
 * and then passes the event on. position picks the class the stored fragment is cast to: 0 is
 * WeekDataFragment, 1 is DayAppFragment, 2 is WeekAppFragment, and anything else is
 * UnlockHourlyFragment. Every branch then does the same work on that fragment's binding. items
 * supplies both the displayed text and the count used for indexes, so every selectable x must be a
 * valid index into it.
 */
package app.usage.chart;

import com.w.appusage.R;

import databinding.AppListBinding;
import chart.data.ChartEntry;
import chart.highlight.DataSource;
import chart.listener.ChartValueListener;
import com.w.appusage.view.TextWarpSwitcher;
import listeners.SelectionListener;
import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;

public final class DataSetCallback implements ChartValueListener {
    /**
     * position must match the runtime class of fragment, or the cast in either callback throws
     * ClassCastException.
     */
    public final int position;
    public final WeekDataFragment2 fragment;
    public final ArrayList items;
    /**
     * next is whatever SelectionListener.of returns for the listener given to the constructor;
     * both callbacks skip forwarding when it is null.
     */
    public final ChartValueListener next;

    public DataSetCallback(WeekDataFragment2 fragment, ArrayList items, R2.d_2 next, int position) {
        this.position = position;
        this.fragment = fragment;
        this.items = items;
        this.next = SelectionListener.of(next);
    }

    @Override
    public final void onNothingSelected() {
        int position = this.position;
        ChartValueListener next = this.next;
        ArrayList items = this.items;
        WeekDataFragment2 current = this.fragment;
        switch (position) {
            case 0: {
                WeekDataFragment fragment = (WeekDataFragment) current;
                AppListBinding binding = fragment.binding;
                // WeekDataFragment clears binding in onDestroyView, so this branch relies on the
                // chart only reporting while the view exists.
                KotlinIntrinsics.checkNotNull(binding);
                ((TextWarpSwitcher) binding.summarySwitcher).switchText(-2, items.size() + fragment.getString(R.string.days));
                if (next != null) {
                    next.onNothingSelected();
                }
                return;
            }
            case 1: {
                DayAppFragment fragment = (DayAppFragment) current;
                AppListBinding binding = fragment.binding;
                KotlinIntrinsics.checkNotNull(binding);
                ((TextWarpSwitcher) binding.summarySwitcher).switchText(-2, items.size() + fragment.getString(R.string.days));
                if (next != null) {
                    next.onNothingSelected();
                }
                return;
            }
            case 2: {
                WeekAppFragment fragment = (WeekAppFragment) current;
                AppListBinding binding = fragment.binding;
                KotlinIntrinsics.checkNotNull(binding);
                ((TextWarpSwitcher) binding.summarySwitcher).switchText(-2, items.size() + fragment.getString(R.string.days));
                if (next != null) {
                    next.onNothingSelected();
                }
                return;
            }
            default: {
                UnlockHourlyFragment fragment = (UnlockHourlyFragment) current;
                AppListBinding binding = fragment.binding;
                KotlinIntrinsics.checkNotNull(binding);
                ((TextWarpSwitcher) binding.summarySwitcher).switchText(-2, items.size() + fragment.getString(R.string.days));
                if (next != null) {
                    next.onNothingSelected();
                }
                return;
            }
        }
    }

    @Override
    public final void onValueSelected(ChartEntry entry, DataSource highlight) {
        int position = this.position;
        ArrayList items = this.items;
        WeekDataFragment2 current = this.fragment;
        float defaultX = 0.0F;
        ChartValueListener next = this.next;
        switch (position) {
            case 0: {
                if (next != null) {
                    next.onValueSelected(entry, highlight);
                }
                // The entry's x is truncated to an int (a null entry counts as 0) and used as an
                // index into items. The switcher gets the mirrored index size - 1 - x, so with 7
                // items x 2 becomes 5 and x 0 becomes 6.
                int x = (int) (entry != null ? entry.getX() : defaultX);
                AppListBinding binding = ((WeekDataFragment) current).binding;
                KotlinIntrinsics.checkNotNull(binding);
                TextWarpSwitcher switcher = (TextWarpSwitcher) binding.summarySwitcher;
                // String.valueOf prints a null element as null rather than throwing.
                String text = String.valueOf(items.get(x));
                switcher.switchText(items.size() - 1 - x, text);
                return;
            }
            case 1: {
                if (next != null) {
                    next.onValueSelected(entry, highlight);
                }
                int x = (int) (entry != null ? entry.getX() : defaultX);
                AppListBinding binding = ((DayAppFragment) current).binding;
                KotlinIntrinsics.checkNotNull(binding);
                TextWarpSwitcher switcher = (TextWarpSwitcher) binding.summarySwitcher;
                String text = String.valueOf(items.get(x));
                switcher.switchText(items.size() - 1 - x, text);
                return;
            }
            case 2: {
                if (next != null) {
                    next.onValueSelected(entry, highlight);
                }
                int x = (int) (entry != null ? entry.getX() : defaultX);
                AppListBinding binding = ((WeekAppFragment) current).binding;
                KotlinIntrinsics.checkNotNull(binding);
                TextWarpSwitcher switcher = (TextWarpSwitcher) binding.summarySwitcher;
                String text = String.valueOf(items.get(x));
                switcher.switchText(items.size() - 1 - x, text);
                return;
            }
            default: {
                if (next != null) {
                    next.onValueSelected(entry, highlight);
                }
                int x = (int) (entry != null ? entry.getX() : defaultX);
                AppListBinding binding = ((UnlockHourlyFragment) current).binding;
                KotlinIntrinsics.checkNotNull(binding);
                TextWarpSwitcher switcher = (TextWarpSwitcher) binding.summarySwitcher;
                String text = String.valueOf(items.get(x));
                switcher.switchText(items.size() - 1 - x, text);
                return;
            }
        }
    }
}
