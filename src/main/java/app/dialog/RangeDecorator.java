/*
 * A mutable pair of bounds tied to one calendar. Copy it from the current state, set minDate and
 * maxDate, then call commit to push them to the library view and install this copy as parent.w.
 */
package app.dialog;

/**
 * Stand-in for the calendar's state builder under the name the date picker uses: a copy of a
 * calendar's state (its parent's minimum and maximum day) whose commit hands the days on to the
 * real calendar view's state and makes this copy the parent's current state.
 */
public final class RangeDecorator {
    public final MaterialCalendarView parent;
    public CalendarDay minDate;
    public CalendarDay maxDate;

    /** A copy of from (none: no bounds) for parent; the int is unused. */
    public RangeDecorator(MaterialCalendarView parent, RangeDecorator from, int flags) {
        this.parent = parent;
        // Without a source, both bounds stay null.
        if (from != null) {
            this.minDate = from.minDate;
            this.maxDate = from.maxDate;
        }
    }

    public void commit() {
        parent.state().edit()
                .setMinimumDate(MaterialCalendarView.toLibraryDay(minDate))
                .setMaximumDate(MaterialCalendarView.toLibraryDay(maxDate))
                .commit();
        // Set after the library commit, so later copies start from these bounds.
        parent.w = this;
    }
}
