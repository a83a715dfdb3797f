/*
 * Binds year-bar list rows through YearBarAdapter and then recolors each bound row, so every
 * ItemViewHolder row shows its title and value in the secondary text color.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.ui.list.ItemViewHolder;
import app.ui.list.YearBarAdapter;
import app.usage.chart.WeekNotifyInfo;
import compat.ColorCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ColoredTextAdapter extends YearBarAdapter {

    public ColoredTextAdapter(FragmentActivity fragmentActivity, WeekNotifyInfo notifyInfo, ArrayList arrayList, float scale) {
        super(fragmentActivity, notifyInfo, arrayList, scale);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The superclass binds first, so the colors set below replace whatever it applied; rows of
        // other holder types keep the superclass styling.
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder barViewHolder = (ItemViewHolder) viewHolder;
            Context context = this.context;
            barViewHolder.titleView.setTextColor(ColorCompat.getColor(context, R.color.textColorSecond));
            barViewHolder.valueView.setTextColor(ColorCompat.getColor(context, R.color.textColorSecond));
        }
    }
}
