/*
 * Receives sensor updates for the export activity and stores the latest step counter reading in
 * its stepCount field; events from any other sensor type are ignored.
 */
package app.usage.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.w.appusage.ui.ExportActivity;
import app.usage2.AppUsageUtils;

public final class UsageSensorListener implements SensorEventListener {
    public final ExportActivity activity;

    public UsageSensorListener(ExportActivity exportActivity) {
        this.activity = exportActivity;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        // Only logs the sensor; concatenating a null sensor logs "null".
        AppUsageUtils.logDebug(this, "" + sensor);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent == null) {
            return;
        }
        Sensor sensor = sensorEvent.sensor;
        // 19 is the step counter sensor type
        if (sensor == null || sensor.getType() != 19) {
            return;
        }
        float[] values = sensorEvent.values;
        float firstValue = 0.0f;
        if (values != null && values.length > 0) {
            // Missing or empty values leave the reading at 0. The float is truncated on the cast,
            // so 1234.9 becomes 1234.
            firstValue = values[0];
        }
        this.activity.stepCount = (int) firstValue;
        AppUsageUtils.logDebug(this, "" + sensorEvent);
    }
}
