package U3;

import java.util.List;

/**
 * The time-range helpers of {@link app.usage2.TimeUtils} under the names the limit dialog uses.
 */
public final class TimeUtils {

    /** The week days "0".."6" (the same list as app.usage2.TimeUtils.weekDays). */
    public static final List weekDays = app.usage2.TimeUtils.weekDays;

    private TimeUtils() {
    }

    /** "H:M" to minutes since midnight ("7:05" gives 425); -1 for other text. */
    public static int Min(String time) {
        return app.usage2.TimeUtils.parseMinutes(time);
    }
}
