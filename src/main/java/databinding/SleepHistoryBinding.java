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

/**
 * Gives the sleep history screen its views as final fields that are set once in the constructor.
 * Several fields are second names for the same view object, so a change made through one name
 * shows through the other.
 */
public final class SleepHistoryBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextWarpSwitcher endDateSwitcher;
    public final ConstraintLayout chartContainer;
    public final ConstraintLayout dateRangeLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final TextWarpSwitcher startDateSwitcher;
    public final TextWarpSwitcher headerSwitcher;
    /**
     * Names the sleep statistics (UiCallback) and the range picker (SelectionHandler) read. The averages of bedtime,
     * wake-up time and sleep duration go to the three labels in their order, the longest / shortest night to
     * {@link #rangeView}, the late nights to {@link #countView}; the hour axis is built in {@link #chartContainer}
     * (the ConstraintLayout that is not the date area); startTv / endTv are the two date switchers whose tags hold the
     * range that updateTimeLabels and loadSleepData read.
     */
    public final AppCompatTextView bedTimeView;
    public final AppCompatTextView wakeTimeView;
    public final AppCompatTextView durationView;
    public final AppCompatTextView rangeView;
    public final TextView countView;
    public final ConstraintLayout chartView;
    public final TextWarpSwitcher startTv;
    public final TextWarpSwitcher endTv;

    /**
     * Takes the views in the order the screen looks them up. The three labels, the summary text
     * and the subtitle get no field under their parameter names and are reached only through the
     * role names assigned below.
     */
    public SleepHistoryBinding(LinearLayout root, AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel, TextWarpSwitcher endDateSwitcher, ConstraintLayout chartContainer, TextView summaryText, ConstraintLayout dateRangeLayout, AppCompatTextView subtitle, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar, TextWarpSwitcher startDateSwitcher, TextWarpSwitcher headerSwitcher) {
        this.root = root;
        this.endDateSwitcher = endDateSwitcher;
        this.chartContainer = chartContainer;
        this.dateRangeLayout = dateRangeLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.startDateSwitcher = startDateSwitcher;
        this.headerSwitcher = headerSwitcher;
        // Argument order decides what each label shows: the first label receives the average
        // bedtime, the second the wake-up time and the third the duration, so swapping arguments
        // at the call site swaps the texts.
        this.bedTimeView = firstLabel;
        this.wakeTimeView = secondLabel;
        this.durationView = thirdLabel;
        this.rangeView = subtitle;
        this.countView = summaryText;
        // chartView, startTv and endTv are the very objects passed as chartContainer,
        // startDateSwitcher and endDateSwitcher. A tag set through startDateSwitcher is therefore
        // the one read back through startTv.
        this.chartView = chartContainer;
        this.startTv = startDateSwitcher;
        this.endTv = endDateSwitcher;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
