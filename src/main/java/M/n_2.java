package M;

import android.os.VibrationEffect;

/**
 * Stand-in, under the made-up name the code uses, for the short tap vibration the day usage chart
 * plays on API 26 and newer (android.os.VibrationEffect).
 */
public final class n_2 {
    private n_2() {
    }

    /** A 10 ms one-shot at the default amplitude, the same as vibrate(10) on older versions. */
    public static VibrationEffect h() {
        return VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
