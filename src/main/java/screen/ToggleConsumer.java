package screen;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.w.appusage.App;
import com.w.appusage.ui.MainActivity;

import java.util.Calendar;

import app.usage.ui.BaseAppActivity;
import app.usage2.DurationFormatter;
import io.reactivex.functions.Consumer;

/**
 * Date controls of the main screen. Kind 0 (left arrow) goes one day nearer to today; kind 1
 * (the date) opens a date picker over the days the user may see (the last seven, or all for a
 * member or before the deadline) and shows the chosen day.
 */
public final class ToggleConsumer implements Consumer<Object> {
    public final MainActivity activity;
    public final boolean chinese;
    public final int kind;

    public ToggleConsumer(MainActivity activity, boolean chinese, int kind) {
        this.activity = activity;
        this.chinese = chinese;
        this.kind = kind;
    }

    @Override
    public final void accept(Object event) {
        if (kind == 0) {
            if (MainActivity.dayIndex > 0) {
                activity.showDay(MainActivity.dayIndex - 1);
            }
            return;
        }
        final Calendar today = Calendar.getInstance();
        if (DurationFormatter.dayStartOffset > 0) {
            today.setTimeInMillis(today.getTimeInMillis() - DurationFormatter.dayStartOffset);
        }
        final Calendar shown = (Calendar) today.clone();
        shown.add(Calendar.DAY_OF_MONTH, -MainActivity.dayIndex);
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth, today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE));
                long days = Math.round((today.getTimeInMillis() - picked.getTimeInMillis()) / 86400000.0);
                if (days >= 0) {
                    activity.showDay((int) days);
                }
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        Calendar first = (Calendar) today.clone();
        int type = BaseAppActivity.getThemeType();
        first.add(Calendar.DAY_OF_MONTH, (App.isBeforeDeadline || type == 9 || type == 1) ? -36500 : -6);
        dialog.getDatePicker().setMinDate(first.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        dialog.show();
    }
}
