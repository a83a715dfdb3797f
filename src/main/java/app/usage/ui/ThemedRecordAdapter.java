/*
 * Week bar list adapter that lets its parent bind each row first. For DetailViewHolder rows only,
 * it then sets both the title and value text colours to textColorSecond, looked up from the
 * adapter's context. Other holder types keep whatever colours the parent set.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import compat.ColorCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ui.list.DetailViewHolder;
import app.ui.list.WeekBarAdapter;
import app.usage.chart.WeekInfoData;

// 基于 WeekBarAdapter，标题与数值文字改用同一颜色资源
public final class ThemedRecordAdapter extends WeekBarAdapter {
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof DetailViewHolder) {
            DetailViewHolder detailHolder = (DetailViewHolder)holder;
            Context context = this.context;
            int color = ColorCompat.getColor(context, R.color.textColorSecond);
            detailHolder. titleView.setTextColor(color);
            // The colour is looked up again for the second view, from the same resource, so both
            // texts end up with the same colour.
            color = ColorCompat.getColor(context, R.color.textColorSecond);
            detailHolder. valueView.setTextColor(color);
        }
    }

    /**
     * All arguments go unchanged to WeekBarAdapter, which holds the data and the context used
     * above.
     */
    public ThemedRecordAdapter(FragmentActivity appCompatActivity, WeekInfoData data, ArrayList ways, int itemHeights) {
        super( appCompatActivity,  data,  ways, itemHeights);
    }
}
