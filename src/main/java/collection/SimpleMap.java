package collection;

import androidx.collection.ArrayMap;

/**
 * Stand-in for AndroidX's ArrayMap (a memory-lean map) under a made-up name.
 */
public class SimpleMap<K, V> extends ArrayMap<K, V> {
}
