/*
 * Reuses the app-icon bar list of AppIconBarAdapter for the weekly unlock data, and repaints the
 * name and percent text of each AppItemViewHolder row in the secondary text color after the
 * superclass has bound it.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.ui.list.AppIconBarAdapter;
import app.ui.list.AppItemViewHolder;
import app.usage.chart.WeekUnlockInfo;
import compat.ColorCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ColoredTextListAdapter extends AppIconBarAdapter {

    public ColoredTextListAdapter(FragmentActivity fragmentActivity, WeekUnlockInfo unlockInfo, float scale) {
        super(fragmentActivity, unlockInfo, scale);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        if(viewHolder instanceof AppItemViewHolder)
        {
            AppItemViewHolder barViewHolder = (AppItemViewHolder) viewHolder;
            // context is the field inherited from the superclass, and the color is resolved again
            // on every bind, so recycled rows get it each time.
            Context context = this.context;
            barViewHolder.nameText.setTextColor(ColorCompat.getColor(context, R.color.textColorSecond));
            barViewHolder.percentText.setTextColor(ColorCompat.getColor(context, R.color.textColorSecond));
        }
    }
}
