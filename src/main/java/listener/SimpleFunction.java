package listener;

import android.widget.CompoundButton;

import com.w.appusage.ui.service.HealthNotificationService;

import app.compat.ResourceHolder;

/**
 * The health settings switches that only store a preference, chosen by kind. Each stores 1/0 as
 * its switch shows it; the finish vibration and ring keys are inverted (1 means off).
 */
public final class SimpleFunction implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public SimpleFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ResourceHolder prefs = ResourceHolder.getInstance();
        int on = checked ? 1 : 0;
        switch (kind) {
            case 12:
                prefs.putPrefInt(checked ? 0 : 1, "health_finish_vibration");
                break;
            case 13:
                prefs.putPrefInt(on, "health_to_home");
                break;
            case 14:
                prefs.putPrefInt(on, "health_1_min_tips");
                break;
            case 15:
                prefs.putPrefInt(checked ? 0 : 1, "health_finish_ring");
                break;
            case 16:
                prefs.putPrefInt(on, "skip_health");
                break;
            case 17:
                prefs.putPrefInt(on, "pause_health");
                HealthNotificationService.pauseEnabled = checked;
                break;
            case 18:
                prefs.putPrefInt(on, "heads_up_skip_delay");
                break;
            case 19:
                prefs.putPrefInt(on, "pause_media_on_health_limit");
                break;
            default:
                break;
        }
    }
}
