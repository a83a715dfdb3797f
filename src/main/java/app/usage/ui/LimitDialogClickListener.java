/*
 * Handles a button choice in an app-limit dialog. Choice 0 clears the pending limit times in
 * place. It then hands the group, package, times, selected apps and completion callback to
 * AppLimitDialogs.subscribeRules. Choice 1 cancels the limit notification for the group's first
 * app. Any other choice does nothing.
 */
package app.usage.ui;

import android.content.DialogInterface;

import com.w.appusage.ui.service.LimitationNotifier;
import com.w.appusage.ui.service.LimitationService;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppLimitDialogs;
import collections.CollectionUtils;
import kotlin.jvm.functions.Function1;

public final class LimitDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared with the caller and cleared in place on choice 0, so every holder of this list sees
     * it empty.
     */
    public final ArrayList limitTimes;
    public final AppLimitationGroup limit;
    public final String packageName;
    public final ArrayList selectAppList;
    public final Function1 onComplete;

    public LimitDialogClickListener(AppLimitationGroup limit, String packageName, ArrayList limitTimes, ArrayList selectAppList, Function1 onComplete) {
        this.limitTimes = limitTimes;
        this.limit = limit;
        this.packageName = packageName;
        this.selectAppList = selectAppList;
        this.onComplete = onComplete;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int i) {

        String app_packageName4 = packageName;
        ArrayList backupLimitTime = limitTimes;
        ArrayList selectAppList2 = selectAppList;
        Function1 onComplete2 = onComplete;

        AppLimitationGroup limit2 = limit;
        if (i != 0) {
            if (i == 1) {
                LimitationNotifier notifier = LimitationService.notifier;

                // Stays empty when the group, its app list, its first item or that item's package
                // name is null; an empty app list also leaves it empty.
                String packageName = "";
                List apps;
                AppLimitationItem appLimitationItem;
                if (limit2 != null) {
                    apps = limit2.apps;
                    if (apps != null) {
                        appLimitationItem = (AppLimitationItem) CollectionUtils.firstOrNull(apps);
                        if (appLimitationItem != null && appLimitationItem.packageName != null) {
                            packageName = appLimitationItem.packageName;
                        }
                    }
                }

                LimitationNotifier.cancelNotification(packageName);
            }
        } else {
            backupLimitTime.clear();
            AppLimitDialogs.subscribeRules(limit2, app_packageName4, backupLimitTime, selectAppList2, onComplete2);
        }

    }

}
