// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_sleep_history.xml (SleepHistoryActivity builds it from the views it looks up).
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.w.appusage.view.TextWarpSwitcher;

public final class SleepHistoryBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;
    public final TextWarpSwitcher endDateSwitcher;
    public final ConstraintLayout chartContainer;
    public final TextView summaryText;
    public final ConstraintLayout dateRangeLayout;
    public final AppCompatTextView subtitle;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final TextWarpSwitcher startDateSwitcher;
    public final TextWarpSwitcher headerSwitcher;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #firstLabel}, the closest match. */
    public final AppCompatTextView bedTimeView;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #secondLabel}, the closest match. */
    public final AppCompatTextView wakeTimeView;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #thirdLabel}, the closest match. */
    public final AppCompatTextView durationView;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #subtitle}, the closest match. */
    public final AppCompatTextView rangeView;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #summaryText}, the closest match. */
    public final TextView countView;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #chartContainer}, the closest match. */
    public final ConstraintLayout chartView;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #startDateSwitcher}, the closest match. */
    public final TextWarpSwitcher startTv;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #endDateSwitcher}, the closest match. */
    public final TextWarpSwitcher endTv;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #subtitle}, the closest match. */
    public final AppCompatTextView hintLabel;

    public SleepHistoryBinding(LinearLayout root, AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel, TextWarpSwitcher endDateSwitcher, ConstraintLayout chartContainer, TextView summaryText, ConstraintLayout dateRangeLayout, AppCompatTextView subtitle, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar, TextWarpSwitcher startDateSwitcher, TextWarpSwitcher headerSwitcher) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.endDateSwitcher = endDateSwitcher;
        this.chartContainer = chartContainer;
        this.summaryText = summaryText;
        this.dateRangeLayout = dateRangeLayout;
        this.subtitle = subtitle;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.startDateSwitcher = startDateSwitcher;
        this.headerSwitcher = headerSwitcher;
        this.bedTimeView = firstLabel;
        this.wakeTimeView = secondLabel;
        this.durationView = thirdLabel;
        this.rangeView = subtitle;
        this.countView = summaryText;
        this.chartView = chartContainer;
        this.startTv = startDateSwitcher;
        this.endTv = endDateSwitcher;
        this.hintLabel = subtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
