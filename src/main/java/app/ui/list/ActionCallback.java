/*
 * Acts as a one-argument callback whose behaviour is picked by mode, with target and position
 * fixed at construction. Mode 0 takes a list result for one row of a UsageAdapter and removes or
 * redraws that row. Mode 1 finishes a SplashActivity2 and logs the position. Any other mode
 * compares an integer value with position and updates an OverlayLockManager's message, a toast or
 * the overlay. Each call returns the shared UnitValue instance.
 */
package app.ui.list;

import android.widget.TextView;

import com.w.appusage.App;
import com.w.appusage.R;
import com.w.appusage.ui.SplashActivity2;
import com.w.appusage.ui.service.LimitationNotifier;
import com.w.appusage.ui.service.LimitationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import app.binding.DialogBinding;
import S4.LambdaBase;
import app.compat.CompatHelper;
import app.health.OverlayLockManager;
import app.result.UnitValue;
import app.usage2.AppUsageUtils;
import app.wallpaper.WallpaperHelper;
import intrinsics.KotlinIntrinsics;
import kotlin.jvm.functions.Function1;

public final class ActionCallback extends LambdaBase implements Function1 {
    /**
     * Chooses the branch in invoke; the two-argument constructor always sets 0.
     */
    public final int mode;

    /**
     * Cast in invoke to UsageAdapter, SplashActivity2 or OverlayLockManager by mode, so a target
     * that does not match its mode throws ClassCastException on the first call.
     */
    public final Object target;

    /**
     * Row index in mode 0, a logged number in mode 1, and otherwise the threshold the argument is
     * compared with.
     */
    public final int position;

    public ActionCallback(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    public ActionCallback(int position, UsageAdapter usageAdapter) {
        this.mode = 0;
        this.position = position;
        this.target = usageAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        UnitValue unitValue = UnitValue.INSTANCE;
        TextView textView = null;
        int mode = this.mode;
        int position = this.position;
        Object target = this.target;
        switch (mode) {
            case 0:
                ArrayList arrayList = (ArrayList) arg;
                KotlinIntrinsics.checkNotNullParameter(arrayList, "it");
                // an empty result drops the row, otherwise the row is redrawn
                if (arrayList.isEmpty() && position < ((UsageAdapter) target).appInfoList.size()) {
                    CopyOnWriteArrayList copyOnWriteArrayList = ((UsageAdapter) target).appInfoList;
                    copyOnWriteArrayList.remove(position);
                    ((UsageAdapter) target).notifyItemRangeRemoved(position, 1);
                    ((UsageAdapter) target).notifyItemRangeChanged(position, copyOnWriteArrayList.size() - position, null);
                } else {
                    ((UsageAdapter) target).notifyItemRangeChanged(position, 1, null);
                }
                return unitValue;
            case 1:
                String str = (String) arg;
                SplashActivity2 splashActivity2 = (SplashActivity2) target;
                splashActivity2.finish();
                AppUsageUtils.logDebug(splashActivity2, "AD_DEMO deplayed = " + position);
                return unitValue;
            default:
                int intValue = ((Number) arg).intValue();
                LimitationNotifier limitationNotifier = LimitationService.settings;
                // The value 100 is tested first, so it refreshes the overlay even when position is
                // 100 or more.
                if (intValue == 100) {
                    ((OverlayLockManager) target).refreshOverlay(false);
                } else if (intValue > position) {
                    DialogBinding dialogBinding = ((OverlayLockManager) target).binding;
                    if (dialogBinding != null) {
                        textView = (TextView) dialogBinding.messageView;
                    }
                    if (textView != null) {
                        App app2 = App.instance;
                        textView.setText(WallpaperHelper.getAppInstance().getText(R.string.limitation_message_in_time));
                    }
                } else {
                    App app3 = App.instance;
                    String string = WallpaperHelper.getAppInstance().getString(R.string.limitation_message_limit_count);
                    KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // The message gets a single argument built as value/position, e.g. 2 against a
                    // threshold of 3 gives 2/3; this branch is taken for any value up to position
                    // other than 100.
                    CompatHelper.showShortToast(String.format(string, Arrays.copyOf(new Object[]{intValue + "/" + position}, 1)));
                    ((OverlayLockManager) target).refreshOverlay(false);
                }
                return unitValue;
        }
    }
}
