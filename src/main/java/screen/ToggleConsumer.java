/*
 * Handles the main screen's date controls; the chosen date ends up at ActionFunction as a string.
 * MainActivity.dayIndex counts days back from today (0 means today), as the shown date is
 * computed. Both paths create a fresh ActionFunction with this consumer's animate flag.
 */
package screen;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.w.appusage.App;
import com.w.appusage.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.usage.ui.ActionFunction;
import app.usage.ui.BaseAppActivity;
import app.usage2.DayRangeList;
import app.usage2.DurationFormatter;
import io.reactivex.functions.Consumer;

/**
 * Date controls of the main screen. Kind 0 (left arrow) goes one day nearer to today; kind 1
 * (the date) opens a date picker over the days the user may see (the last seven, or all for a
 * member or before the deadline). Both hand the chosen "yyyy-MM-dd" to ActionFunction mode 0,
 * which switches the day with the flipper animations.
 */
public final class ToggleConsumer implements Consumer<Object> {
    public final MainActivity activity;
    public final boolean animate;
    public final int kind;

    public ToggleConsumer(MainActivity activity, boolean animate, int kind) {
        this.activity = activity;
        this.animate = animate;
        this.kind = kind;
    }

    @Override
    public final void accept(Object event) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (kind == 0) {
            DayRangeList dateList = activity.dateList;
            // At index 0 the screen already shows today, so the arrow does nothing; without a date
            // list it does nothing either.
            if (MainActivity.dayIndex > 0 && dateList != null) {
                // The entry at index - 1 is a millisecond time, which format turns into the day's
                // string.
                long day = ((Number) dateList.get(MainActivity.dayIndex - 1)).longValue();
                new ActionFunction(activity, animate, 0).onDateSelected(format.format(day));
            }
            return;
        }
        Calendar today = Calendar.getInstance();
        // Shifting now back by the offset moves early hours into the previous day. With a 4-hour
        // offset at 02:00, today becomes yesterday at 22:00, and the picker then ends at
        // yesterday.
        if (DurationFormatter.dayStartOffset > 0) {
            today.setTimeInMillis(today.getTimeInMillis() - DurationFormatter.dayStartOffset);
        }
        Calendar shown = (Calendar) today.clone();
        // The picker opens on the day currently shown, dayIndex days before today.
        shown.add(Calendar.DAY_OF_MONTH, -MainActivity.dayIndex);
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // Only the date is set; the time of day is left as now, but formatting drops it.
                // Month is zero-based in both APIs, so it passes straight through.
                picked.set(year, month, dayOfMonth);
                new ActionFunction(activity, animate, 0).onDateSelected(format.format(picked.getTime()));
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        Calendar first = (Calendar) today.clone();
        int type = BaseAppActivity.getThemeType();
        // -6 gives today plus six earlier days, so seven in all. -36500 is about a hundred years
        // back, which makes the list effectively open.
        first.add(Calendar.DAY_OF_MONTH, (App.isBeforeDeadline || type == 9 || type == 1) ? -36500 : -6);
        dialog.getDatePicker().setMinDate(first.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        dialog.show();
    }
}
