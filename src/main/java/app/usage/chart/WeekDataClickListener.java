/*
 * Click listener for a DayUsageFragment's views, with caseId choosing the action. Case 0 toggles
 * the list between two day lists and titles, tracking the choice in the fragment's expandState.
 * Cases 1 and 2 open SleepHistoryActivity, cases 3 and 4 show the text stored in the lock and use
 * label tags, and any other caseId (DelayedUiRunnable installs 5 on the link view) reveals the
 * loading view and the list. Every branch reads the fragment's binding, so it must be non-null
 * when a click arrives.
 */
package app.usage.chart;

import com.w.appusage.R;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.compat.CompatHelper;
import app.ui.list.DayUsageAdapter;

import com.bumptech.glide.c_2;
import com.w.appusage.ui.main.SleepHistoryActivity;

import java.util.ArrayList;

import databinding.FragmentBinding;
import intrinsics.KotlinIntrinsics;

public final class WeekDataClickListener implements View.OnClickListener {
    public final int caseId;
    public final DayUsageFragment fragment;

    public WeekDataClickListener(DayUsageFragment dayUsageFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = dayUsageFragment;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.caseId;
        DayUsageFragment dayUsageFragment = this.fragment;
        switch (caseId) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(dayUsageFragment, "this$0");
                // Only state 1 switches to the expanded list; any other value, including an
                // initial 0, falls through to the collapsed list and sets 1, so repeated clicks
                // alternate 1, 2, 1.
                if (dayUsageFragment.expandState == 1) {
                    FragmentBinding fragmentBinding = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding);
                    String string = dayUsageFragment.getString(R.string.today_unlock_title);
                    fragmentBinding.titleText.setText(string);

                    FragmentBinding fragmentBinding2 = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding2);
                    FragmentActivity requireActivity = dayUsageFragment.requireActivity();
                    KotlinIntrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    ArrayList arrayList = dayUsageFragment.expandedDays;
                    int[] sizes = c_2.b;
                    int fullHeight = sizes[1];
                    FragmentBinding fragmentBinding3 = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding3);
                    // A new adapter is built on each click. Its last argument is entry 1 of c_2.b
                    // minus the chart container's layout height; when that height is MATCH_PARENT
                    // (-1) or WRAP_CONTENT (-2), the subtraction adds 1 or 2 instead of removing
                    // the chart's size.
                    DayUsageAdapter adapter = new DayUsageAdapter(requireActivity, arrayList, fullHeight - fragmentBinding3.chartContainer.getLayoutParams().height);
                    fragmentBinding2.recyclerView.setAdapter(adapter);
                    dayUsageFragment.expandState = 2;
                    return;
                }
                FragmentBinding fragmentBinding4 = dayUsageFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentBinding4);
                String string2 = dayUsageFragment.getString(R.string.today_usage_title);
                fragmentBinding4.titleText.setText(string2);

                FragmentBinding fragmentBinding5 = dayUsageFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentBinding5);
                FragmentActivity requireActivity2 = dayUsageFragment.requireActivity();
                KotlinIntrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                ArrayList arrayList2 = dayUsageFragment.collapsedDays;
                int[] sizes2 = c_2.b;
                int fullHeight2 = sizes2[1];
                FragmentBinding fragmentBinding6 = dayUsageFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentBinding6);
                // Same height rule as the expanded branch.
                DayUsageAdapter adapter2 = new DayUsageAdapter(requireActivity2, arrayList2, fullHeight2 - fragmentBinding6.chartContainer.getLayoutParams().height);
                fragmentBinding5.recyclerView.setAdapter(adapter2);
                dayUsageFragment.expandState = 1;
                return;
            case 1:
                KotlinIntrinsics.checkNotNullParameter(dayUsageFragment, "this$0");
                FragmentActivity requireActivity3 = dayUsageFragment.requireActivity();
                // Case 2 repeats this action exactly.
                Intent intent = new Intent(requireActivity3, SleepHistoryActivity.class);
                dayUsageFragment.startActivity(intent);
                return;
            case 2:
                KotlinIntrinsics.checkNotNullParameter(dayUsageFragment, "this$0");
                FragmentActivity requireActivity4 = dayUsageFragment.requireActivity();
                Intent intent2 = new Intent(requireActivity4, SleepHistoryActivity.class);
                dayUsageFragment.startActivity(intent2);
                return;
            case 3:
                KotlinIntrinsics.checkNotNullParameter(dayUsageFragment, "this$0");
                FragmentBinding fragmentBinding7 = dayUsageFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentBinding7);
                Object tag = fragmentBinding7.lockLabelView.getTag();
                // TextUtils.isEmpty is true for null, so a missing or empty tag shows nothing.
                // TimeDataConsumer sets the tag once the sleep summary arrives, so clicks before
                // then do nothing.
                if (!TextUtils.isEmpty(tag != null ? tag.toString() : null)) {
                    FragmentBinding fragmentBinding8 = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding8);
                    String valueOf = String.valueOf(fragmentBinding8.lockLabelView.getTag());
                    CompatHelper.showShortToast(valueOf);
                    return;
                }
                return;
            case 4:
                KotlinIntrinsics.checkNotNullParameter(dayUsageFragment, "this$0");
                FragmentBinding fragmentBinding9 = dayUsageFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentBinding9);
                Object tag2 = fragmentBinding9.useLabelView.getTag();
                if (!TextUtils.isEmpty(tag2 != null ? tag2.toString() : null)) {
                    FragmentBinding fragmentBinding10 = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding10);
                    // Same rule as case 3, for the long-use label.
                    String valueOf2 = String.valueOf(fragmentBinding10.useLabelView.getTag());
                    CompatHelper.showShortToast(valueOf2);
                    return;
                }
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(dayUsageFragment, "this$0");
                FragmentBinding fragmentBinding11 = dayUsageFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentBinding11);
                fragmentBinding11.linkView.setVisibility(View.GONE);
                FragmentBinding fragmentBinding12 = dayUsageFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentBinding12);
                fragmentBinding12.loadingView.setVisibility(View.VISIBLE);
                FragmentBinding fragmentBinding13 = dayUsageFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentBinding13);
                fragmentBinding13.recyclerView.setVisibility(View.VISIBLE);
                // Below API 28 the refresh button is clicked to start a load; on 28 and above only
                // the visibility changes happen here.
                if (Build.VERSION.SDK_INT < 28) {
                    FragmentBinding fragmentBinding14 = dayUsageFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentBinding14);
                    fragmentBinding14.refreshButton.performClick();
                    return;
                }
                return;
        }
    }
}
