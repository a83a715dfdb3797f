/*
 * Keeps an app list item's selection in step with its row checkbox: on each change it writes 1 or
 * 0 into the item's time field and has the owning CheckAppListActivity refresh its count text.
 */
package app.ui.list;

import android.widget.CompoundButton;

import com.w.appusage.ui.CheckAppListActivity;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.usage.ui.AppLimitationItem;
import intrinsics.KotlinIntrinsics;

public final class AppCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AppLimitationItem data;

    public final ViewHolder holder;

    public final AppListAdapter2 owner;

    public AppCheckChangeListener(AppLimitationItem appLimitationItem, ViewHolder viewHolder, AppListAdapter2 appListAdapter2) {
        this.data = appLimitationItem;
        this.holder = viewHolder;
        this.owner = appListAdapter2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppLimitationItem appLimitationItem = this.data;
        KotlinIntrinsics.checkNotNullParameter(appLimitationItem, "$data");
        ViewHolder viewHolder = this.holder;
        KotlinIntrinsics.checkNotNullParameter(viewHolder, "$holder");
        AppListAdapter2 appListAdapter2 = this.owner;
        KotlinIntrinsics.checkNotNullParameter(appListAdapter2, "this$0");
        // Reads the holder's checkbox rather than the isChecked argument; the holder must be a
        // CheckAppViewHolder and the adapter's activity a CheckAppListActivity, or the casts
        // throw.
        appLimitationItem.time = ((CheckAppViewHolder) viewHolder).checkBox.isChecked() ? 1L : 0L;
        ((CheckAppListActivity) appListAdapter2.activity).updateCountText();
    }
}
