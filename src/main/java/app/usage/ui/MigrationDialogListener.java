/*
 * Listener for the two buttons of the dialog that MigrationUiCallback code 5 builds: action 0 is
 * wired to the positive button and action 1 to the negative one. Action 0 sets the view model's
 * running flag and counts its latch down by one, so a thread waiting on that latch can go on once
 * the count reaches zero. Any other action calls the view model's cancel. Both branches need the
 * activity's viewModel to be set, or they take the uninitialized-property path.
 */
package app.usage.ui;

import android.content.DialogInterface;

import com.w.appusage.ui.DataMigrationActivity;

import java.util.concurrent.CountDownLatch;

import intrinsics.KotlinIntrinsics;

public final class MigrationDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DataMigrationActivity activity;

    public MigrationDialogListener(DataMigrationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentAction = this.action;
        switch (currentAction) {
            case 0: {



                DataMigrationActivity dataMigrationActivity = activity;
                KotlinIntrinsics.checkNotNullParameter(dataMigrationActivity, "this$0");
                MigrationViewModel viewModel = dataMigrationActivity.viewModel;
                if (viewModel == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // running is written before countDown. Latch release happens-before await
                // returns, so the waiting thread sees true.
                boolean bool = true;
                viewModel.running = bool;
                CountDownLatch countDownLatch = viewModel.latch;
                // Once the latch count is zero, further countDown calls do nothing, so a repeated
                // click has no extra effect on the latch.
                countDownLatch.countDown();
                break;
            }
            default: {



                DataMigrationActivity dataMigrationActivity = activity;
                KotlinIntrinsics.checkNotNullParameter(dataMigrationActivity, "this$0");
                MigrationViewModel viewModel = dataMigrationActivity.viewModel;
                if (viewModel == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // This is the same cancel call that MigrationClickListener action 2 makes when it
                // leaves the server view.
                viewModel.cancel();
                break;
            }
        }

    }
}
