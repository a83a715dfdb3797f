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

/**
 * Collects the day usage chart screen: navigation buttons, the bubble chart, the app icon and
 * timeline lists, a LetterSidebar and the day's summary texts. The constructor fills some fields
 * from its arguments and finds the rest by id under root.
 */
public final class FragmentBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final TextView navIcon;
    public final FrameLayout bottomSheet;
    public final FrameLayout navText2a;
    public final RecyclerView appIconList;
    public final FrameLayout nextButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView usedText;
    public final BubbleChart chart;
    public final LinearLayout chartContainer;
    public final FrameLayout lastDayButton;
    public final RecyclerView timeList;
    public final TextView timeScaleText;
    public final LetterSidebar letterSidebar;
    public final FrameLayout todayButton;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView linkView;
    public final View loadingView;
    public final View refreshButton;
    public final TextView bedTimeView;
    public final TextView getUpTimeView;
    public final TextView longLockView;
    public final TextView longUseView;
    public final TextView lockLabelView;
    public final TextView useLabelView;

    /** DayUsageFragment: layout/fragment_day_usage_chart.xml; the constructor finds the rest of the views in the root. */
    public FragmentBinding(CoordinatorLayout root, FrameLayout bottomSheetNav, TextView navIcon, FrameLayout navText1a, FrameLayout bottomSheet, LinearLayout bottomSheetContent, FrameLayout navText2a, TextView navText2b, RecyclerView appIconList, TextView laterText, FrameLayout nextButton, TextView prevText, TextView prevText2, SwipeRefreshLayout swipeRefresh, TextView dayText, TextView usedText, BubbleChart chart, CoordinatorLayout coordinatorLayout, LinearLayout chartContainer, FrameLayout lastDayButton, TextView laterTitle, RecyclerView timeList, LinearLayout leftLayout, TextView timeScaleText, LetterSidebar letterSidebar, FrameLayout todayButton) {
        // Fields keep the arguments exactly as passed, without null checks. The parameter list
        // holds several same-typed views in a row, such as FrameLayouts and TextViews, so the
        // positional order must match the fragment's call.
        this.root = root;
        this.navIcon = navIcon;
        this.bottomSheet = bottomSheet;
        this.navText2a = navText2a;
        this.appIconList = appIconList;
        this.nextButton = nextButton;
        this.swipeRefresh = swipeRefresh;
        this.usedText = usedText;
        this.chart = chart;
        this.chartContainer = chartContainer;
        this.lastDayButton = lastDayButton;
        this.timeList = timeList;
        this.timeScaleText = timeScaleText;
        this.letterSidebar = letterSidebar;
        this.todayButton = todayButton;
        // the list the helpers call recyclerView is the timeline list, titled by laterTitle
        this.recyclerView = timeList;
        // titleText is the laterTitle argument, the TextView passed just before timeList.
        this.titleText = laterTitle;
        // These lookups run once, at construction, over the whole tree under root. findViewById
        // returns null for an id that is not present, so any of these nine fields may be null and
        // callers must check before use.
        this.linkView = root.findViewById(R.id.day_link_text);
        // loadingView and refreshButton are typed View, so any view kind at those ids fits.
        this.loadingView = root.findViewById(R.id.day_loading);
        this.refreshButton = root.findViewById(R.id.day_refresh_button);
        // For the TextView fields, the generic findViewById infers TextView. A view of another
        // type at that id therefore throws ClassCastException here, when the binding is built.
        this.bedTimeView = root.findViewById(R.id.day_bed_time);
        this.getUpTimeView = root.findViewById(R.id.day_get_up_time);
        this.longLockView = root.findViewById(R.id.day_long_lock);
        this.longUseView = root.findViewById(R.id.day_long_use);
        this.lockLabelView = root.findViewById(R.id.day_long_lock_label);
        this.useLabelView = root.findViewById(R.id.day_long_use_label);
    }

    /**
     * Returns root typed as CoordinatorLayout, so callers need no cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
