package maps;

import java.util.Map;

/**
 * Puts two entries into a map at once.
 */
public final class MapHelper {
    private MapHelper() {
    }

    /** Puts firstKey → firstValue, then secondKey → secondValue. */
    @SuppressWarnings("unchecked")
    public static void putTwo(int firstValue, Map map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }
}
