/*
 * Builds an AlertDialog for choosing a start time and an end time. The constructor inflates the
 * dialog layout and binds its two TimePickers into a ResourceHolder. buildTimeRangeDialog then
 * fills the pickers from "HH:mm" strings, switches both to 24-hour view, sets the title and adds
 * an all-day neutral button and a positive button, each wired to the caller's callback. title may
 * be set between the two calls, and the caller still has to show the returned builder.
 */
package app.util;

import com.w.appusage.R;

import app.usage.ui.MultiClickListener;

import functions.BinaryFunction;

import app.health.TimeChangeListener;

import text.StringUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import checks.Checks;

import java.util.List;

import app.compat.ResourceHolder;

import app.background.ActionClickListener;

public final class TimeRangeDialogBuilder extends AlertDialog.Builder {
    public static final int FLAG_NONE;
    public String title;
    public final String startTime;
    public final String endTime;
    public final ResourceHolder binding;

    static {
        FLAG_NONE = 0;
    }

    /**
     * i holds the id being looked up, end picker first, so the NullPointerException below names
     * whichever lookup failed.
     */
    public TimeRangeDialogBuilder(Context context, String startTime, String endTime) {
        super(context);
        Checks.checkParameter(context, "context");
        this.startTime = startTime;
        this.endTime = endTime;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_range, null, false);
        int i = R.id.end_time_picker;
        TimePicker picker = (TimePicker) Checks.findChildView(R.id.end_time_picker, view);
        if (picker != null) {
            i = R.id.start_time_picker;
            TimePicker picker1 = (TimePicker) Checks.findChildView(R.id.start_time_picker, view);
            if (picker1 != null) {
                // buildTimeRangeDialog takes the root layout from primary, the start picker from
                // tertiary and the end picker from secondary.
                binding = new ResourceHolder((LinearLayout) view, picker, picker1, 17, 0);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Times are "HH:mm"; the start defaults to 9:00 and the end to 18:00.
    public final AlertDialog.Builder buildTimeRangeDialog(String positiveText, BinaryFunction callback) {
        ResourceHolder binding = this.binding;
        TimePicker startPicker = (TimePicker) binding.tertiary;
        String startValue = startTime;
        List endParts = null;
        List startParts;
        if (startValue != null) {
            // Splitting "07:30" on ":" gives "07" and "30", so hour 7 and minute 30; a part that
            // is not a number makes parseInt throw NumberFormatException.
            startParts = StringUtils.split(startValue, new String[]{":"});
        } else {
            startParts = null;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Used when startTime is null, giving 9:00; the end picker defaults below to 18:00.
        int startHour = 9;
        int endMinute = 0;
        // API 23 and later use setHour and setMinute; older versions use setCurrentHour and
        // setCurrentMinute with the same parsed values.
        if (sdkInt >= 23) {
            if (startParts != null) {
                String part = (String) startParts.get(0);
                if (part != null) {
                    startHour = Integer.parseInt(part);
                }
            }
            startPicker.setHour(startHour);
            String part;
            int minute;
            if (startParts != null && (part = (String) startParts.get(1)) != null) {
                minute = Integer.parseInt(part);
            } else {
                minute = 0;
            }
            startPicker.setMinute(minute);
        } else {
            if (startParts != null) {
                String part = (String) startParts.get(0);
                if (part != null) {
                    startHour = Integer.parseInt(part);
                }
            }
            startPicker.setCurrentHour(startHour);
            String part;
            int minute;
            if (startParts != null && (part = (String) startParts.get(1)) != null) {
                minute = Integer.parseInt(part);
            } else {
                minute = 0;
            }
            startPicker.setCurrentMinute(minute);
        }
        Boolean is24Hour = Boolean.TRUE;
        startPicker.setIs24HourView(is24Hour);
        // Each picker gets its own TimeChangeListener: kind 2 for the start picker and kind 3 for
        // the end picker.
        startPicker.setOnTimeChangedListener(new TimeChangeListener(2));
        TimePicker endPicker = (TimePicker) binding.secondary;
        String endValue = this.endTime;
        if (endValue != null) {
            endParts = StringUtils.split(endValue, new String[]{":"});
        }
        int endHour = 18;
        if (sdkInt >= 23) {
            if (endParts != null) {
                String part = (String) endParts.get(0);
                if (part != null) {
                    endHour = Integer.parseInt(part);
                }
            }
            endPicker.setHour(endHour);
            if (endParts != null) {
                String part = (String) endParts.get(1);
                if (part != null) {
                    endMinute = Integer.parseInt(part);
                }
            }
            endPicker.setMinute(endMinute);
        } else {
            if (endParts != null) {
                String part = (String) endParts.get(0);
                if (part != null) {
                    endHour = Integer.parseInt(part);
                }
            }
            endPicker.setCurrentHour(endHour);
            if (endParts != null) {
                String part = (String) endParts.get(1);
                if (part != null) {
                    endMinute = Integer.parseInt(part);
                }
            }
            endPicker.setCurrentMinute(endMinute);
        }
        endPicker.setIs24HourView(is24Hour);
        endPicker.setOnTimeChangedListener(new TimeChangeListener(3));
        String dialogTitle = this.title;
        // With no title set, the select_time_range string resource is used.
        if (dialogTitle == null) {
            dialogTitle = getContext().getString(R.string.select_time_range);
            Checks.checkExpression(dialogTitle, "getString(...)");
        }
        AlertDialog.Builder builder = setTitle(dialogTitle);
        LinearLayout layout;
        // Both branches take the root layout from primary, so the binding's kind does not change
        // the view shown.
        switch (binding.kind) {
            case 14:
                layout = (LinearLayout) binding.primary;
                break;
            default:
                layout = (LinearLayout) binding.primary;
                break;
        }
        // The all-day button passes the callback alone to ActionClickListener kind 10, while the
        // positive button also gives this builder to MultiClickListener kind 7.
        builder.setView(layout).setNeutralButton(R.string.all_day, new ActionClickListener(10, callback));
        // setPositiveButton returns this same builder, so the returned value carries the title,
        // the view and all the buttons set above.
        AlertDialog.Builder builder2 = setPositiveButton(positiveText, new MultiClickListener(7, this, callback));
        Checks.checkExpression(builder2, "setPositiveButton(...)");
        return builder2;
    }
}
