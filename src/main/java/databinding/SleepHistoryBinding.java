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
    /** The same view as {@link #firstLabel}: callers name it both ways. */
    public final AppCompatTextView bedTimeView;
    /** The same view as {@link #secondLabel}: callers name it both ways. */
    public final AppCompatTextView wakeTimeView;
    /** The same view as {@link #thirdLabel}: callers name it both ways. */
    public final AppCompatTextView durationView;
    /** The same view as {@link #subtitle}: callers name it both ways. */
    public final AppCompatTextView rangeView;
    /** The same view as {@link #summaryText}: callers name it both ways. */
    public final TextView countView;
    /** The same view as {@link #chartContainer}: callers name it both ways. */
    public final ConstraintLayout chartView;
    /** The same view as {@link #startDateSwitcher}: callers name it both ways. */
    public final TextWarpSwitcher startTv;
    /** The same view as {@link #endDateSwitcher}: callers name it both ways. */
    public final TextWarpSwitcher endTv;
    /** The same view as {@link #subtitle}: callers name it both ways. */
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
