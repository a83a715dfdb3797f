/*
 * A stateless singleton Function1 that logs whatever result it is handed, tagged with its class
 * name, and returns Unit. A null result logs as "null".
 */
package app.usage2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Receives the result of saving usage events to the database (UsageEventWriter) and logs it. */
public final class EventsSavedCallback implements Function1<Object, Unit> {

    public static final EventsSavedCallback instance = new EventsSavedCallback();

    private EventsSavedCallback() {
    }

    @Override
    public Unit invoke(Object result) {
        AppUsageUtils.logDebug(this, "usage events saved: " + result);
        return Unit.INSTANCE;
    }
}
