/*
 * Do-nothing default callbacks: both shared instances return UnitValue.INSTANCE from invoke() and
 * apply() without touching any state. ScrollPositionListener starts with defaultRefresh as its
 * pending task, and WeekDataFragment2 uses defaultSetter until another refresh callback is
 * assigned.
 */
package app.usage.chart;

import S4.LambdaBase;
import functions.BinaryFunction;
import functions.ChoiceCallback;
import app.result.UnitValue;
import intrinsics.KotlinIntrinsics;
import kotlin.jvm.functions.Function1;

public final class NoOpCallbacks extends LambdaBase implements ChoiceCallback, BinaryFunction {
    public static final NoOpCallbacks defaultRefresh = new NoOpCallbacks();
    public static final NoOpCallbacks defaultSetter = new NoOpCallbacks();

    @Override
    public Object apply(Object obj, Object obj2) {
        // The first argument must be a Boolean; null or another type fails at this cast.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        KotlinIntrinsics.checkNotNullParameter((Function1) obj2, "onRefreshUI");
        return UnitValue.INSTANCE;
    }

    @Override
    public Object invoke() {
        return UnitValue.INSTANCE;
    }
}
