/*
 * Casts its argument to String and returns UnitValue.INSTANCE. Null passes the cast, and other
 * non-String values throw ClassCastException.
 */
package app.task;

import S4.h_2;

import app.result.UnitValue;

import kotlin.jvm.functions.Function1;

public final class IgnoreStringFunction extends h_2 implements Function1 {
    public static final IgnoreStringFunction INSTANCE = new IgnoreStringFunction();
    @Override
    public final Object invoke(Object p1) {
        String it = (String) p1;
        return UnitValue.INSTANCE;
    }
}
