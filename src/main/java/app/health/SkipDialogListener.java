/*
 * Handles a click on the overlay's skip control. When skipAllowed is false, it hands a five-minute
 * SkipLockAction to ActivityHelper.verifyThen. Otherwise it shows a themed dialog at the bottom of
 * the screen offering 5, 15, 30 or 45 minutes, and the chosen index goes to MultiClickListener
 * kind 5 together with the same manager and package.
 */
package app.health;

import com.w.appusage.R;

import app.usage.ui.Constants;
import app.usage.ui.MultiClickListener;
import app.helper.ActivityHelper;
import app.compat.ResourceHolder;
import intrinsics.KotlinIntrinsics;
import app.theme.ThemedContext;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

public final class SkipDialogListener implements View.OnClickListener {

    public SkipDialogListener(boolean skipAllowed, OverlayLockManager manager, String packageName) {
        this.skipAllowed = skipAllowed;
        this.manager = manager;
        this.packageName = packageName;
    }

    public final OverlayLockManager manager;
    public final String packageName;
    public final boolean skipAllowed;

    @Override
    public final void onClick(View view) {
        OverlayLockManager manager = this.manager;
        KotlinIntrinsics.checkNotNullParameter(manager, "this$0");
        String packageName = this.packageName;
        KotlinIntrinsics.checkNotNullParameter(packageName, "$packageName");
        Context context = manager.context;
        if (!skipAllowed) {
            int value = Constants.VALUE;
            // 300000 ms is five minutes. The action is passed to verifyThen instead of being run
            // here.
            ActivityHelper.verifyThen(context, true, new SkipLockAction(300000L, manager, packageName));
        } else {
            String[] items = {"5分钟", "15分钟", "30分钟", "45分钟"};
            KotlinIntrinsics.checkNotNullParameter(context, "context");
            int prefInt = ResourceHolder.getInstance().getPrefInt("dark_mode", 2);
            // 2 follows the system; 1 forces night, anything else forces day
            if (prefInt != 2) {
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.uiMode = (prefInt == 1) ? (configuration.uiMode & (~Configuration.UI_MODE_NIGHT_MASK)) | 0x20 : (configuration.uiMode & (~Configuration.UI_MODE_NIGHT_MASK)) | 0x10;
                int themeResId = R.style.ThemeOverlay_Tips;
                ThemedContext themedContext = new ThemedContext(context, themeResId);
                themedContext.applyOverrideConfiguration(configuration);
                context = themedContext;
            }
            int i = 5;
            MultiClickListener listener = new MultiClickListener(i, manager, packageName);
            // Only the labels are defined here; the chosen index is turned into a skip by
            // MultiClickListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("跳过本次").setItems((CharSequence[]) items, listener);
            Dialog dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                // The window type is set by API level before show, because a dialog raised from a
                // non-activity context needs a system window type, and the type must be set before
                // the window is added.
                window2.setType(Build.VERSION.SDK_INT >= 26 ? 2038 : 2002);
            }
            dialog.show();
        }
    }
}
