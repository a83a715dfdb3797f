/*
 * Packs the usage database files and one preferences file into a zip in the external cache, and
 * unpacks such a zip back into place. Export holds a transaction open on the helper's database
 * while copying, and import closes the live database before overwriting it. The LiveData fields
 * and flags carry progress state for observers, and cancel resets them. Imported preferences pass
 * through a temporary preferences file and are copied key by key into the "data" preferences.
 */
package app.usage.ui

import com.w.appusage.R

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.usage.UsageDatabaseHelper
import app.wallpaper.WallpaperHelper
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class MigrationViewModel : ViewModel() {
    @JvmField val importing = MutableLiveData<Any?>()
    @JvmField val status = MutableLiveData<String?>()
    @JvmField val inProgress = MutableLiveData<Boolean>()
    @JvmField val exporting = MutableLiveData<Any?>()
    @JvmField val finished = MutableLiveData<Any?>()
    @JvmField val error = MutableLiveData<Boolean>()
    @JvmField val success = MutableLiveData<Any?>()
    @JvmField var disposable: Disposable? = null
    @JvmField var latch = CountDownLatch(1)
    @JvmField @Volatile var running = false

    public override fun onCleared() {
        cancel()
    }

    /**
     * Counting the one-count latch down releases anything waiting on it, and later awaits return
     * at once unless a new latch is assigned. The setValue calls require the main thread.
     */
    fun cancel() {
        running = false
        latch.countDown()
        disposable?.dispose()
        disposable = null
        inProgress.setValue(false)
        status.setValue(getStringResource(R.string.migration_waiting))
    }

    companion object {
        @JvmStatic
        fun createExportZip(): File {
            // Any earlier export is deleted so the zip is always written fresh.
            val externalFile = WallpaperHelper.getAppInstance().getExternalCacheDir()
            val zip = File(externalFile, "migration_send.zip")
            if (zip.exists()) zip.delete()

            val helper = UsageDatabaseHelper.getInstance()
            val db = helper?.getDatabase()
            var transactionStarted = false

            // With no helper or database, the export goes ahead without a transaction.
            if (db != null) {
                try {
                    db.beginTransaction()
                    transactionStarted = true
                } catch (e: Exception) { e.printStackTrace() }
            }

            // The finally block ends the transaction even when writing the zip throws, but only if
            // beginTransaction succeeded.
            try {
                ZipOutputStream(FileOutputStream(zip)).use { out ->
                    val dbFile = WallpaperHelper.getAppInstance().getDatabasePath("appUsage")

                    // The main file is written before the -wal and -shm files, so importZip meets
                    // it first and closes the open database before any of them are overwritten.
                    if (dbFile.exists()) {
                        addFileToZip(out, "db/appUsage", dbFile)

                        val wal = File(dbFile.absolutePath + "-wal")
                        if (wal.exists()) addFileToZip(out, "db/appUsage-wal", wal)

                        val shm = File(dbFile.absolutePath + "-shm")
                        if (shm.exists()) addFileToZip(out, "db/appUsage-shm", shm)
                    }

                    val sharedPrefsDir = File(WallpaperHelper.getAppInstance().getFilesDir().parentFile, "shared_prefs")
                    val dataXml = File(sharedPrefsDir, "data.xml")
                    if (dataXml.exists()) addFileToZip(out, "sp/data.xml", dataXml)
                }
            } finally {
                if (transactionStarted && db != null) {
                    try { db.endTransaction() } catch (e: Exception) { e.printStackTrace() }
                }
            }
            return zip
        }

        /**
         * Copies the file into a new entry named by path, using an 8 KiB buffer, and closes the
         * entry so the next one can start.
         */
        fun addFileToZip(out: ZipOutputStream, path: String, file: File) {
            out.putNextEntry(ZipEntry(path))
            FileInputStream(file).use { it.copyTo(out, 8 * 1024) }
            out.closeEntry()
        }

        fun restorePreferences() {
            val context = WallpaperHelper.getAppInstance()
            val tempPrefs = context.getSharedPreferences("temp_import", Context.MODE_PRIVATE)
            val finalEditor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit()

            // Entries of any other type are skipped, and keys already in "data" but absent from
            // the import are kept, because the editor is never cleared.
            for ((key, value) in tempPrefs.all) {
                when (value) {
                    is Boolean -> finalEditor.putBoolean(key, value)
                    is Int -> finalEditor.putInt(key, value)
                    is Long -> finalEditor.putLong(key, value)
                    is Float -> finalEditor.putFloat(key, value)
                    is String -> finalEditor.putString(key, value)
                    is Set<*> -> finalEditor.putStringSet(key, value as Set<String>)
                }
            }
            // commit writes synchronously, so the values are on disk before importZip deletes the
            // temporary file.
            finalEditor.commit()
        }

        @JvmStatic
        fun importZip(zipFile: File) {
            try {
                ZipInputStream(FileInputStream(zipFile)).use { zis ->
                    var entry: ZipEntry? = zis.nextEntry
                    // Entries are handled in archive order, and names not matched below are
                    // skipped unread.
                    while (entry != null) {
                        val name = entry.name
                        when (name) {
                            "db/appUsage", "db/appUsage-wal", "db/appUsage-shm" -> {
                                val searchString = "db/"
                                // The text after "db/" picks the database file, so
                                // "db/appUsage-wal" is written to getDatabasePath("appUsage-wal").
                                val target = File(WallpaperHelper.getAppInstance().getDatabasePath(
                                    name.substring(name.indexOf(searchString) + searchString.length)
                                ).path)

                                // The open database is closed before its main file is overwritten
                                if (name == "db/appUsage") {
                                    // The ready flag stays true until the outer finally clears it,
                                    // whether the import finishes or throws.
                                    UsageDatabaseHelper.ready = true
                                    try {
                                        UsageDatabaseHelper.instance?.close()
                                    } catch (e: Exception) { e.printStackTrace() }
                                    UsageDatabaseHelper.instance = null
                                }

                                target.getParentFile()?.mkdirs()
                                FileOutputStream(target).use { fos -> zis.copyTo(fos, 8 * 1024) }
                            }
                            "sp/data.xml" -> {
                                val spDir = File(WallpaperHelper.getAppInstance().getFilesDir().parentFile, "shared_prefs")
                                val tempFile = File(spDir, "temp_import.xml")
                                tempFile.getParentFile()?.mkdirs()
                                try {
                                    FileOutputStream(tempFile).use { zis.copyTo(it, 8 * 1024) }
                                    restorePreferences()
                                } finally {
                                    // The temporary preferences file is removed even if the copy
                                    // or the restore fails.
                                    tempFile.delete()
                                }
                            }
                        }
                        zis.closeEntry()
                        entry = zis.nextEntry
                    }
                }
            } finally {
                UsageDatabaseHelper.ready = false
            }
        }

        @JvmStatic
        fun getStringResource(id: Int): String {
            return WallpaperHelper.getAppInstance().getString(id)
        }
    }
}
