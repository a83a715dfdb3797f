/*
 * Time-of-day helpers. They turn "HH:mm" strings and hour-minute pairs into minute counts, list
 * the minutes a range covers, and test whether the current local time falls inside one or more
 * windows on allowed weekdays. isInTimeRanges parses each TimeRange and asks isInTimeWindow with
 * every weekday allowed. isInTimeWindow reads the clock itself, so its result depends on when it
 * is called. The remaining methods hand on to DurationFormatter under the names other screens use.
 */
package app.usage2;

import android.text.format.Time;

import app.usage.ui.TimeRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class TimeUtils {
    /**
     * The seven values Time.weekDay can take, as strings, with 0 being Sunday. isInTimeRanges
     * passes this list so that no weekday is excluded. Arrays.asList gives a fixed-size list.
     */
    public static final List weekDays;

    static {
        List list = Arrays.asList(new String[]{"0", "1", "2", "3", "4", "5", "6"});
        Intrinsics.checkNotNullExpressionValue(list, "asList(this)");
        weekDays = list;
    }

    // Minutes of the day from start to end; an end before the start wraps past midnight
    public static LinkedList minutesInRange(int startHour, int startMinute, int endHour, int endMinute) {
        // Counts minutes since midnight with both ends included. For example, 9:00 to 9:02 gives
        // 540, 541, 542, and 23:58 to 0:01 gives 1438, 1439, 0, 1.
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        LinkedList list = new LinkedList();
        if (end > start) {
            if (start <= end) {
                while (true) {
                    list.add(Integer.valueOf(start));
                    if (start == end) {
                        return list;
                    }
                    start++;
                }
            }
        } else if (end == start) {
            list.add(Integer.valueOf(start));
        } else {
            for (; start < 1440; start++) {
                list.add(Integer.valueOf(start));
            }
            // In the wrap case, a negative end leaves only the minutes up to 1439.
            if (end >= 0) {
                int i = 0;
                while (true) {
                    list.add(Integer.valueOf(i));
                    if (i == end) {
                        return list;
                    }
                    i++;
                }
            }
        }
        return list;
    }

    public static boolean isInTimeRanges(ArrayList timeRanges) {
        Intrinsics.checkNotNullParameter(timeRanges, "timeRanges");
        boolean empty = timeRanges.isEmpty();
        boolean z = true;
        // An empty list places no restriction and counts as in range.
        if (empty) {
            return true;
        }
        if (!timeRanges.isEmpty()) {
            Iterator iterator = timeRanges.iterator();
            ArrayList endParts;
            ArrayList startParts;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                TimeRange range = (TimeRange) iterator.next();
                String startTime = range.startTime;
                endParts = null;
                if (startTime != null) {
                    // Parts that are not integers are dropped before the size check. So "9:xx"
                    // leaves one part and "9:00:00" leaves three, and either way the range is
                    // skipped.
                    Iterable iterable = kotlin.text.StringsKt.split(startTime, new String[]{":"}, false, 0);
                    startParts = new ArrayList();
                    for (String part : (Iterable<String>) iterable) {
                        Integer value = kotlin.text.StringsKt.toIntOrNull(part);
                        if (value != null) {
                            startParts.add(value);
                        }
                    }
                } else {
                    startParts = null;
                }
                String endTime = range.endTime;
                if (endTime != null) {
                    Iterable iterable = kotlin.text.StringsKt.split(endTime, new String[]{":"}, false, 0);
                    endParts = new ArrayList();
                    for (String part : (Iterable<String>) iterable) {
                        Integer value = kotlin.text.StringsKt.toIntOrNull(part);
                        if (value != null) {
                            endParts.add(value);
                        }
                    }
                }
            } while (startParts == null || endParts == null || startParts.size() != 2 || endParts.size() != 2 || !isInTimeWindow(((Number) startParts.get(0)).intValue(), ((Number) startParts.get(1)).intValue(), ((Number) endParts.get(0)).intValue(), ((Number) endParts.get(1)).intValue(), weekDays));
            // Returned at the first range whose window contains now. Ranges with a missing or
            // unparsable time are passed over, and false comes back once none has matched.
            return z;
        }
        return false;
    }

    /** Same as isInTimeWindow. */
    public static boolean isInTimeRange(int startHour, int startMinute, int endHour, int endMinute, List week) {
        return isInTimeWindow(startHour, startMinute, endHour, endMinute, week);
    }

    // A start not before the end means the window runs over midnight
    public static boolean isInTimeWindow(int startHour, int startMinute, int endHour, int endMinute, List week) {
        Intrinsics.checkNotNullParameter(week, "week");
        // start and end take today's date and the current seconds, with only hour and minute
        // replaced, so all three values share a day and a second.
        long now = System.currentTimeMillis();
        Time current = new Time();
        current.set(now);
        int weekDay = current.weekDay;
        Time start = new Time();
        start.set(now);
        start.hour = startHour;
        start.minute = startMinute;
        Time end = new Time();
        end.set(now);
        end.hour = endHour;
        end.minute = endMinute;
        boolean startsBeforeEnd = start.before(end);
        boolean matched = false;
        boolean result = true;
        // The overnight case, for example 22:00 to 06:00. Start is moved back to yesterday's
        // 22:00, and inPrevious asks whether now lies from then up to today's 06:00.
        if (!startsBeforeEnd) {
            start.set(start.toMillis(true) - 86400000L);
            boolean inPrevious = !current.before(start) && Time.compare(current, end) < 0;
            Time next = new Time();
            // next is today's start again. Before it, only inPrevious decides; from it on, the
            // result stays true because tonight's window has begun. Equal start and end therefore
            // cover the whole day.
            next.set(start.toMillis(true) + 86400000L);
            if (current.before(next)) {
                result = inPrevious;
            }
            if (result) {
                Time midnight = new Time();
                midnight.set(now);
                midnight.hour = 0;
                midnight.minute = 0;
                midnight.second = 0;
                // Between midnight and end, the window began yesterday, so yesterday's weekday is
                // checked, with Sunday's 0 wrapping to 6. The decrement runs only when both
                // earlier tests pass. At Monday 03:00 the check is for "0"; at Monday 23:00 it is
                // for "1".
                result = week.contains(String.valueOf(current.after(midnight) && current.before(end) && --weekDay == -1 ? 6 : weekDay));
            }
        } else {
            // The same-day case: now must be at or after start and strictly before end, and then
            // its weekday must be in week.
            if (!current.before(start) && Time.compare(current, end) < 0) {
                matched = true;
            }
            if (matched) {
                result = week.contains(String.valueOf(weekDay));
            } else {
                result = matched;
            }
        }
        return result;
    }

    /**
     * "07:30" gives 450. Anything that does not split into exactly two integer parts, such as "7"
     * or "a:30", gives -1. Values are not bounded, so "25:99" gives 1599.
     */
    public static int parseMinutes(String s) {
        List parts = kotlin.text.StringsKt.split(s, new String[]{":"}, false, 0);
        if (parts.size() != 2) {
            return -1;
        }
        Integer hour = kotlin.text.StringsKt.toIntOrNull((String) parts.get(0));
        if (hour != null) {
            int hourValue = hour;
            Integer minute = kotlin.text.StringsKt.toIntOrNull((String) parts.get(1));
            if (minute != null) {
                return hourValue * 60 + minute.intValue();
            }
        }
        return -1;
    }

    // The names under which the limit dialog, the week screens and the export screen call these helpers;
    // the day and duration helpers hand on to DurationFormatter.

    /** Same as {@link #parseMinutes}. */
    public static int Min(String time) {
        return parseMinutes(time);
    }

    /** The apps left out of the statistics: package name to a non-empty mark. */
    public static final HiddenApps hiddenApps = new HiddenApps();

    /**
     * Holds no state; both methods pass the context to DurationFormatter and return its map.
     */
    public static final class HiddenApps {
        public java.util.Map<String, String> load(android.content.Context context) {
            return DurationFormatter.INSTANCE.getIgnoredPackages(context);
        }

        /** Same as {@link #load}: the name the export task calls it by. */
        public java.util.Map<String, String> getHiddenApps(android.content.Context context) {
            return load(context);
        }
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatFullTime(long millis) {
        return DurationFormatter.formatDateTime(millis);
    }

    /** seconds as hours and minutes, in the app's words. */
    public static String formatDuration(android.content.Context context, long seconds) {
        return DurationFormatter.formatDuration(context, seconds);
    }

    /**
     * Returns millis formatted by DurationFormatter with the given pattern.
     */
    public static String formatTime(long millis, String pattern) {
        return DurationFormatter.formatTime(millis, pattern);
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return DurationFormatter.formatDay(millis);
    }

    /** The time {@code days} days before {@code now}, moved back by the start-of-day offset. */
    public static long dayStartMillis(int days, long now) {
        return DurationFormatter.daysAgoMillis(days, now);
    }

    /** Same as {@link #dayStartMillis}. */
    public static long dayStart(int days, long now) {
        return dayStartMillis(days, now);
    }
}
