/*
 * Drains a sequence into a fresh ArrayList through a single iterator. A sequence that allows only
 * one pass, such as OnceSequence, is therefore read exactly once.
 */
package sequences;

import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sequence helpers of the Kotlin stdlib under a made-up name.
 */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    /** Reads the whole sequence into a new list, in order. */
    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        ArrayList<T> list = new ArrayList<>();
        Iterator<? extends T> iterator = sequence.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
