/*
 * Opens an exported file when its view is clicked, handing the stored path and the app name string
 * to AppUsageUtils.openFile with the export activity as owner.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.view.View;

import com.w.appusage.ui.ExportActivity;

import app.usage2.AppUsageUtils;
import intrinsics.KotlinIntrinsics;

public final class ExportClickListener2 implements View.OnClickListener {

    public final int kind;
    public final ExportActivity activity;
    public final String filePath;

    public ExportClickListener2(ExportActivity activity, String filePath, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.filePath = filePath;
    }

    // Every kind opens the exported file the same way.
    @Override
    public final void onClick(View view) {
        ExportActivity owner = this.activity;
        KotlinIntrinsics.checkNotNullParameter(owner, "this$0");

        String json = this.filePath;

        // The stored path goes through checkNotNull before openFile sees it; ExportResultHandler
        // builds this listener only for a non-empty result.
        KotlinIntrinsics.checkNotNull(json);
        String text = owner.getResources().getString(R.string.app_name);
        KotlinIntrinsics.checkNotNullExpressionValue(text, "getString(...)");
        AppUsageUtils.openFile(owner, json, text);
    }
}
