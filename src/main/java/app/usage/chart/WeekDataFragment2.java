/*
 * Base fragment for the week-data screens inside WeekDataActivity. It reads the selected day range
 * from the integer tags on the host's from and to time views, exposes the two values under several
 * aliases, and forwards refresh requests to a replaceable BinaryFunction that does nothing until
 * assigned. onActivityCreated adjusts the week chart's card margins, no-data text and text
 * switcher once the view exists.
 */
package app.usage.chart;

import com.w.appusage.R;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.bumptech.glide.c_2;
import com.w.appusage.App;
import com.w.appusage.ui.main.WeekDataActivity;
import com.w.appusage.view.TextWarpSwitcher;

import functions.BinaryFunction;
import app.wallpaper.WallpaperHelper;
import intrinsics.KotlinIntrinsics;
import kotlin.jvm.functions.Function1;

public class WeekDataFragment2 extends Fragment {
    public static final int DEFAULT_TAB;
    public boolean hasData;
    /**
     * Called by notifyRefresh; NoOpCallbacks.defaultSetter ignores the call.
     */
    public BinaryFunction refreshCallback = NoOpCallbacks.defaultSetter;

    static {
        DEFAULT_TAB = 0;
    }

    public static PackageManager getPackageManager2() {
        App app = App.instance;
        // Goes through WallpaperHelper's application instance, so no fragment Context is needed.
        PackageManager packageManager = WallpaperHelper.getAppInstance().getPackageManager();
        KotlinIntrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
        return packageManager;
    }

    public final FragmentActivity requireHostActivity() {
        FragmentActivity requireActivity = requireActivity();
        KotlinIntrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        return requireActivity;
    }

    public final int getFirstTabIndex() {
        // The host must be a WeekDataActivity and fromTimeText's tag must hold an integer string;
        // otherwise this throws ClassCastException, NullPointerException or NumberFormatException.
        // Example: tag "6" gives 6.
        return Integer.parseInt(((WeekDataActivity)this.requireHostActivity()).getBinding().fromTimeText.getTag().toString());
    }

    public final int getSecondTabIndex() {
        // Same rules, for toTimeText's tag.
        return Integer.parseInt(((WeekDataActivity)this.requireHostActivity()).getBinding().toTimeText.getTag().toString());
    }

    public final void notifyRefresh(boolean enabled, Function1 function1) {
        // enabled is boxed to a Boolean; NoOpCallbacks' apply requires a non-null Boolean and
        // Function1.
        this.refreshCallback.apply(enabled, function1);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        super.onActivityCreated(bundle);
        View view = this.getView();
        // getView() may be null here, so each lookup can yield null and the steps below skip that
        // view.
        BarChart barChart = view == null ? null : (BarChart)view.findViewById(R.id.usage_bar_chart);
        View view2 = this.getView();
        CardView cardView = view2 == null ? null : (CardView)view2.findViewById(R.id.week_chart_card);
        View view3 = this.getView();
        TextWarpSwitcher textWarpSwitcher = view3 == null ? null : (TextWarpSwitcher)view3.findViewById(R.id.week_chart_switcher);
        if(barChart != null) {
            barChart.setNoDataText("-");
        }
        int dpToPx = c_2.p(5);
        ViewGroup.LayoutParams layoutParams = cardView == null ? null : cardView.getLayoutParams();
        // Margins are set only when the card sits in a LinearLayout; under any other parent it is
        // left unchanged.
        if(layoutParams instanceof LinearLayout.LayoutParams) {
            marginLayoutParams = (LinearLayout.LayoutParams)layoutParams;
        }
        else {
            marginLayoutParams = null;
        }
        if(marginLayoutParams != null) {
            // c_2.p(10) on the left and right, c_2.p(5) on top and bottom.
            marginLayoutParams.setMargins(c_2.p(10), dpToPx, c_2.p(10), dpToPx);
        }
        int dpToPx2 = c_2.p(5);
        if(textWarpSwitcher != null) {
            // The switcher builds its views through PaddedTextFactory, given c_2.p(5) and this
            // fragment.
            textWarpSwitcher.setFactory(new PaddedTextFactory(dpToPx2, 1, this));
        }
    }

    /** The older end of the shown range (the "from" tab's day index); the Kotlin updaters call it lastIndex. */
    public final int getLastIndex() {
        return getFirstTabIndex();
    }

    /** The newer end of the shown range (the "to" tab's day index); the Kotlin updaters call it firstIndex. */
    public final int getFirstIndex() {
        return getSecondTabIndex();
    }

    /**
     * Same value as getFirstTabIndex and getLastIndex.
     */
    public final int maxDayIndex() {
        return getFirstTabIndex();
    }

    /**
     * Same value as getSecondTabIndex and getFirstIndex.
     */
    public final int minDayIndex() {
        return getSecondTabIndex();
    }

    /** The name the Kotlin updaters give to hasData. */
    public final boolean getRefreshed() {
        return hasData;
    }

    public final void setRefreshed(boolean refreshed) {
        this.hasData = refreshed;
    }
}
