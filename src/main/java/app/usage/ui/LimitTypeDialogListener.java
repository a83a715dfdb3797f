/*
 * Responds to a click in an outer dialog by opening a second dialog that asks for the limit type
 * of one app. A LimitDialogClickListener handles the choice. It is built from the group, package
 * name, limit times, selected apps and completion callback held here, so this listener only relays
 * its captured state.
 */
package app.usage.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import intrinsics.KotlinIntrinsics;
import app.wallpaper.WallpaperHelper;

import com.w.appusage.App;
import com.w.appusage.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class LimitTypeDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Drawable icon;
    public final ArrayList limitTimes;
    public final AppLimitationGroup host;
    public final String packageName;
    public final ArrayList selectedApps;
    public final Function1 onComplete;

    public LimitTypeDialogListener(Activity activity, Drawable drawable, ArrayList arrayList, AppLimitationGroup appLimitationGroup, String str, ArrayList arrayList2, Function1 function1) {
        this.activity = activity;
        this.icon = drawable;
        this.limitTimes = arrayList;
        this.host = appLimitationGroup;
        this.packageName = str;
        this.selectedApps = arrayList2;
        this.onComplete = function1;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        // Every captured value except host and icon is null-checked before use.
        KotlinIntrinsics.checkParameterNotNull(activity, "$activity");
        ArrayList arrayList = this.limitTimes;
        KotlinIntrinsics.checkParameterNotNull(arrayList, "$limitTimes");
        String str = this.packageName;
        KotlinIntrinsics.checkParameterNotNull(str, "$app_packageName");
        ArrayList arrayList2 = this.selectedApps;
        KotlinIntrinsics.checkParameterNotNull(arrayList2, "$selectAppList");
        Function1 function1 = this.onComplete;
        KotlinIntrinsics.checkParameterNotNull(function1, "$onComplete");
        App app = App.instance;
        LimitDialogClickListener limitDialogClickListener = new LimitDialogClickListener(this.host, str, arrayList, arrayList2, function1);
        // The item order fixes the index the next listener receives: 0 for prompt, 1 for lock, 2
        // for entertainment. The labels come from the application instance, not from the activity.
        new AlertDialog.Builder(activity).setTitle(R.string.limit_type).setIcon(this.icon).setItems(new CharSequence[]{WallpaperHelper.getAppInstance().getString(R.string.limit_type_prompt), WallpaperHelper.getAppInstance().getString(R.string.limit_type_lock), WallpaperHelper.getAppInstance().getString(R.string.limit_type_entertainment)}, limitDialogClickListener).show();
    }
}
