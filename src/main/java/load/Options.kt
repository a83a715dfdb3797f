package load

/**
 * Glide's Options (the options of one load) under the made-up name that Kotlin files import.
 */
typealias Options = com.bumptech.glide.load.Options
