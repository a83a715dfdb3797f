// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// Several app-list layouts share this class: fragment_app_list_chart (inflate with a parent: the day/week/unlock
// fragments), activity_check_app_list (inflate: CheckAppListActivity), sleep_item (TimelineAdapter builds it from the views it looks up).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.w.appusage.R;

/**
 * One binding type serves three layouts. Each factory fills only the fields its layout has and
 * leaves the rest null, so a caller must know which layout built an instance before reading a
 * field. The accessor methods at the end give other names to the same fields.
 */
public final class AppListBinding implements ViewBinding {
    /**
     * Typed as View because the roots differ: whatever inflate returned for the chart layout, a
     * LinearLayout for the check list, and a ConstraintLayout for the timeline row.
     */
    public final View root;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final View actionButton;
    public final View clickView;
    public final View summarySwitcher;
    public final View headerView;
    public final View emptyView;
    public final Toolbar toolbar;
    public final ImageView backgroundImage;
    public final View tipText;
    public final View countText;
    public final View selectAllText;
    public final View listCard;
    public final RecyclerView appRecycler;
    /** The limit groups' list (usage_recycler) under the name the search and the group loader use. */
    public final View searchRecycler;
    public final RecyclerView usageRecycler;
    public final View confirmCard;
    public final TextView titleView;
    public final TextView durationView;
    public final Guideline endGuideline;
    public final TextView endTimeView;
    public final Guideline startGuideline;
    public final TextView startTimeView;
    public final ConstraintLayout layout;

    /**
     * Takes every field in declaration order. The public constructor and the factories pass null
     * for the views their layout lacks.
     */
    private AppListBinding(View root, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, View actionButton, View clickView, View summarySwitcher, View headerView, View emptyView, Toolbar toolbar, ImageView backgroundImage, View tipText, View countText, View selectAllText, View listCard, RecyclerView appRecycler, View searchRecycler, RecyclerView usageRecycler, View confirmCard, TextView titleView, TextView durationView, Guideline endGuideline, TextView endTimeView, Guideline startGuideline, TextView startTimeView, ConstraintLayout layout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.actionButton = actionButton;
        this.clickView = clickView;
        this.summarySwitcher = summarySwitcher;
        this.headerView = headerView;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
        this.backgroundImage = backgroundImage;
        this.tipText = tipText;
        this.countText = countText;
        this.selectAllText = selectAllText;
        this.listCard = listCard;
        this.appRecycler = appRecycler;
        this.searchRecycler = searchRecycler;
        this.usageRecycler = usageRecycler;
        this.confirmCard = confirmCard;
        this.titleView = titleView;
        this.durationView = durationView;
        this.endGuideline = endGuideline;
        this.endTimeView = endTimeView;
        this.startGuideline = startGuideline;
        this.startTimeView = startTimeView;
        this.layout = layout;
    }

    /** TimelineAdapter: layout/sleep_item.xml. */
    public AppListBinding(ConstraintLayout root, TextView titleView, TextView durationView, Guideline endGuideline, TextView endTimeView, View nightView, View noonView, Guideline startGuideline, TextView startTimeView, ConstraintLayout layout) {
        // Only root, titleView, durationView, the two guidelines, the two time views and layout
        // are filled; the seventeen fields from recyclerView to confirmCard are null.
        this(root, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, titleView, durationView, endGuideline, endTimeView, startGuideline, startTimeView, layout);
    }

