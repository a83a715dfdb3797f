/*
 * Turns an array of millisecond timings into a vibration waveform that plays once.
 */
package compat;

import android.os.VibrationEffect;

import androidx.annotation.RequiresApi;

/** Builds vibration effects (API 26+). */
public final class WaveformEffects {

    private WaveformEffects() {
    }

    /** A one-shot waveform: off/on durations in ms, alternating, starting with off; not repeated. */
    @RequiresApi(26)
    public static VibrationEffect create(long[] timings) {
        // A repeat index of -1 plays once; an index of 0 or more would loop from that entry.
        return VibrationEffect.createWaveform(timings, -1);
    }
}
