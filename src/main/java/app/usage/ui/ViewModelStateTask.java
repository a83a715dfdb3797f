/*
 * Action run as the completion callback of a migration stream, picked by code. Code 0 sets the
 * view model's error live data to true. Any other code sets inProgress to false and the status to
 * the migration_sent string. MigrationClickListener passes 0 for the task started from a typed IP
 * and 1 for the task started on entering the server view; both are observed on the main thread, so
 * setValue is legal here.
 */
package app.usage.ui;

import com.w.appusage.R;

import intrinsics.KotlinIntrinsics;
import rx.RxAction;

public final class ViewModelStateTask implements RxAction {

    public final int action;
    public final MigrationViewModel viewModel;

    public ViewModelStateTask(MigrationViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        int currentAction = this.action;
        MigrationViewModel model = this.viewModel;
        switch (currentAction) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(model, "this$0");


                model.error.setValue(Boolean.TRUE);
                break;
            default:
                KotlinIntrinsics.checkNotNullParameter(model, "this$0");


                model.inProgress.setValue(Boolean.FALSE);
                androidx.lifecycle.MutableLiveData serverStatus = model.status;

                String stringResource = MigrationViewModel.getStringResource(R.string.migration_sent);
                serverStatus.setValue(stringResource);
                break;
        }

    }
}
