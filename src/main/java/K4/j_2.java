package K4;

import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Stand-in for kotlin.collections.CollectionsKt.sortWith under a made-up name. */
public final class j_2 {
    private j_2() {
    }

    /** Sorts the list in place with the comparator (a stable sort). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void N(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
