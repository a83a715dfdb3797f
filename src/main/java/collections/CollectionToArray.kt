@file:JvmName("CollectionToArray")

package collections

/**
 * One shared zero-length array is returned for every empty result. It has no slots, so callers
 * cannot change it.
 */
@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

public fun Collection<*>.collectionToArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY_ARRAY
    val it = iterator()
    // size can disagree with what the iterator yields, for example if the collection changes
    // during the copy. The iterator is what decides the result.
    if (!it.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // the array is full: done unless more elements remain
            if (!it.hasNext()) {
                return result
            }
            // grow
            var newSize = (3*i+1) ushr 1
            if (newSize <= i) {
                newSize = Integer.MAX_VALUE - 2
                if (i >= newSize) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            // The iterator gave fewer elements than size, so trim to the count actually written.
            return result.copyOf(i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
public fun Collection<*>.collectionToArrayInto(array: Array<Any?>): Array<Any?> {
    val size = size
    if (size == 0) {
        // An empty result still nulls slot 0 of a non-empty caller array.
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }
    val it = iterator()
    if (!it.hasNext()) {
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }
    // The reflective allocation keeps the caller array's runtime component type.
    var result = if (size <= array.size) {
        // the given array is large enough - write the elements inside
        array
    } else {
        // create a new array of the same component type
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // the array is full: done unless more elements remain
            if (!it.hasNext()) {
                return result
            }
            // grow
            var newSize = (3*i+1) ushr 1
            if (newSize <= i) {
                newSize = Integer.MAX_VALUE - 2
                if (i >= newSize) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            if (result === array) {
                // Only the caller's own array gets a null after the last element. A newly
                // allocated array is trimmed instead.
                result[i] = null // null-terminate the array as required by java.util.Collection.toArray(T[])
                return result
            }
            return result.copyOf(i)
        }
    }
}
