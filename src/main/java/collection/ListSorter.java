/*
 * Sorts a mutable list in place through the Kotlin stdlib's sortWith. Both methods do exactly the
 * same and differ only in name.
 */
package collection;

import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Stand-in for kotlin.collections.CollectionsKt.sortWith (an in-place stable sort). */
public final class ListSorter {
    private ListSorter() {
    }

    /**
     * Raw types let callers pass any list and comparator; unchecked casts happen inside the
     * comparator while the sort runs.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sortWith(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sort(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
