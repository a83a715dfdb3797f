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
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #secondDelayedView}, the closest match. */
    public final CardView lastWeekView;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #topDivider}, the closest match. */
    public final AppCompatTextView hintLabel;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #bottomDivider}, the closest match. */
    public final AppCompatTextView hintView;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #topDivider}, the closest match. */
    public final AppCompatTextView totalChangeText;
    /** Some callers read this name; the code does not show which view it is. Here it is {@link #bottomDivider}, the closest match. */
    public final AppCompatTextView averageChangeText;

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
        this.lastWeekView = secondDelayedView;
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
