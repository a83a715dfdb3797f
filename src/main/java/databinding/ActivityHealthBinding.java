// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_health_setting.xml (HealthSettingActivity builds it from the views it looks up).
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Holds final references to the views of the health settings screen, set once in the constructor.
 * Most options appear as a row layout paired with its switch. Because every field is final, a
 * binding can never be pointed at other views; a new layout needs a new binding.
 */
public final class ActivityHealthBinding implements ViewBinding {
    /**
     * The outermost view, returned by getRoot on every call.
     */
    public final LinearLayout root;
    public final Toolbar toolbar;
    /**
     * Each option is stored as two separate fields, its row layout and its SwitchCompat, so
     * callers can reach the row and the switch independently.
     */
    public final LinearLayout headsUpSkipDelayLayout;
    public final SwitchCompat headsUpSkipDelaySwitch;
    /**
     * These three layouts have no switch of their own among the fields.
     */
    public final LinearLayout entryLayout;
    public final LinearLayout extraLayout;
    public final LinearLayout optionLayout;
    public final LinearLayout healthToHomeLayout;
    public final SwitchCompat healthToHomeSwitch;
    public final LinearLayout blockToHealthLayout;
    public final SwitchCompat blockToHealthSwitch;
    public final LinearLayout pauseHealthLayout;
    public final SwitchCompat pauseHealthSwitch;
    public final LinearLayout pauseMediaLayout;
    public final SwitchCompat pauseMediaSwitch;
    public final LinearLayout finishRingLayout;
    public final SwitchCompat finishRingSwitch;
    public final LinearLayout skipHealthLayout;
    public final SwitchCompat skipHealthSwitch;
    public final LinearLayout oneMinTipsLayout;
    public final SwitchCompat oneMinTipsSwitch;
    public final LinearLayout finishVibrationLayout;
    public final SwitchCompat finishVibrationSwitch;
    public final LinearLayout skipLimitationLayout;
    public final SwitchCompat skipLimitationSwitch;
    /**
     * The only plain TextView among the fields, listed after the skip-limitation row and switch.
     */
    public final TextView skipLimitationText;

    /**
     * Arguments are stored exactly as given, with no null checks. A null passed in stays null and
     * fails only when that field is used. The parameter order must match the caller's argument
     * order exactly, because many neighbouring parameters share a type, and a swap would compile
     * and silently bind the wrong view.
     */
    public ActivityHealthBinding(LinearLayout root, Toolbar toolbar, LinearLayout headsUpSkipDelayLayout, SwitchCompat headsUpSkipDelaySwitch, LinearLayout entryLayout, LinearLayout extraLayout, LinearLayout optionLayout, LinearLayout healthToHomeLayout, SwitchCompat healthToHomeSwitch, LinearLayout blockToHealthLayout, SwitchCompat blockToHealthSwitch, LinearLayout pauseHealthLayout, SwitchCompat pauseHealthSwitch, LinearLayout pauseMediaLayout, SwitchCompat pauseMediaSwitch, LinearLayout finishRingLayout, SwitchCompat finishRingSwitch, LinearLayout skipHealthLayout, SwitchCompat skipHealthSwitch, LinearLayout oneMinTipsLayout, SwitchCompat oneMinTipsSwitch, LinearLayout finishVibrationLayout, SwitchCompat finishVibrationSwitch, LinearLayout skipLimitationLayout, SwitchCompat skipLimitationSwitch, TextView skipLimitationText) {
        this.root = root;
        this.toolbar = toolbar;
        this.headsUpSkipDelayLayout = headsUpSkipDelayLayout;
        this.headsUpSkipDelaySwitch = headsUpSkipDelaySwitch;
        this.entryLayout = entryLayout;
        this.extraLayout = extraLayout;
        this.optionLayout = optionLayout;
        this.healthToHomeLayout = healthToHomeLayout;
        this.healthToHomeSwitch = healthToHomeSwitch;
        this.blockToHealthLayout = blockToHealthLayout;
        this.blockToHealthSwitch = blockToHealthSwitch;
        this.pauseHealthLayout = pauseHealthLayout;
        this.pauseHealthSwitch = pauseHealthSwitch;
        this.pauseMediaLayout = pauseMediaLayout;
        this.pauseMediaSwitch = pauseMediaSwitch;
        this.finishRingLayout = finishRingLayout;
        this.finishRingSwitch = finishRingSwitch;
        this.skipHealthLayout = skipHealthLayout;
        this.skipHealthSwitch = skipHealthSwitch;
        this.oneMinTipsLayout = oneMinTipsLayout;
        this.oneMinTipsSwitch = oneMinTipsSwitch;
        this.finishVibrationLayout = finishVibrationLayout;
        this.finishVibrationSwitch = finishVibrationSwitch;
        this.skipLimitationLayout = skipLimitationLayout;
        this.skipLimitationSwitch = skipLimitationSwitch;
        this.skipLimitationText = skipLimitationText;
    }

    @Override
    public LinearLayout getRoot() {
        // The covariant LinearLayout return type spares callers a cast when they need the concrete
        // root.
        return root;
    }
}
