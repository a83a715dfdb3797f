/*
 * Runs after the delete task reports back. It removes the row at the stored position from
 * AppListAdapter2, refreshes the rows after it, shows a deleted toast and deletes the
 * LockPhoneInfo through BlackHoleListActivity.Companion.
 */
package app.ui.list;

import com.w.appusage.R;

import app.compat.CompatHelper;
import app.result.UnitValue;
import S4.LambdaBase;
import app.usage.chart.BlockManager;
import app.wallpaper.WallpaperHelper;
import com.w.appusage.App;
import com.w.appusage.ui.service.BlackHoleListActivity;
import app.traffic.LockPhoneInfo;

import kotlin.jvm.functions.Function1;

public final class RemoveItemFunction extends LambdaBase implements Function1 {
    public final AppListAdapter2 owner;
    public final int position;
    public final LockPhoneInfo data;

    public RemoveItemFunction(final int i, AppListAdapter2 appListAdapter2, LockPhoneInfo lockPhoneInfo) {
        this.owner = appListAdapter2;
        this.position = i;
        this.data = lockPhoneInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer result = (Integer) obj;
        AppListAdapter2 appListAdapter2 = owner;
        // The backing list changes before the notifications, so the adapter's count already
        // reflects the removal.
        appListAdapter2.items.remove(this.position);
        int i = this.position;
        appListAdapter2.notifyItemRangeRemoved(i, 1);
        // Later rows shift up and are rebound: with 5 items and position 1, 4 remain and 3 rows
        // starting at position 1 are redrawn.
        appListAdapter2.notifyItemRangeChanged(i, appListAdapter2.items.size() - this.position, null);
        CompatHelper.showShortToast(appListAdapter2.activity.getString(R.string.deleted));
        BlockManager companion = BlackHoleListActivity.Companion;
        App app = App.instance;
        companion.delete(WallpaperHelper.getAppInstance(), this.data);
        return UnitValue.INSTANCE;
    }
}
