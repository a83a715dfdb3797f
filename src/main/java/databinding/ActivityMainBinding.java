// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_main.xml (MainActivity builds it from the views it looks up).
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.github.mikephil.charting.charts.PieChart;
import com.w.appusage.view.TextWarpSwitcher;

/**
 * Holds final references to the main screen's views, set once in the constructor: header, pie
 * chart, date switcher, two cards, app list, footer and tip. Every field is public and final, so
 * callers read views directly and the binding cannot be re-pointed after construction.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The outermost FrameLayout, returned by getRoot on every call.
     */
    public final FrameLayout root;
    public final LinearLayout headerLl;
    public final TextView headerTitleTv;
    public final TextView headerValueTv;
    /**
     * A PieChart from the charting library; its data and styling are left entirely to callers.
     */
    public final PieChart appSituationPie;
    public final ImageView mainPicIv;
    public final FrameLayout mainLayout;
    public final ImageView communityIv;
    public final ImageView dateLeftIv;
    public final ImageView dateRightIv;
    /**
     * Typed as TextWarpSwitcher, so callers can pass a date index and have the text slide left or
     * right.
     */
    public final TextWarpSwitcher dateSwitcher;
    public final FrameLayout dateLayout;
    public final LinearLayout firstCardLl;
    public final TextView firstCardValueTv;
    public final ImageView moreIv;
    public final TextView actionTv;
    public final LinearLayout secondCardLl;
    public final TextView secondCardValueTv;
    public final ImageView goTopIv;
    public final TextView overlayTipTv;
    public final TextView listTitleTv;
    /**
     * The app list; its layout manager and adapter are set by callers.
     */
    public final RecyclerView appListRv;
    public final LinearLayout tabModuleLl;
    public final LinearLayout footerLl;
    public final TextView noPermissionTv;
    public final TextView bottomTipTv;
    /**
     * AppCompatTextView rather than a plain TextView, so AppCompat text features are available on
     * it.
     */
    public final AppCompatTextView bottomActionTv;
    public final TextView tipCloseTv;

    /**
     * Arguments are stored as given, with no null checks. Several neighbouring parameters share a
     * type, so the argument order must match exactly, or a view is silently bound to the wrong
     * field.
     */
    public ActivityMainBinding(FrameLayout root, LinearLayout headerLl, TextView headerTitleTv, TextView headerValueTv, PieChart appSituationPie, ImageView mainPicIv, FrameLayout mainLayout, ImageView communityIv, ImageView dateLeftIv, ImageView dateRightIv, TextWarpSwitcher dateSwitcher, FrameLayout dateLayout, LinearLayout firstCardLl, TextView firstCardTitleTv, TextView firstCardValueTv, ImageView moreIv, View divider, TextView actionTv, LinearLayout secondCardLl, TextView secondCardTitleTv, TextView secondCardValueTv, ImageView goTopIv, TextView overlayTipTv, TextView listTitleTv, RecyclerView appListRv, LinearLayout tabModuleLl, LinearLayout footerLl, TextView noPermissionTv, TextView bottomTipTv, AppCompatTextView bottomActionTv, LinearLayout tipLl, TextView tipTitleTv, TextView tipCloseTv, ImageView tipIv) {
        this.root = root;
        this.headerLl = headerLl;
        this.headerTitleTv = headerTitleTv;
        this.headerValueTv = headerValueTv;
        this.appSituationPie = appSituationPie;
        this.mainPicIv = mainPicIv;
        this.mainLayout = mainLayout;
        this.communityIv = communityIv;
        this.dateLeftIv = dateLeftIv;
        this.dateRightIv = dateRightIv;
        this.dateSwitcher = dateSwitcher;
        this.dateLayout = dateLayout;
        this.firstCardLl = firstCardLl;
        this.firstCardValueTv = firstCardValueTv;
        this.moreIv = moreIv;
        this.actionTv = actionTv;
        this.secondCardLl = secondCardLl;
        this.secondCardValueTv = secondCardValueTv;
        this.goTopIv = goTopIv;
        this.overlayTipTv = overlayTipTv;
        this.listTitleTv = listTitleTv;
        this.appListRv = appListRv;
        this.tabModuleLl = tabModuleLl;
        this.footerLl = footerLl;
        this.noPermissionTv = noPermissionTv;
        this.bottomTipTv = bottomTipTv;
        this.bottomActionTv = bottomActionTv;
        this.tipCloseTv = tipCloseTv;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the same root each call, typed as FrameLayout to spare callers a cast.
        return root;
    }
}
