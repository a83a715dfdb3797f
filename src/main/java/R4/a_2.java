package R4;

import kotlin.jvm.functions.Function0;

/** Stand-in for kotlin.jvm.functions.Function0 (a lazy initializer: {@code invoke()} gives the value). */
public interface a_2<R> extends Function0<R> {
}
