/*
 * Holds the ISO chronology singleton. Because it is the same object as IsoChronology.INSTANCE, an
 * identity comparison against it works.
 */
package calendar;

import java.time.chrono.IsoChronology;

/** Stand-in for java.time's ISO calendar system under a made-up name: {@link #INSTANCE}. */
public final class IsoCalendarSystem {
    /** java.time.chrono.IsoChronology.INSTANCE (compared with a value's Chronology). */
    public static final IsoChronology INSTANCE = IsoChronology.INSTANCE;

    private IsoCalendarSystem() {
    }
}
