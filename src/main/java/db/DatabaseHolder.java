package db;

import app.usage.UsageDatabaseHelper;

/**
 * Hands out the shared usage database helper (UsageDatabaseHelper.config is the one holder).
 */
public interface DatabaseHolder {
    /** The shared helper, or null while the database is closed for a data import. */
    UsageDatabaseHelper getInstance();
}