    /** Inflates layout/fragment_app_list_chart.xml. */
    public static AppListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, and the caller must add
        // the returned root itself.
        View view = inflater.inflate(R.layout.fragment_app_list_chart, parent, false);
        return bindChart(view);
    }

    /** Binds the views of layout/fragment_app_list_chart.xml under the given root; a missing view throws. */
    private static AppListBinding bindChart(View view) {
        // id always holds the id looked up last, so the exception can name the missing view.
        // Starting at 0 only makes the variable definitely assigned.
        int id = 0;
        // A labelled block: a lookup that finds nothing breaks out to the throw below, so the
        // first missing view in this order is the one reported.
        missing: {
            id = R.id.summary_switcher;
            View summarySwitcher = view.findViewById(id);
            if (summarySwitcher == null) {
                break missing;
            }
            id = R.id.click_view;
            View clickView = view.findViewById(id);
            if (clickView == null) {
                break missing;
            }
            id = R.id.action_button;
            View actionButton = view.findViewById(id);
            if (actionButton == null) {
                break missing;
            }
            id = R.id.header_view;
            View headerView = view.findViewById(id);
            if (headerView == null) {
                break missing;
            }
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = view.findViewById(id);
            if (swipeRefresh == null) {
                break missing;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = view.findViewById(id);
            if (recyclerView == null) {
                break missing;
            }
            id = R.id.empty_view;
            View emptyView = view.findViewById(id);
            if (emptyView == null) {
                break missing;
            }
            id = R.id.title_text;
            // The generic findViewById infers TextView here, so a view of another class with this
            // id throws ClassCastException at this assignment.
            TextView titleView = view.findViewById(id);
            if (titleView == null) {
                break missing;
            }
            // The chart layout fills recyclerView through emptyView plus titleView. The toolbar,
            // check-list views and timeline views stay null.
            return new AppListBinding(view, recyclerView, swipeRefresh, actionButton, clickView, summarySwitcher, headerView, emptyView, null, null, null, null, null, null, null, null, null, null, titleView, null, null, null, null, null, null);
        }
        // Reached only through a break. getResourceName gives the id in package:type/name form for
        // the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /** Inflates layout/activity_check_app_list.xml. */
    public static AppListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so any layout_ attributes on the XML root are dropped until the
        // caller places the view in a parent.
        View view = inflater.inflate(R.layout.activity_check_app_list, null, false);
        return bindCheckList(view);
    }

    /** Binds the views of layout/activity_check_app_list.xml under the given root; a missing view throws. */
    private static AppListBinding bindCheckList(View view) {
        int id = 0;
        missing: {
            // Lookups run in a fixed order: a layout missing both toolbar and list_card reports
            // toolbar.
            id = R.id.toolbar;
            Toolbar toolbar = view.findViewById(id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.background_image;
            ImageView backgroundImage = view.findViewById(id);
            if (backgroundImage == null) {
                break missing;
            }
            id = R.id.tip_text;
            View tipText = view.findViewById(id);
            if (tipText == null) {
                break missing;
            }
            id = R.id.count_text;
            View countText = view.findViewById(id);
            if (countText == null) {
                break missing;
            }
            id = R.id.select_all_text;
            View selectAllText = view.findViewById(id);
            if (selectAllText == null) {
                break missing;
            }
            id = R.id.list_card;
            View listCard = view.findViewById(id);
            if (listCard == null) {
                break missing;
            }
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = view.findViewById(id);
            if (swipeRefresh == null) {
                break missing;
            }
            id = R.id.app_recycler;
            RecyclerView appRecycler = view.findViewById(id);
            if (appRecycler == null) {
                break missing;
            }
            id = R.id.usage_recycler;
            RecyclerView usageRecycler = view.findViewById(id);
            if (usageRecycler == null) {
                break missing;
            }
            id = R.id.confirm_card;
            View confirmCard = view.findViewById(id);
            if (confirmCard == null) {
                break missing;
            }
            // The cast requires the layout's root to be a LinearLayout, otherwise it throws
            // ClassCastException. usageRecycler is passed for both searchRecycler and
            // usageRecycler, so the two fields refer to the same view, and recyclerView stays null
            // here.
            return new AppListBinding((LinearLayout) view, null, swipeRefresh, null, null, null, null, null, toolbar, backgroundImage, tipText, countText, selectAllText, listCard, appRecycler, usageRecycler, usageRecycler, confirmCard, null, null, null, null, null, null, null);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        // Typed as View because the three layouts have different roots.
        return root;
    }

    // Views of layout/fragment_app_list_chart.xml that the week-chart updaters read (looked up in the root; null in other layouts).

    public com.github.mikephil.charting.charts.BarChart getWeekChart() {
        // Looks the chart up on every call instead of caching it. It returns null when the root
        // has no usage_bar_chart, such as a timeline row, and the inferred BarChart type throws
        // ClassCastException at the call site if that id holds another kind of view.
        return root.findViewById(R.id.usage_bar_chart);
    }

    /** The updaters' names for the two overflow hints (getOverflowView / getCollapseView below). */
    public View getHintTop() {
        // Resolves through getOverflowView to emptyView, the view bound from empty_view in the
        // chart layout.
        return getOverflowView();
    }

    public View getHintBottom() {
        // Resolves through getCollapseView to headerView, the view bound from header_view.
        return getCollapseView();
    }

    /** Other callers' name for the overflow hint above the list. */
    public View getShowMore() {
        // Forwards twice: getShowMore, then getHintTop, then getOverflowView, which all return
        // emptyView.
        return getHintTop();
    }

    /** Other callers' name for the overflow hint below the list. */
    public View getShowMoreLine() {
        // Forwards twice down to headerView, so it always returns the same view as getHintBottom.
        return getHintBottom();
    }

    /** Other callers' name for titleView (the page's title above the chart). */
    public TextView getTitleText() {
        // Filled only for the chart layout and the timeline row; null for the check list.
        return titleView;
    }

    /** Other callers' name for swipeRefresh. */
    public SwipeRefreshLayout getSwipeView() {
        // Filled for the chart and check-list layouts; null for the timeline row.
        return swipeRefresh;
    }

    /** Other callers' name for summarySwitcher (the "N days" switcher). */
    public View getDaySwitcher() {
        // Filled only by the chart layout; null otherwise.
        return summarySwitcher;
    }

    // The two hints of a week list that has more rows than it shows (shown while the bar adapter is expanded
    // and has overflow; hidden together by the collapse click of ViewClickHandler), under SwitchCallback's names.
    public View getOverflowView() {
        // Returns emptyView, so showing the overflow hint shows the view bound from empty_view. It
        // is null outside the chart layout.
        return emptyView;
    }

    public View getCollapseView() {
        // Returns headerView, bound from header_view; null outside the chart layout.
        return headerView;
    }
}
