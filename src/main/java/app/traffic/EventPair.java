/*
 * A mutable pair whose fields can be reassigned at any time; getStart and getEnd return them as
 * they are, so an open pair reports a null end.
 */
package app.traffic;

/**
 * A start event and its matching end event (null while still open), e.g. a foreground-service
 * start/stop pair of one package.
 */
public final class EventPair {

    public UsageEvent startEvent;
    public UsageEvent endEvent;

    public EventPair(UsageEvent startEvent, UsageEvent endEvent) {
        this.startEvent = startEvent;
        this.endEvent = endEvent;
    }

    public final UsageEvent getStart() {
        return startEvent;
    }

    public final UsageEvent getEnd() {
        return endEvent;
    }
}
