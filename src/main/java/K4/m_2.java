package K4;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Stand-in for kotlin.collections.CollectionsKt (first/last of a list) under a made-up name. */
public final class m_2 {
    private m_2() {
    }

    /** first(); throws on an empty list. */
    public static Object Q(List<?> list) {
        return CollectionsKt.first(list);
    }

    /** firstOrNull(): its callers test the result for null. */
    public static Object R(List<?> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** last(); throws on an empty list. */
    public static Object U(List<?> list) {
        return CollectionsKt.last(list);
    }

    /** lastOrNull(): its callers test the result for null. */
    public static Object V(List<?> list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** maxOrNull() of comparable elements; null for an empty list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Comparable W(Iterable<? extends Comparable> items) {
        Comparable max = null;
        for (Comparable item : items) {
            if (max == null || item.compareTo(max) > 0) {
                max = item;
            }
        }
        return max;
    }
}
