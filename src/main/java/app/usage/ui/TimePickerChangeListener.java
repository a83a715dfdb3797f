/*
 * Keeps a shared Ref.LongRef set to the time picked in a TimePicker, counted in seconds since
 * midnight.
 */
package app.usage.ui;

import android.widget.TimePicker;

import intrinsics.KotlinIntrinsics;
import kotlin.jvm.internal.Ref;

public final class TimePickerChangeListener implements TimePicker.OnTimeChangedListener {
    public final Ref.LongRef setTime;

    public TimePickerChangeListener(Ref.LongRef setTime) {
        this.setTime = setTime;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int hour, int minute) {
        Ref.LongRef setTime = this.setTime;
        KotlinIntrinsics.checkParameterNotNull(setTime, "$setTime");
        // For 7:30 this stores 7 * 3600 + 30 * 60 = 27000.
        setTime.element = (long) ((hour * 3600) + (minute * 60));
    }
}
