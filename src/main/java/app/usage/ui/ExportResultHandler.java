package app.usage.ui;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.TextView;

import com.w.appusage.R;
import com.w.appusage.ui.ExportActivity;

import kotlin.jvm.functions.Function1;

import app.compat.CompatHelper;
import app.result.UnitValue;
import app.usage2.AppUsageUtils;
import app.binding.ExportBinding;
import S4.LambdaBase;
import runtime.KotlinIntrinsics;

/**
 * Completion callback for an export. The kinds 0 to 5 and the default differ only in the kind
 * passed to ExportClickListener2; the default passes 6. That listener opens the file the same way
 * for every kind, so all kinds give the same result.
 */
public final class ExportResultHandler extends LambdaBase implements Function1 {

    public final int kind;

    public final ProgressDialog dialog;

    public final ExportActivity activity;

    public ExportResultHandler(ProgressDialog progressDialog, ExportActivity exportActivity, int kind) {
        this.kind = kind;
        this.dialog = progressDialog;
        this.activity = exportActivity;
    }

    /**
     * str is the exported file path. Null or empty means the export failed.
     */
    public final void onExportResult(String str) {
        int kind = this.kind;
        ExportActivity activity = this.activity;
        ProgressDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                // The progress dialog is dismissed before the outcome is checked, so it closes on
                // both failure and success.
                dialog.dismiss();

                // TextUtils.isEmpty treats null and "" alike, and both show the failure toast with
                // no tip.
                if(TextUtils.isEmpty(str))
                    CompatHelper.showShortResToast(R.string.export_failed_tip);
                else{
                    // The tip shows the export directory from the activity. The file path str is
                    // used only when the tip is clicked.
                    String exportDir = activity.getExportPath();
                    String statusText = activity.getString(R.string.show_status);
                    KotlinIntrinsics.checkNotNullExpressionValue(statusText, "getString(...)");
                    // The binding must be set by now. Otherwise this stops with "binding"
                    // uninitialized, after the dialog has already been dismissed.
                    ExportBinding binding = activity.binding;

                    if(binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView exportBtn = (TextView) binding.export1Btn;
                    KotlinIntrinsics.checkNotNullExpressionValue(exportBtn, "export1Btn");
                    // The tip is anchored on export1Btn. Clicking it opens str, which is known to
                    // be non-empty at this point.
                    AppUsageUtils.showResultTip(exportDir, statusText, exportBtn, new ExportClickListener2(activity, str, 0));
                }
                return;
            case 1:
                dialog.dismiss();

                if(TextUtils.isEmpty(str))
                    CompatHelper.showShortResToast(R.string.export_failed_tip);
                else{
                    String exportDir = activity.getExportPath();
                    String statusText = activity.getString(R.string.show_status);
                    KotlinIntrinsics.checkNotNullExpressionValue(statusText, "getString(...)");
                    ExportBinding binding = activity.binding;

                    if(binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView exportBtn = (TextView) binding.export1Btn;
                    KotlinIntrinsics.checkNotNullExpressionValue(exportBtn, "export1Btn");
                    AppUsageUtils.showResultTip(exportDir, statusText, exportBtn, new ExportClickListener2(activity, str, 1));
                }
                return;
            case 2:
                dialog.dismiss();

                if(TextUtils.isEmpty(str))
                    CompatHelper.showShortResToast(R.string.export_failed_tip);
                else{
                    String exportDir = activity.getExportPath();
                    String statusText = activity.getString(R.string.show_status);
                    KotlinIntrinsics.checkNotNullExpressionValue(statusText, "getString(...)");
                    ExportBinding binding = activity.binding;

                    if(binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView exportBtn = (TextView) binding.export1Btn;
                    KotlinIntrinsics.checkNotNullExpressionValue(exportBtn, "export1Btn");
                    AppUsageUtils.showResultTip(exportDir, statusText, exportBtn, new ExportClickListener2(activity, str, 2));
                }
                return;
            case 3:
                dialog.dismiss();

                if(TextUtils.isEmpty(str))
                    CompatHelper.showShortResToast(R.string.export_failed_tip);
                else{
                    String exportDir = activity.getExportPath();
                    String statusText = activity.getString(R.string.show_status);
                    KotlinIntrinsics.checkNotNullExpressionValue(statusText, "getString(...)");
                    ExportBinding binding = activity.binding;

                    if(binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView exportBtn = (TextView) binding.export1Btn;
                    KotlinIntrinsics.checkNotNullExpressionValue(exportBtn, "export1Btn");
                    AppUsageUtils.showResultTip(exportDir, statusText, exportBtn, new ExportClickListener2(activity, str, 3));
                }
                return;
            case 4:
                dialog.dismiss();

                if(TextUtils.isEmpty(str))
                    CompatHelper.showShortResToast(R.string.export_failed_tip);
                else{
                    String exportDir = activity.getExportPath();
                    String statusText = activity.getString(R.string.show_status);
                    KotlinIntrinsics.checkNotNullExpressionValue(statusText, "getString(...)");
                    ExportBinding binding = activity.binding;

                    if(binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView exportBtn = (TextView) binding.export1Btn;
                    KotlinIntrinsics.checkNotNullExpressionValue(exportBtn, "export1Btn");
                    AppUsageUtils.showResultTip(exportDir, statusText, exportBtn, new ExportClickListener2(activity, str, 4));
                }
                return;
            case 5:
                dialog.dismiss();

                if(TextUtils.isEmpty(str))
                    CompatHelper.showShortResToast(R.string.export_failed_tip);
                else{
                    String exportDir = activity.getExportPath();
                    String statusText = activity.getString(R.string.show_status);
                    KotlinIntrinsics.checkNotNullExpressionValue(statusText, "getString(...)");
                    ExportBinding binding = activity.binding;

                    if(binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView exportBtn = (TextView) binding.export1Btn;
                    KotlinIntrinsics.checkNotNullExpressionValue(exportBtn, "export1Btn");
                    AppUsageUtils.showResultTip(exportDir, statusText, exportBtn, new ExportClickListener2(activity, str, 5));
                }
                return;
            default:
                dialog.dismiss();

                if (TextUtils.isEmpty(str)) {
                    CompatHelper.showShortResToast(R.string.export_failed_tip);
                } else {
                    String exportPath = activity.getExportPath();
                    String getStatus = activity.getString(R.string.show_status);
                    KotlinIntrinsics.checkNotNullExpressionValue(getStatus, "getString(...)");
                    ExportBinding binding = activity.binding;
                    if (binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView export1Btn = (TextView) binding.export1Btn;
                    KotlinIntrinsics.checkNotNullExpressionValue(export1Btn, "export1Btn");
                    // The default kind passes 6 to the click listener, which behaves the same as
                    // every other kind.
                    AppUsageUtils.showResultTip(exportPath, getStatus, export1Btn, new ExportClickListener2(activity, str, 6));
                }
                return;
        }
    }

    /**
     * obj must be a String or null; any other type throws ClassCastException. Every kind returns
     * UnitValue.INSTANCE after onExportResult finishes.
     */
    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                onExportResult((String) obj);
                return unitValue;
            case 1:
                onExportResult((String) obj);
                return unitValue;
            case 2:
                onExportResult((String) obj);
                return unitValue;
            case 3:
                onExportResult((String) obj);
                return unitValue;
            case 4:
                onExportResult((String) obj);
                return unitValue;
            case 5:
                onExportResult((String) obj);
                return unitValue;
            default:
                onExportResult((String) obj);
                return unitValue;
        }
    }
}
