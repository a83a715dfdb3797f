/*
 * Turns two DesktopThemeActivity seek bars into stored launcher settings, with the bar chosen by
 * switching_field. Selector 0 applies a transparency to the preview root on every progress change
 * and saves it. Any other selector saves a size value on every change, but reloads the preview
 * only when the user releases the bar.
 */
package app.usage.ui;

import android.widget.SeekBar;

import app.compat.ResourceHolder;
import intrinsics.KotlinIntrinsics;
import app.view.BlackHoleBinding;

import com.w.appusage.ui.DesktopThemeActivity;

public final class DesktopThemeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int switching_field;
    public final DesktopThemeActivity activity;

    public DesktopThemeSeekListener(DesktopThemeActivity activity, int switching_field) {
        this.switching_field = switching_field;
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.switching_field) {
            case 0:
                // Progress is offset by 55 and floored at 55, then divided by 255 for the view's
                // alpha. Progress 0 gives 55, an alpha of about 0.22; progress 200 gives 255, an
                // alpha of 1.0. The upper end depends on the SeekBar's max.
                int i2 = i + 55;
                if (i2 <= 55) {
                    i2 = 55;
                }
                DesktopThemeActivity desktopThemeActivity = this.activity;
                BlackHoleBinding blackHoleBinding = desktopThemeActivity.markBinding;
                if (blackHoleBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("markBinding");
                }
                blackHoleBinding.getRoot().setAlpha(i2 / 255.0f);
                ResourceHolder.getInstance().putPrefInt(i2, "launcher_theme_alpha_setting");
                return;
            default:
                // Progress plus one, never below 1, so progress 0 stores 1.
                int i3 = i + 1;
                if (i3 <= 1) {
                    i3 = 1;
                }
                ResourceHolder.getInstance().putPrefInt(i3, "screen_dptopx_size");
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Selector 0 needs nothing here, because its alpha was already applied while the bar was
        // dragged.
        switch (this.switching_field) {
            case 0:
                return;
            default:
                DesktopThemeActivity desktopThemeActivity = this.activity;
                desktopThemeActivity.loadPreview(desktopThemeActivity);
                return;
        }
    }
}
