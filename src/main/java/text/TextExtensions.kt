/*
 * Kotlin extensions that call the library functions with their default arguments: matching is
 * case-sensitive, and split keeps empty parts and has no limit.
 */
package text

/**
 * String helpers of the lock-schedule screen (stand-ins over the Kotlin library's contains, split
 * and replace).
 */
fun String.containsText(other: String): Boolean = this.contains(other)

fun String.splitText(delimiter: String): List<String> = this.split(delimiter)

fun String.replaceText(oldValue: String, newValue: String): String = this.replace(oldValue, newValue)
