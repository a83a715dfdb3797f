package app.usage.ui;

import android.widget.TimePicker;

import intrinsics.KotlinIntrinsics;
import S4.ProgressHolder;

public final class TimePickerChangeListener implements TimePicker.OnTimeChangedListener {
    public final ProgressHolder setTime;

    public TimePickerChangeListener(ProgressHolder setTime) {
        this.setTime = setTime;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int hour, int minute) {
        ProgressHolder setTime = this.setTime;
        KotlinIntrinsics.checkParameterNotNull(setTime, "$setTime");
        // Stores the time as seconds since midnight. For example, 7:30 gives 7*3600 + 30*60 =
        // 27000.
        setTime.value = (long) ((hour * 3600) + (minute * 60));
    }
}
