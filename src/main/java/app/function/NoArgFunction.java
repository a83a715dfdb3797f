package app.function;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in name for Kotlin's Function0 (an action taking no argument).
 */
public interface NoArgFunction extends Function0<Object> {
    @Override
    Object invoke();
}
