/*
 * Adapts a WeekAppUpdater to Kotlin's Function1 so Java code can pass it as a callback. The
 * updater is built once, and every invoke forwards its value and returns the updater's result.
 */
package app.usage.chart;

import S4.LambdaBase;
import kotlin.jvm.functions.Function1;

/**
 * The week usage page's callbacks under the name its Java code uses; each call hands on to
 * {@link WeekAppUpdater} of the same kind (1 = open an app's week, 2 and up = reload).
 */
public final class CallbackReceiver extends LambdaBase implements Function1 {
    private final WeekAppUpdater updater;

    public CallbackReceiver(WeekDataFragment fragment, int kind) {
        this.updater = new WeekAppUpdater(fragment, kind);
    }

    @Override
    public Object invoke(Object value) {
        return updater.invoke(value);
    }
}
