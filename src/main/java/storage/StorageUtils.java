/*
 * Holds one static check. Because of the && order, a File object is built only for a non-null,
 * non-empty path.
 */
package storage;

import java.io.File;

/** File-system checks. */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** True when a file or directory exists at path (false for null or empty). */
    public static boolean pathExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
