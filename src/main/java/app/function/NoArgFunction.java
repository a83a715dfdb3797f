package app.function;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in name for Kotlin's Function0 (an action taking no argument).
 */
@SuppressWarnings("rawtypes")
public interface NoArgFunction extends Function0 {
    @Override
    Object invoke();
}
