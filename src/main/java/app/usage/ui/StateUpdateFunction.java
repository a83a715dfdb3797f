/*
 * Callback that pushes migration progress into the LiveData of MigrationViewModel, with mode
 * fixing both the input type and the target. Mode 0 writes a String to exporting and mode 2 writes
 * one to status. Mode 1 and any other mode take a Throwable and report it through showError.
 * invoke always returns UnitValue.
 */
package app.usage.ui;

import S4.LambdaBase;
import app.result.UnitValue;
import com.w.appusage.R;
import kotlin.jvm.functions.Function1;

public final class StateUpdateFunction extends LambdaBase implements Function1 {
    public final int mode;
    public final MigrationViewModel viewModel;

    public StateUpdateFunction(MigrationViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    /**
     * Mode 1 ends an export: finished becomes true and exporting shows "❌ " plus the message, or
     * the save_failed text when the message is null. Other modes end a restore the same way,
     * setting inProgress to false and writing status with restore_failed as the fallback. For
     * example, an error with message "disk full" gives "❌ disk full".
     */
    public final void showError(Throwable th) {
        int i = this.mode;
        MigrationViewModel vm = this.viewModel;
        switch (i) {
            case 1:
                vm.finished.setValue(Boolean.TRUE);
                androidx.lifecycle.MutableLiveData liveData = vm.exporting;
                String string = th.getMessage();
                if (string == null) {
                    string = MigrationViewModel.getStringResource(R.string.save_failed);
                }
                liveData.setValue("❌ " + string);
                break;
            default:
                vm.inProgress.setValue(Boolean.FALSE);
                androidx.lifecycle.MutableLiveData liveData2 = vm.status;
                String string2 = th.getMessage();
                if (string2 == null) {
                    string2 = MigrationViewModel.getStringResource(R.string.restore_failed);
                }
                liveData2.setValue("❌ " + string2);
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        MigrationViewModel vm = this.viewModel;
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                // The inner switch repeats mode, so case 0 always writes exporting and case 2
                // below always falls through to status.
                switch (this.mode) {
                    case 0:
                        vm.exporting.setValue(str);
                        break;
                    default:
                        vm.status.setValue(str);
                        break;
                }
                break;
            case 1:
                showError((Throwable) obj);
                break;
            case 2:
                String str2 = (String) obj;
                switch (this.mode) {
                    case 0:
                        vm.exporting.setValue(str2);
                        break;
                    default:
                        vm.status.setValue(str2);
                        break;
                }
                break;
            default:
                showError((Throwable) obj);
                break;
        }
        return unitValue;
    }
}
