/*
 * Month bar list adapter that lets its parent bind each row first. For SummaryViewHolder rows
 * only, it then sets both the title and value text colours to textColorSecond, looked up from the
 * adapter's context. Other holder types keep whatever colours the parent set.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import compat.ColorCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.list.MonthBarAdapter;
import app.ui.list.SummaryViewHolder;
import app.usage.chart.WeekLauncherInInfoData;

// 基于 MonthBarAdapter，标题与数值文字改用同一颜色资源
public final class ThemedSummaryAdapter extends MonthBarAdapter {
    public ThemedSummaryAdapter(FragmentActivity appCompatActivity, WeekLauncherInInfoData data, ArrayList ways, float itemHeight) {
        super(appCompatActivity, data,  ways, itemHeight);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The parent binds first, so these colours replace the ones it set instead of being
        // replaced by them.
        super.onBindViewHolder(holder, position);
        if (holder instanceof SummaryViewHolder) {
            SummaryViewHolder summaryHolder = (SummaryViewHolder)holder;
            Context context = this.context;

            int color = ColorCompat.getColor(context, R.color.textColorSecond);
            summaryHolder.titleView.setTextColor(color);
            color = ColorCompat.getColor(context, R.color.textColorSecond);
            summaryHolder.valueView.setTextColor(color);
        }
    }
}
