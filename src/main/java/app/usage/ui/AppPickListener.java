/*
 * Decides on each click whether the time-limit dialog edits an existing entry or adds a new one,
 * and passes on the context, list and bindings held here. Each click passes the same timeRanges
 * list object to AppLimitDialogs.showTimeLimitDialog.
 */
package app.usage.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import app.dialog.AppLimitDialogs;
import com.w.appusage.databinding.DialogRecyclerViewBinding;
import java.util.ArrayList;

/**
 * Clicks in the list of limit times of an app-limit dialog. A row (its index in the view's tag,
 * set by the adapter) opens the time-limit dialog to edit that entry; the add button (no tag)
 * opens it for a new entry.
 */
public final class AppPickListener implements View.OnClickListener {
    public final Activity activity;
    public final String title;
    public final Drawable icon;
    public final ArrayList<AppLimitationTime> timeRanges;
    public final AppLimitationItem allApp;
    public final DialogRecyclerViewBinding dialogBinding;

    /**
     * Sets the same fields as the other constructor, which takes the list as its fourth argument
     * instead of its first.
     */
    public AppPickListener(ArrayList<AppLimitationTime> timeRanges, Activity activity, String title, Drawable icon,
                           AppLimitationItem allApp, DialogRecyclerViewBinding dialogBinding) {
        this(activity, title, icon, timeRanges, allApp, dialogBinding);
    }

    public AppPickListener(Activity activity, String title, Drawable icon, ArrayList<AppLimitationTime> timeRanges,
                           AppLimitationItem allApp, DialogRecyclerViewBinding dialogBinding) {
        this.activity = activity;
        this.title = title;
        this.icon = icon;
        this.timeRanges = timeRanges;
        this.allApp = allApp;
        this.dialogBinding = dialogBinding;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            int index = (Integer) tag;
            // A tag outside the list falls through to the new-entry path: with three entries, a
            // tag of 3 or -1 opens the dialog for a new entry.
            if (index >= 0 && index < timeRanges.size()) {
                // Passes the entry at the index and the index itself; for example, tag 1 sends
                // timeRanges.get(1) and 1.
                AppLimitDialogs.showTimeLimitDialog(activity, title, icon, timeRanges, allApp, dialogBinding,
                        timeRanges.get(index), index);
                return;
            }
        }
        // Null and -1 mark a new entry; a non-Integer tag or no tag also lands here.
        AppLimitDialogs.showTimeLimitDialog(activity, title, icon, timeRanges, allApp, dialogBinding, null, -1);
    }
}
