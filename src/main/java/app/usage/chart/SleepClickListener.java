/*
 * Handles clicks for a SleepHistoryActivity. Kind 0 opens a DatePickerDialog with a
 * SelectionHandler attached, prefilled with the texts currently shown in the activity's start and
 * end date switchers. Any other kind acts as back navigation through onBackPressed.
 */
package app.usage.chart;

import app.usage.ui.DatePickerDialog;

import android.view.View;

import com.w.appusage.ui.main.SleepHistoryActivity;

import databinding.SleepHistoryBinding;
import app.usage.ui.SelectionHandler;
import intrinsics.KotlinIntrinsics;

public final class SleepClickListener implements View.OnClickListener {

    public final int kind;
    public final SleepHistoryActivity activity;

  public SleepClickListener(SleepHistoryActivity activity, int kind) {
    this.kind = kind;
        this.activity = activity;
    }

  @Override
  public final void onClick(View view) {

        switch (kind) {
            case 0: {
                int zero = SleepHistoryActivity.ZERO;
                KotlinIntrinsics.checkNotNullParameter(this.activity, "this$0");
                DatePickerDialog dialog = new DatePickerDialog(this.activity);
                // The handler is assigned to the dialog's extras before showDatePicker is called,
                // so it is in place before the picker opens.
                dialog.extras = new SelectionHandler(this.activity, 4);
                // binding is re-read and null-checked before each use. If the activity has not set
                // it, the click throws the uninitialized-property exception.
                SleepHistoryBinding binding = this.activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Both dates are read from the switchers' current text, so the picker opens on the
                // range the screen is showing.
                String startText = binding.startDateSwitcher.getText().toString();
                binding = this.activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                dialog.showDatePicker(startText, binding.endDateSwitcher.getText().toString());
                return;
            }
            default: {
                int zero = SleepHistoryActivity.ZERO;
                KotlinIntrinsics.checkNotNullParameter(this.activity, "this$0");
                // Any non-zero kind takes this path, not only 1.
                this.activity.onBackPressed();
            }
        }

    }
}
