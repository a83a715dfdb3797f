package net;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The result callback of a fire-and-forget request: whatever comes back is dropped.
 */
public final class IgnoreResult implements Function1 {
    public static final IgnoreResult instance = new IgnoreResult();

    private IgnoreResult() {
    }

    @Override
    public final Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
