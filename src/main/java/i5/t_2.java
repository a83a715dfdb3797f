package i5;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/** Stand-in for kotlin.jvm.internal.Intrinsics (and two stdlib helpers) under a made-up name. */
public final class t_2 {
    private t_2() {
    }

    /** checkNotNullParameter. */
    public static void j(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** areEqual. */
    public static boolean d(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNullExpressionValue. */
    public static void i(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNull (the !! operator). */
    public static void g(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** throwIndexOverflow (forEachIndexed past Int.MAX_VALUE). */
    public static void J() {
        CollectionsKt.throwIndexOverflow();
    }

    /** arrayListOf(vararg elements). */
    public static <T> ArrayList<T> e(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /** throwUninitializedPropertyAccessException (a lateinit read before it was set). */
    public static void K(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
