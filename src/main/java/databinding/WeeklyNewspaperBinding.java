// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_weekly_newspaper.xml (WeeklyNewspaperActivity builds it from the views it looks up).
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Gives the weekly report screen its views as final fields that are set once in the constructor.
 * The five comparison names point at only two text views, topDivider and bottomDivider.
 */
public final class WeeklyNewspaperBinding implements ViewBinding {
    public final LinearLayout root;
    public final PieChart appSituationPie;
    public final Toolbar toolbar;
    public final LinearLayout contentLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView launchList;
    public final CardView firstDelayedView;
    public final RecyclerView notifyList;
    public final RecyclerView unlockList;
    public final CardView secondDelayedView;
    public final RecyclerView usageList;
    public final AppCompatTextView topDivider;
    public final AppCompatTextView bottomDivider;
    public final TextView firstOption;
    public final TextView secondOption;
    public final TextView thirdOption;
    public final TextView fourthOption;
    public final BarChart usageBarChart;
    public final TextView titleTime;
    /**
     * The loader reads this name to decide whether last week is computed, and the comparison is written only while
     * totalChangeText is visible: the same view, {@link #topDivider}.
     */
    public final AppCompatTextView lastWeekView;
    /**
     * The two texts against last week: hidden together by the week list (topDivider, bottomDivider) and by the date
     * picker (hintLabel, hintView) for any week but the current one, written by the report (totalChangeText,
     * averageChangeText). The first is the total, the second the daily average.
     */
    public final AppCompatTextView hintLabel;
    public final AppCompatTextView hintView;
    public final AppCompatTextView totalChangeText;
    public final AppCompatTextView averageChangeText;

    /**
     * Takes nineteen views. The five comparison fields are not parameters; they are filled from
     * topDivider and bottomDivider below, so the caller controls them only through those two
     * arguments.
     */
    public WeeklyNewspaperBinding(LinearLayout root, PieChart appSituationPie, Toolbar toolbar, LinearLayout contentLayout, SwipeRefreshLayout swipeRefresh, RecyclerView launchList, CardView firstDelayedView, RecyclerView notifyList, RecyclerView unlockList, CardView secondDelayedView, RecyclerView usageList, AppCompatTextView topDivider, AppCompatTextView bottomDivider, TextView firstOption, TextView secondOption, TextView thirdOption, TextView fourthOption, BarChart usageBarChart, TextView titleTime) {
        this.root = root;
        this.appSituationPie = appSituationPie;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.swipeRefresh = swipeRefresh;
        this.launchList = launchList;
        this.firstDelayedView = firstDelayedView;
        this.notifyList = notifyList;
        this.unlockList = unlockList;
        this.secondDelayedView = secondDelayedView;
        this.usageList = usageList;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.usageBarChart = usageBarChart;
        this.titleTime = titleTime;
        // lastWeekView, hintLabel and totalChangeText are all topDivider, and hintView and
        // averageChangeText are both bottomDivider. Hiding hintLabel for a past week therefore
        // also hides totalChangeText and changes what the lastWeekView check sees. Writing the
        // total change overwrites whatever text topDivider held.
        this.lastWeekView = topDivider;
        this.hintLabel = topDivider;
        this.hintView = bottomDivider;
        this.totalChangeText = topDivider;
        this.averageChangeText = bottomDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
