/*
 * Lets Java call getAll statically; every call asks DurationFormatter.getIgnoredPackages again,
 * and nothing is cached here.
 */
package app.settings

import android.content.Context
import app.usage2.DurationFormatter

/**
 * The packages the charts leave out, keyed by package name (a non-empty value = left out): the same
 * map as DurationFormatter.getIgnoredPackages.
 */
object PackagePrefs {
    @JvmStatic
    fun getAll(context: Context): HashMap<String, String> = DurationFormatter.getIgnoredPackages(context)
}
