/*
 * Turns step-counter readings into the trigger for the health reminder window. When five changed
 * readings arrive within 20000 ms, it runs HeadsUpTask in show mode on the main thread.
 * HealthHeadsUpWindowManager registers and unregisters it, and it reads that manager's
 * lastStepTime and reads and writes its lastSteps.
 */
package app.health;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import app.ui.list.DatabaseTask;
import app.usage2.AppUsageUtils;
import app.widget.Function1Consumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class StepSensorListener implements SensorEventListener {

    public final HealthHeadsUpWindowManager manager;

    /**
     * Uptime of the last five changed readings, oldest first; slots start at 0.
     */
    public final long[] timestamps = new long[5];

    public StepSensorListener(HealthHeadsUpWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        AppUsageUtils.logDebug(this, "HealthHeadsUpWindowManager type:" + String.valueOf(sensor != null ? Integer.valueOf(sensor.getType()) : null) + " accuracy:" + i);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event != null) {
            Sensor sensor = event.sensor;
            // Only sensor type 19, the type registerStepListener requests, is handled.
            if (sensor != null && sensor.getType() == 19) {
                if (System.currentTimeMillis() - this.manager.lastStepTime < 120000) {
                    AppUsageUtils.logDebug(this, "HealthHeadsUpWindowManager 2 * 60秒内 不提醒步数");
                    return;
                }
                long steps = 0;
                // A missing or empty values array leaves the reading at 0.
                if (event.values != null && 0 <= event.values.length - 1) {
                    steps = (long) event.values[0];
                }
                if (steps == this.manager.lastSteps) {
                    AppUsageUtils.logDebug(this, "HealthHeadsUpWindowManager 步数相同 不做逻辑操作");
                    return;
                }
                this.manager.lastSteps = steps;
                AppUsageUtils.logDebug(this, "HealthHeadsUpWindowManager " + event + ' ' + steps);
                System.arraycopy(this.timestamps, 1, this.timestamps, 0, this.timestamps.length - 1);
                this.timestamps[this.timestamps.length - 1] = SystemClock.uptimeMillis();
                // Example: readings at uptime 100000, 104000, 108000, 112000 and 116000 give
                // 100000 >= 96000, so the window is shown. Further readings keep triggering while
                // the window holds, and HeadsUpTask returns early when the window is already
                // showing.
                if (this.timestamps[0] >= this.timestamps[this.timestamps.length - 1] - 20000) {
                    AppUsageUtils.logDebug(this, "HealthHeadsUpWindowManager 连续 20000s 走动 5次");
                    (Observable.create(new DatabaseTask(3)).subscribeOn(Schedulers.single())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Function1Consumer(new HeadsUpTask(this.manager, 1), 20));
                }
            }
        }
    }
}
