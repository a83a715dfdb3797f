package app.usage.ui;

import com.w.appusage.ui.MainActivity;

import app.navigation.ActivityHelper;
import app.usage2.DurationFormatter;
import databinding.ActivityMainBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Results that land on the main screen. Mode 2: the signed-in user was fetched again, so the
 * support page opens. Mode 4: the pie chart was drawn; its total (milliseconds of use on the
 * shown day) becomes the header's value text.
 */
public final class ActivityAction implements Function1 {
    public final MainActivity activity;
    public final int mode;

    public ActivityAction(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        if (activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        if (mode == 2) {
            ActivityHelper.openWeb(activity, "https://support.qq.com/product/YOUR_PRODUCT_ID", null);
            return Unit.INSTANCE;
        }
        ActivityMainBinding binding = activity.binding;
        if (binding != null && value instanceof Number) {
            long seconds = ((Number) value).longValue() / 1000;
            binding.headerValueTv.setText(DurationFormatter.formatDuration(activity, seconds));
        }
        return Unit.INSTANCE;
    }
}
