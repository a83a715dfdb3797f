package app.traffic;

import android.app.usage.UsageEvents;
import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Holds five groups of usage-event lists. All fields are final, but the lists are mutable and
 * start empty, so equals, hashCode and toString reflect whatever the lists hold at the moment of
 * the call.
 */
public final class QueryAllAppEvents {

    public final ArrayList eventForegroundServiceList;
    public final ArrayList eventKeyguardList;
    public final LinkedList<UsageEvent> eventList;
    public final ArrayList eventNotificationList;
    public final ArrayList eventUserInteractionList;

    // The same lists (of UsageEvent) under the names UsageEventQuery uses: foreground events
    // (types 1/2), notifications (12), unlocks (18), device start/shutdown and foreground-service
    // events (26/27, 19/20) and user interactions (7).
    public final LinkedList<UsageEvent> fgEvents;
    public final LinkedList<UsageEvent> allFgEvents;
    public final ArrayList<UsageEvent> pausedEvents;
    public final ArrayList<UsageEvent> keyguardEvents;
    public final ArrayList<UsageEvent> screenEvents;
    public final ArrayList<UsageEvent> deviceShutdownEvents;

    /**
     * Compares the five lists in declaration order with element-by-element List equality. Two
     * instances are equal only when every list holds equal event groups in the same order.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueryAllAppEvents)) {
            return false;
        }
        QueryAllAppEvents queryAllAppEvents = (QueryAllAppEvents) obj;
        if (!KotlinIntrinsics.areEqual(this.eventList, queryAllAppEvents.eventList)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.eventNotificationList, queryAllAppEvents.eventNotificationList)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.eventKeyguardList, queryAllAppEvents.eventKeyguardList)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.eventUserInteractionList, queryAllAppEvents.eventUserInteractionList)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.eventForegroundServiceList, queryAllAppEvents.eventForegroundServiceList)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the five list hashes with the multiplier 31, starting from eventList. Adding or
     * removing an event group changes the result, so an instance should not change while it is a
     * key in a hash-based collection.
     */
    public final int hashCode() {
        return this.eventForegroundServiceList.hashCode() + ((this.eventUserInteractionList.hashCode() + ((this.eventKeyguardList.hashCode() + ((this.eventNotificationList.hashCode() + (this.eventList.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "QueryAllAppEvents(eventList=" + this.eventList + ", eventNotificationList=" + this.eventNotificationList + ", eventKeyguardList=" + this.eventKeyguardList + ", eventUserInteractionList=" + this.eventUserInteractionList + ", eventForegroundServiceList=" + this.eventForegroundServiceList + ")";
    }

    /**
     * Each list is created here and never reassigned, so no field is ever null and hashCode can
     * dereference them directly.
     */
    public QueryAllAppEvents() {
        LinkedList<UsageEvent> eventList = new LinkedList<>();
        ArrayList<ArrayList<UsageEvents.Event>> eventNotificationList = new ArrayList<>();
        ArrayList<ArrayList<UsageEvents.Event>> eventKeyguardList = new ArrayList<>();
        ArrayList<ArrayList<UsageEvents.Event>> eventUserInteractionList = new ArrayList<>();
        ArrayList<ArrayList<UsageEvents.Event>> eventForegroundServiceList = new ArrayList<>();
        this.eventList = eventList;
        this.eventNotificationList = eventNotificationList;
        this.eventKeyguardList = eventKeyguardList;
        this.eventUserInteractionList = eventUserInteractionList;
        this.eventForegroundServiceList = eventForegroundServiceList;
        this.fgEvents = this.eventList;
        this.allFgEvents = this.eventList;
        this.pausedEvents = this.eventNotificationList;
        this.keyguardEvents = this.eventKeyguardList;
        this.screenEvents = this.eventForegroundServiceList;
        this.deviceShutdownEvents = this.eventUserInteractionList;
    }

    public final ArrayList<ArrayList<UsageEvents.Event>> getEventForegroundServiceList() {
        return this.eventForegroundServiceList;
    }

    public final LinkedList<UsageEvent> getEventList() {
        return this.eventList;
    }

    /** The keyguard events, under the name the day usage chart reads them by. */
    @SuppressWarnings("unchecked")
    public final ArrayList<UsageEvent> getEvents() {
        return (ArrayList<UsageEvent>) eventKeyguardList;
    }
}
