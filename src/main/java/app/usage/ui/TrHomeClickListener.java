/*
 * Closes TrHomeActivity on click; both switching_field branches call finish, so the selector does
 * not change the outcome.
 */
package app.usage.ui;

import android.view.View;

import intrinsics.KotlinIntrinsics;

import com.w.appusage.ui.TrHomeActivity;

public final class TrHomeClickListener implements View.OnClickListener {
    public final int switching_field;
    public final TrHomeActivity activity;

    public TrHomeClickListener(TrHomeActivity activity, int switching_field) {
        this.switching_field = switching_field;
        this.activity = activity;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                TrHomeActivity trHomeActivity = this.activity;
                int defaultCode = TrHomeActivity.defaultValue;
                KotlinIntrinsics.checkNotNullParameter(trHomeActivity, "this$0");
                // finish is called directly, so any back handling the activity defines is
                // bypassed.
                trHomeActivity.finish();
                return;
            default:
                TrHomeActivity trHomeActivity2 = this.activity;
                int defaultCode2 = TrHomeActivity.defaultValue;
                KotlinIntrinsics.checkNotNullParameter(trHomeActivity2, "this$0");
                trHomeActivity2.finish();
                return;
        }
    }
}
