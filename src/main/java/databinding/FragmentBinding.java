// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// DayUsageFragment's layout, fragment_day_usage_chart: the fragment builds it from the views it looks up, and the
// constructor finds the rest (the timeline list and its title, the day's summary views, the link, loading and refresh views).
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.github.mikephil.charting.charts.BubbleChart;
import com.w.appusage.R;
import com.w.utilskt_appusage.view.LetterSidebar;

public final class FragmentBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FrameLayout bottomSheetNav;
    public final TextView navIcon;
    public final FrameLayout navText1a;
    public final FrameLayout bottomSheet;
    public final LinearLayout bottomSheetContent;
    public final FrameLayout navText2a;
    public final TextView navText2b;
    public final RecyclerView appIconList;
    public final TextView laterText;
    public final FrameLayout nextButton;
    public final TextView prevText;
    public final TextView prevText2;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView dayText;
    public final TextView usedText;
    public final BubbleChart chart;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout chartContainer;
    public final FrameLayout lastDayButton;
    public final TextView laterTitle;
    public final RecyclerView timeList;
    public final LinearLayout leftLayout;
    public final TextView timeScaleText;
    public final LetterSidebar letterSidebar;
    public final FrameLayout todayButton;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView linkView;
    public final View loadingView;
    public final View refreshButton;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView bedTimeView;
    public final TextView getUpTimeView;
    public final TextView longLockView;
    public final TextView longUseView;
    public final TextView lockLabelView;
    public final TextView useLabelView;

    private FragmentBinding(CoordinatorLayout root, FrameLayout bottomSheetNav, TextView navIcon, FrameLayout navText1a, FrameLayout bottomSheet, LinearLayout bottomSheetContent, FrameLayout navText2a, TextView navText2b, RecyclerView appIconList, TextView laterText, FrameLayout nextButton, TextView prevText, TextView prevText2, SwipeRefreshLayout swipeRefresh, TextView dayText, TextView usedText, BubbleChart chart, CoordinatorLayout coordinatorLayout, LinearLayout chartContainer, FrameLayout lastDayButton, TextView laterTitle, RecyclerView timeList, LinearLayout leftLayout, TextView timeScaleText, LetterSidebar letterSidebar, FrameLayout todayButton, RecyclerView recyclerView, TextView titleText, TextView linkView, View loadingView, View refreshButton, SwipeRefreshLayout refreshLayout, TextView bedTimeView, TextView getUpTimeView, TextView longLockView, TextView longUseView, TextView lockLabelView, TextView useLabelView) {
        this.root = root;
        this.bottomSheetNav = bottomSheetNav;
        this.navIcon = navIcon;
        this.navText1a = navText1a;
        this.bottomSheet = bottomSheet;
        this.bottomSheetContent = bottomSheetContent;
        this.navText2a = navText2a;
        this.navText2b = navText2b;
        this.appIconList = appIconList;
        this.laterText = laterText;
        this.nextButton = nextButton;
        this.prevText = prevText;
        this.prevText2 = prevText2;
        this.swipeRefresh = swipeRefresh;
        this.dayText = dayText;
        this.usedText = usedText;
        this.chart = chart;
        this.coordinatorLayout = coordinatorLayout;
        this.chartContainer = chartContainer;
        this.lastDayButton = lastDayButton;
        this.laterTitle = laterTitle;
        this.timeList = timeList;
        this.leftLayout = leftLayout;
        this.timeScaleText = timeScaleText;
        this.letterSidebar = letterSidebar;
        this.todayButton = todayButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.linkView = linkView;
        this.loadingView = loadingView;
        this.refreshButton = refreshButton;
        this.refreshLayout = refreshLayout;
        this.bedTimeView = bedTimeView;
        this.getUpTimeView = getUpTimeView;
        this.longLockView = longLockView;
        this.longUseView = longUseView;
        this.lockLabelView = lockLabelView;
        this.useLabelView = useLabelView;
    }

    /** DayUsageFragment: layout/fragment_day_usage_chart.xml (the root is passed again as coordinatorLayout). */
    public FragmentBinding(CoordinatorLayout root, FrameLayout bottomSheetNav, TextView navIcon, FrameLayout navText1a, FrameLayout bottomSheet, LinearLayout bottomSheetContent, FrameLayout navText2a, TextView navText2b, RecyclerView appIconList, TextView laterText, FrameLayout nextButton, TextView prevText, TextView prevText2, SwipeRefreshLayout swipeRefresh, TextView dayText, TextView usedText, BubbleChart chart, CoordinatorLayout coordinatorLayout, LinearLayout chartContainer, FrameLayout lastDayButton, TextView laterTitle, RecyclerView timeList, LinearLayout leftLayout, TextView timeScaleText, LetterSidebar letterSidebar, FrameLayout todayButton) {
        this(root, bottomSheetNav, navIcon, navText1a, bottomSheet, bottomSheetContent, navText2a, navText2b, appIconList, laterText, nextButton, prevText, prevText2, swipeRefresh, dayText, usedText, chart, coordinatorLayout, chartContainer, lastDayButton, laterTitle, timeList, leftLayout, timeScaleText, letterSidebar, todayButton,
                // the list the helpers call recyclerView is the timeline list, titled by laterTitle
                timeList, laterTitle,
                root.findViewById(R.id.day_link_text), root.findViewById(R.id.day_loading), root.findViewById(R.id.day_refresh_button), swipeRefresh,
                root.findViewById(R.id.day_bed_time), root.findViewById(R.id.day_get_up_time), root.findViewById(R.id.day_long_lock),
                root.findViewById(R.id.day_long_use), root.findViewById(R.id.day_long_lock_label), root.findViewById(R.id.day_long_use_label));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
