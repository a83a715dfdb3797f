/*
 * Runs one of three UI actions chosen by the kind passed at construction, each time a result
 * arrives through run. Kinds 0 and 1 cast the stored context to ExportActivity or WeekDataActivity
 * respectively. They then open a DatePickerDialog prefilled with the start and end dates currently
 * shown on that screen, and attach a handler that receives the picked range. Any other kind
 * ignores the result value and clears Glide's in-memory caches.
 */
package app.usage.ui;

import android.content.Context;
import android.util.Log;

import app.compat.CompatHelper;
import app.usage.chart.DateRangeHandler;
import callbacks.ResultHandler;
import com.bumptech.glide.Glide;
import com.w.appusage.ui.ExportActivity;
import com.w.appusage.ui.main.WeekDataActivity;
import com.w.appusage.view.TextWarpSwitcher;
import kotlin.jvm.internal.Intrinsics;
import app.helper.ActivityHelper;
import app.binding.ExportBinding;
import threading.ThreadUtil;

public final class UiActionRunner implements ResultHandler {
    /**
     * Fixed at construction; it decides which branch every later call to run takes.
     */
    public final int kind;
    /**
     * Must be the activity type expected by the chosen kind, otherwise the cast in run throws
     * ClassCastException.
     */
    public final Context context;

    public UiActionRunner(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 is the export screen; its date texts are read back from the start and end
                // day switchers.
                ExportActivity this$0 = (ExportActivity) this.context;
                ActivityHelper activityHelper = ExportActivity.DEFAULTS;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                DatePickerDialog datePickerDialog = new DatePickerDialog(this$0);
                // SelectionHandler with 1 receives the range the user picks; it is attached before
                // the picker is shown.
                datePickerDialog.extras = new SelectionHandler(this$0, 1);
                ExportBinding exportBinding = this$0.binding;
                if (exportBinding != null) {
                    String startOfMonth = exportBinding.startDaySwitcher.getText().toString();
                    ExportBinding exportBinding2 = this$0.binding;
                    if (exportBinding2 != null) {
                        // The picker is seeded with the texts exactly as displayed, so it starts
                        // from the current selection.
                        datePickerDialog.showDatePicker(startOfMonth, exportBinding2.endDaySwitcher.getText().toString());
                        return;
                    }
                }
                // Reached only when the binding is still null, which ends the call with an
                // uninitialized-property exception.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                // Kind 1 is the week-data screen; it uses the from and to time texts and a
                // DateRangeHandler as receiver.
                WeekDataActivity this$02 = (WeekDataActivity) this.context;
                int i = WeekDataActivity.maxDays;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                DatePickerDialog datePickerDialog2 = new DatePickerDialog(this$02);
                datePickerDialog2.extras = new DateRangeHandler(this$02, 0);
                datePickerDialog2.showDatePicker(this$02.getBinding().fromTimeText.getText().toString(), this$02.getBinding().toTimeText.getText().toString());
                return;
            default:
                Long it = (Long) obj;
                try {
                    // clear Glide's in-memory caches
                    Glide glide = Glide.get(this.context);
                    glide.getClass();
                    // Glide requires clearMemory on the main thread, so the thread is checked
                    // before clearing.
                    ThreadUtil.assertMainThread();
                    glide.clearMemory();
                    CompatHelper.log("GlideImgManager", "GlideImgManager clearMemoryDelayed clearMemory");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("GlideImgManager", "clearMemoryDelayed \u6e05\u7406\u5f02\u5e38", e);
                    return;
                }
        }
    }
}
