package db

import app.usage.UsageDatabaseHelper

/**
 * Hands out the shared usage database helper (UsageDatabaseHelper.config is the one holder; Java
 * callers read it with getInstance()).
 */
interface DatabaseHolder {
    /** The shared helper, or null while the database is closed for a data import. */
    val instance: UsageDatabaseHelper?
}
