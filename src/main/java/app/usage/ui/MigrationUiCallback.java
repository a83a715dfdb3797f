/*
 * Function1 callback that pushes migration state onto the screen's bound views; the action code
 * picks the view and the argument type. Codes 0, 1 and 3 take a String and set the IP text, server
 * status or client status. Codes 2 and 4 take a Boolean that drives the server progress bar, or
 * the connect button together with the client progress bar. Code 5 opens a dialog that cannot be
 * cancelled, asking whether to receive a migration. Any other code still casts its argument to
 * Boolean but ignores it: it shows the done text and schedules CleanupTask 0 after a delay.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.app.AlertDialog;
import android.view.View;

import com.w.appusage.ui.DataMigrationActivity;

import kotlin.jvm.functions.Function1;

import databinding.DataMigrationBinding;
import S4.LambdaBase;
import intrinsics.KotlinIntrinsics;
import app.result.UnitValue;

public final class MigrationUiCallback extends LambdaBase implements Function1 {
    /**
     * Fixed at construction. invoke, setLoading and setStatusText all switch on it, so one
     * instance always handles one kind of update.
     */
    public final int action;
    public final DataMigrationActivity activity;

    public MigrationUiCallback(DataMigrationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Codes 2 and 4 unbox bool, so a null argument throws NullPointerException there.
     */
    public final void setLoading(Boolean bool) {
        int visible = 0;
        int currentAction = this.action;
        switch (currentAction) {
            case 2: {
                DataMigrationBinding binding = activity.binding;

                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Code 2: true shows the server progress bar (visible holds 0, the value of
                // View.VISIBLE) and false hides it with GONE.
                int visibility = !bool.booleanValue() ? View.GONE : visible;
                binding.serverProgress.setVisibility(visibility);
                if (bool.booleanValue()) {
                    DataMigrationBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Indeterminate mode is only switched on when the bar is shown; hiding the bar
                    // leaves that mode as it was.
                    binding2.serverProgress.setIndeterminate(true);
                    return;
                }
                return;
            }
            case 4: {


                DataMigrationBinding binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }


                // Code 4 uses the flag in both directions: true enables the connect button and
                // hides the client progress, while false disables the button and shows the
                // progress as indeterminate. Example: false gives a disabled connectButton and a
                // VISIBLE clientProgress.
                boolean enabled = bool;
                binding.connectButton.setEnabled(enabled);

                binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }


                int visibility = bool.booleanValue() ? View.GONE : visible;
                binding.clientProgress.setVisibility(visibility);
                if (!enabled) {
                    DataMigrationBinding binding2 = activity.binding;


                    if (binding2 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.clientProgress.setIndeterminate(true);
                    return;
                }
                return;
            }
            default: {


                DataMigrationBinding binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Any other code: the client progress is hidden and the done-restart message
                // replaces the client status text.
                binding.clientProgress.setVisibility(View.GONE);

                DataMigrationBinding binding2 = activity.binding;


                if (binding2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }


                String string = activity.getString(R.string.migration_done_restart);
                binding2.clientStatusText.setText(string);
                // finishes all activities and kills the process after a short delay
                CleanupTask runnable = new CleanupTask(0);
                // The 1500 ms delay on the activity's handler keeps the message on screen before
                // CleanupTask 0 runs on that handler's thread.
                this.activity.handler.postDelayed(runnable, 1500L);


                break;
            }
        }

    }

    /**
     * Puts str into one text view chosen by action. Code 1 and the default branch also make that
     * view visible; code 0 only sets the text.
     */
    public final void setStatusText(String str) {
        int currentAction = this.action;
        switch (currentAction) {
            case 0: {

                DataMigrationBinding binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.ipText.setText(str);
                break;
            }
            case 1: {
                DataMigrationBinding binding = activity.binding;


                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.serverStatusText.setText(str);
                DataMigrationBinding binding2 = activity.binding;


                if (binding2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int visibility = View.VISIBLE;
                binding2.serverStatusText.setVisibility(visibility);
                break;
            }
            default: {


                DataMigrationBinding binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.clientStatusText.setText(str);
                DataMigrationBinding binding2 = activity.binding;


                if (binding2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int visibility = View.VISIBLE;
                binding2.clientStatusText.setVisibility(visibility);
                break;
            }
        }

    }

    /**
     * obj is cast to the type the action expects, so an argument of the wrong type throws
     * ClassCastException. Every branch returns the shared unit value.
     */
    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;



        switch (this.action) {
            case 0:


                setStatusText((String) obj);
                return unit;
            case 1:
                setStatusText((String) obj);
                return unit;
            case 2:
                setLoading((Boolean) obj);
                return unit;
            case 3:
                setStatusText((String) obj);
                return unit;
            case 4:
                setLoading((Boolean) obj);
                return unit;
            case 5: {

                // The argument is only cast; the dialog's content does not depend on it.
                UnitValue value = (UnitValue) obj;

                DataMigrationActivity dataMigrationActivity = activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(dataMigrationActivity);
                int title = R.string.migration_receive_title;
                builder.setTitle(title);
                String string = dataMigrationActivity.getString(R.string.migration_send_request_message);
                builder.setMessage(string);
                int positiveText = R.string.ok;
                // The positive button gets MigrationDialogListener 0, which sets running and
                // counts down the latch. The negative button gets action 1, which calls cancel.
                MigrationDialogListener positiveListener = new MigrationDialogListener(dataMigrationActivity, 0);
                builder.setPositiveButton(positiveText, positiveListener);



                int negativeText = R.string.cancel;
                MigrationDialogListener negativeListener = new MigrationDialogListener(dataMigrationActivity, 1);
                builder.setNegativeButton(negativeText, negativeListener);

                // Since the dialog cannot be cancelled, back presses and taps outside it leave it
                // open; the user has to pick one of the two buttons.
                boolean cancelable = false;
                builder.setCancelable(cancelable);
                builder.show();
                return unit;
            }
            default:
                setLoading((Boolean) obj);
                return unit;
        }

    }
}
