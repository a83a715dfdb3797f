package app.util.sequence

/**
 * Sequence helpers of the Kotlin stdlib under a made-up name.
 */
object ListUtil {
    /** Reads the whole sequence into a new list, in order. */
    @JvmStatic
    fun <T> toList(sequence: Sequence<T>): List<T> = sequence.toList()
}
