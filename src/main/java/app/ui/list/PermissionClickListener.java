/*
 * Click handler whose three Object slots are read differently by kind. Kind 0, for a UsageAdapter
 * group row, shows the selected app names and opens the app selection dialog if drawing over other
 * apps is allowed; otherwise it asks for that permission in a dialog. Any other kind toggles an
 * AppLimitItem between time 1 and 0 in an AppListAdapter2, where turning it on depends on the VIP
 * level or the deadline flag, and then redraws the row.
 */
package app.ui.list;

import com.w.appusage.R;

import static intrinsics.KotlinIntrinsics.checkParameterNotNull;

import app.usage.ui.AppLimitItem;
import app.usage.ui.AppLimitationGroup;
import app.usage.ui.AppLimitationItem;
import app.dialog.AppLimitDialogs;
import app.collection.CollectionUtil;
import app.compat.CompatHelper;
import kotlin.jvm.internal.Ref;
import app.usage.chart.BlockManager;
import app.usage2.ConstantKeys;
import app.wallpaper.WallpaperHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.view.View;

import com.w.appusage.App;
import com.w.appusage.ui.SkipHealthAppListActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Kind 0: the UsageAdapter; other kinds: the AppLimitItem.
     */
    public final Object owner;
    /**
     * Adapter position of the row, passed to the dialog callback or used for the redraw.
     */
    public final int position;
    /**
     * Kind 0: the List of selected AppLimitationItem; other kinds: a Context for strings and
     * toasts.
     */
    public final Object list;
    /**
     * Kind 0: the AppLimitationGroup; other kinds: the AppListAdapter2.
     */
    public final Object extra;

    public PermissionClickListener(Object obj, Object obj2, Object obj3, int i, int id) {
        this.kind = id;
        owner = obj;
        list = obj2;
        extra = obj3;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        byte b = 1;
        int b2 = this.position;
        Object obj = this.extra;
        Object obj2 = this.list;
        Object obj3 = this.owner;
        List selectAppList;
        switch (i) {
            case 0:
                UsageAdapter this$0 = (UsageAdapter) obj3;
                selectAppList = (List) obj2;
                final AppLimitationGroup appLimitationGroup = (AppLimitationGroup) obj;
                checkParameterNotNull(this$0, "this$0");
                checkParameterNotNull(selectAppList, "$selectAppList");
                // Overlay permission is granted at runtime only from API 23, so older devices skip
                // the check.
                if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this$0.activity)) {
                    ArrayList selectedApps = new ArrayList(CollectionUtil.sizeOrDefault(selectAppList));
                    for (AppLimitationItem appName : (Iterable<AppLimitationItem>) selectAppList) {
                        selectedApps.add(appName.appName);
                    }
                    CompatHelper.showLongToast(String.valueOf(selectedApps));
                    // Marks every app in the group with time 1 before the dialog shows them.
                    for (final AppLimitationItem appLimitationItem2 : (Iterable<AppLimitationItem>) appLimitationGroup.apps) {
                        appLimitationItem2.time = 1;
                    }
                    Activity activity = this$0.activity;
                    ActionCallback actionCallback = new ActionCallback(b2, this$0);
                    AppLimitDialogs.showAppSelectDialog(activity, appLimitationGroup.apps, appLimitationGroup, true, actionCallback);
                } else {
                    // Mutable int, starting at 1, that the permission dialog's button listener can
                    // read and change across presses.
                    final Ref.IntRef permissionState = new Ref.IntRef();
                    permissionState.element = 1;
                    final AlertDialog show = new AlertDialog.Builder(this$0.activity).setTitle(this$0.activity.getString(R.string.app_limit)).setMessage(Html.fromHtml(this$0.activity.getString(R.string.overlay_permission_message))).setCancelable(false).setPositiveButton(this$0.activity.getString(R.string.ok), null).show();
                    // BUTTON_POSITIVE (-1) gets its listener after show(), because the button
                    // exists only then; this replaces the default handler, so a press no longer
                    // dismisses the dialog by itself.
                    show.getButton(-1).setOnClickListener(new OverlayPermissionClickListener(this$0, permissionState, show, 0));
                }
                return;
            default:
                final AppLimitItem data = (AppLimitItem) obj3;
                Context context = (Context) obj2;
                final AppListAdapter2 this$02 = (AppListAdapter2) obj;
                checkParameterNotNull(data, "$data");
                checkParameterNotNull(this$02, "this$0");
                // An item with time 1 is switched off without any level check.
                if (data.time == b) {
                    data.time = 0L;
                } else {
                    App app = App.instance;
                    WallpaperHelper.getAppInstance();
                    // VIP level 9 enables directly; level 1 or App.isBeforeDeadline also enables;
                    // any other case shows the upgrade dialog and leaves time unchanged.
                    if (9 != App.getVipLevel()) {
                        WallpaperHelper.getAppInstance();
                        if (b != App.getVipLevel() && !App.isBeforeDeadline) {
                            String key = ConstantKeys.key;
                            // The adapter's activity must be a SkipHealthAppListActivity for this
                            // cast.
                            BlockManager.showUpgradeDialog((SkipHealthAppListActivity) this$02.activity);
                        } else {
                            data.time = b;
                            CompatHelper.showShortToast(context.getString(R.string.setting_saved));
                        }
                    } else {
                        data.time = b;
                        CompatHelper.showShortToast(context.getString(R.string.setting_saved));
                    }
                }
                // Runs on every path, so the row rebinds even when the upgrade dialog was shown.
                this$02.notifyItemRangeChanged(b2, 1, null);
                return;
        }
    }
}
