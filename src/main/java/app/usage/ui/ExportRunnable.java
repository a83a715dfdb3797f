/*
 * Runnable that calls exportText on the owning ExportActivity. actionId picks one of three
 * branches, but each branch, including default for any other id, null-checks the activity and
 * makes the same call. The id therefore has no effect on what runs.
 */
package app.usage.ui;

import com.w.appusage.ui.ExportActivity;

import app.helper.ActivityHelper;
import intrinsics.KotlinIntrinsics;

public final class ExportRunnable implements Runnable{
    public final int actionId;
    public final ExportActivity owner;
    public ExportRunnable(ExportActivity act, int actionId) {
        this.actionId= actionId;
        this.owner=act;
    }

    /**
     * Runs on whichever thread calls it; exportText is invoked directly, without being posted
     * anywhere.
     */
    @Override
    public final void run() {
        ActivityHelper helper;
        ExportActivity activity;
        switch (actionId){
            case 0:
                activity=owner;
                helper=ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(activity ,"this$0");
                activity.exportText();
                return;
            case 1:
                helper = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                owner.exportText();
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                helper = ExportActivity.DEFAULTS;
                 owner.exportText();

        }
    }
}
