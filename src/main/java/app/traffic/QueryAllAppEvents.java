/*
 * Groups usage events into five lists: one general event list plus separate lists for
 * notification, keyguard, user interaction and foreground service events. The constructor creates
 * all five lists empty and never fills them, so other code adds the events through the public
 * fields or the getters. Those references are final but the lists are mutable, and every getter
 * hands out the live list, not a copy. Equality and hashing follow the current list contents, so
 * an instance that is used as a map key must not be changed while it is stored there.
 */
package app.traffic;

import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.LinkedList;

public final class QueryAllAppEvents {

    // Device start/shutdown and foreground-service events (types 26/27, 19/20), unlocks (18),
    // foreground events (1/2), notifications (12) and user interactions (7).
    public final ArrayList<UsageEvent> eventForegroundServiceList;
    public final ArrayList<UsageEvent> eventKeyguardList;
    /**
     * eventList is a LinkedList while the other four are ArrayLists; equals still works across
     * list types, because list equality compares elements in order.
     */
    public final LinkedList<UsageEvent> eventList;
    public final ArrayList<UsageEvent> eventNotificationList;
    public final ArrayList<UsageEvent> eventUserInteractionList;

    /**
     * Compares the five lists in field order, each by its elements, so two separately built
     * instances holding the same events are equal.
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
     * Multiply-by-31 fold starting from eventList. For five empty lists, each with hash 1, the
     * result is ((((1*31+1)*31+1)*31+1)*31+1) = 954305, so every freshly constructed instance
     * hashes to 954305.
     */
    public final int hashCode() {
        return this.eventForegroundServiceList.hashCode() + ((this.eventUserInteractionList.hashCode() + ((this.eventKeyguardList.hashCode() + ((this.eventNotificationList.hashCode() + (this.eventList.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "QueryAllAppEvents(eventList=" + this.eventList + ", eventNotificationList=" + this.eventNotificationList + ", eventKeyguardList=" + this.eventKeyguardList + ", eventUserInteractionList=" + this.eventUserInteractionList + ", eventForegroundServiceList=" + this.eventForegroundServiceList + ")";
    }

    public QueryAllAppEvents() {
        LinkedList<UsageEvent> eventList = new LinkedList<>();
        ArrayList<UsageEvent> eventNotificationList = new ArrayList<>();
        ArrayList<UsageEvent> eventKeyguardList = new ArrayList<>();
        ArrayList<UsageEvent> eventUserInteractionList = new ArrayList<>();
        ArrayList<UsageEvent> eventForegroundServiceList = new ArrayList<>();
        this.eventList = eventList;
        this.eventNotificationList = eventNotificationList;
        this.eventKeyguardList = eventKeyguardList;
        this.eventUserInteractionList = eventUserInteractionList;
        this.eventForegroundServiceList = eventForegroundServiceList;
    }

    /**
     * Returns the same list object as the public field, so anything added through it shows in
     * equals, hashCode and toString of this instance.
     */
    public final ArrayList<UsageEvent> getEventForegroundServiceList() {
        return this.eventForegroundServiceList;
    }

    public final LinkedList<UsageEvent> getEventList() {
        return this.eventList;
    }

    /** The keyguard events, under the name the day usage chart reads them by. */
    public final ArrayList<UsageEvent> getEvents() {
        // The list is handed out as it stands: adding to or removing from it changes
        // eventKeyguardList itself.
        return eventKeyguardList;
    }
}
