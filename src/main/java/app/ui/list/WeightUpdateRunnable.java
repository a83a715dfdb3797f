/*
 * Resizes the two parts of a GroupViewHolder row by layout weight and logs the values; weight is a
 * share of 100.
 */
package app.ui.list;

import static intrinsics.KotlinIntrinsics.checkParameterNotNull;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.LinearLayout;

import app.usage2.AppUsageUtils;

public final class WeightUpdateRunnable implements Runnable {
    public final ViewHolder holder;
    public final float weight;
    public final UsageAdapter owner;
    public final int position;

    public WeightUpdateRunnable(ViewHolder viewHolder, float f, UsageAdapter dataUsageAdapter, int i) {
        this.holder = viewHolder;
        this.weight = f;
        this.owner = dataUsageAdapter;
        this.position = i;
    }

    @Override
    public final void run() {
        ViewHolder viewHolder = holder;
        checkParameterNotNull(viewHolder, "$holder");
        UsageAdapter this$0 = owner;
        checkParameterNotNull(this$0, "this$0");
        // The holder must be a GroupViewHolder or the cast throws.
        GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
        // The two weights add up to 100, so a weight of 30 gives the header 30 percent of the row
        // and the divider 70 percent.
        float unUseWeight = 100 - weight;
        // Width 0 with MATCH_PARENT (-1) height lets the weight alone decide each width.
        groupViewHolder.divider.setLayoutParams(new LinearLayout.LayoutParams(0, -1, unUseWeight));
        groupViewHolder.headerView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, weight));
        int i = this$0.columnWidth;
        unUseWeight = weight;
        // Used only in the log: columnWidth multiplied by weight, and columnWidth minus that
        // product.
        int unUseWidth = (int) (((float) i) * unUseWeight);
        AppUsageUtils.logDebug(this$0, "unUseWeight " + unUseWeight + " position " + position + " =    = " + (i - unUseWidth) + "  =" + unUseWidth + " ");
    }
}
