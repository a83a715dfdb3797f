/*
 * Gathers many unrelated interface implementations and static app utilities in one type. An
 * instance handles GIF bytes for image loading, weekday names, Base64 text, lifecycle listeners, a
 * tab indicator's position and lazy access to the shared UsageDatabaseHelper, while its storage
 * methods always throw. The companion runs the wallpaper flow: saveWallpaper copies the system
 * wallpaper to a JPEG and then offers a choice, setLiveWallpaper and startLiveWallpaperPicker open
 * a picker, and isLiveWallpaperSet checks the outcome. It also pushes night-mode changes to
 * registered delegates, clears usage caches and exposes App.INSTANCE under several alias names.
 */
package app.wallpaper

import android.app.Activity
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.google.android.material.tabs.TabLayout
import com.tencent.bugly.crashreport.CrashReport
import com.w.appusage.App
import com.w.appusage.R
import com.w.appusage.provider.LiveWallpaperPicActivity
import com.w.appusage.provider.LiveWallpaperService
import app.background.ActionClickListener
import app.background.ActivityResultProvider
import app.usage.ui.BaseAppActivity
import app.traffic.UsageStatsCache
import app.traffic.UsageTracker
import app.usage.UsageDatabaseHelper
import app.usage2.UsageEventQuery
import bitmap.BitmapPool
import calendar.WeekDayFormatter
import compat.DelegateRegistry
import compat.NightModeDelegate
import java.time.DayOfWeek
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import decode.DecodeCallbacks
import engine.Resource
import gif.GifImage
import gifdecoder.StandardDecoder
import load.Encoder
import load.Options
import model.DelegatingLoader
import model.LoaderFactory
import model.ModelLoader
import model.MultiLoaderFactory
import model.UrlModel
import pool.ItemFactory
import pool.ItemResetter
import resource.BytesResource
import resource.ResourceEncoder
import resource.ResourceTranscoder
import storage.Encryption
import storage.StorageFacade
import tabs.SettingBinding
import util.ByteBufferUtils
import util.SafeArray
import util.TypedValueImpl
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.nio.Buffer
import java.util.Locale

/**
 * mode is set only through the constructors, and none of the methods in this class read it.
 */
open class WallpaperHelper(@JvmField var mode: Int) : LoaderFactory, ResourceEncoder, ResourceTranscoder, Encoder,
    DecodeCallbacks, Lifecycle, com.bumptech.glide.manager.g_2, com.bumptech.glide.manager.n_2, ItemFactory,
    ItemResetter, StorageFacade, Encryption, WeekDayFormatter, db.DatabaseHolder {
    /**
     * The context argument is ignored; the Base64 text is decoded and read as UTF-8, so "aGk="
     * gives "hi" and this undoes encodeBase64.
     */
    override fun decodeBase64(context: String, cipherText: String): String {
        return String(Base64.decode(cipherText, Base64.DEFAULT))
    }

    /**
     * A helper built with no arguments gets mode 2.
     */
    constructor() : this(2)

    // Modes outside 24..29 fall back to 23.
    constructor(mode: Int, flag: Int) : this(if (mode in 24..29) mode else 23)

    /**
     * This bounds callback and onDecodeComplete below leave every object untouched.
     */
    override fun onObtainBounds() {}

    override fun onDecodeComplete(bitmap: Bitmap, pool: BitmapPool) {}

    // Copies the GIF's raw bytes, reusing the backing array when it covers the whole buffer.
    override fun transcode(resource: Resource, options: Options): Resource {
        // The resource must hold a GifImage whose frame decoder is a StandardDecoder, otherwise
        // the casts throw ClassCastException; the bytes come from a read-only view of that
        // decoder's raw data.
        val buffer = ((resource.get() as GifImage).state.frameLoader.decoder as StandardDecoder).rawData.asReadOnlyBuffer()
        val safeArray: SafeArray?
        if (!buffer.isReadOnly && buffer.hasArray()) {
            val array = buffer.array()
            val arrayOffset = buffer.arrayOffset()
            val limit = buffer.limit()
            safeArray = SafeArray(arrayOffset, array, limit)
        } else {
            safeArray = null
        }
        val output: ByteArray
        // The backing array is returned as is only when safeArray.offset is 0 and safeArray.limit
        // equals the array length, for example offset 0 and limit 1024 on a 1024-byte array; a
        // limit of 1000 forces a copy.
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == (safeArray.data as ByteArray).size) {
            output = buffer.array()
        } else {
            // The copy takes a fresh view so the source buffer's position is not moved, then
            // allocates limit bytes and reads from index 0 up to the limit.
            val readOnly = buffer.asReadOnlyBuffer()
            // Position is set through the Buffer type, whose position(int) exists on every Java
            // runtime, rather than the ByteBuffer override added in Java 9.
            output = ByteArray(readOnly.limit())
            (readOnly as Buffer).position(0)
            readOnly.get(output)
        }
        return BytesResource(output)
    }

    override fun build(factory: MultiLoaderFactory): ModelLoader {
        // Asks the multi-loader factory for the loader that turns a UrlModel into an InputStream
        // and wraps it in a DelegatingLoader with the value 1.
        return DelegatingLoader(factory.build(UrlModel::class.java, InputStream::class.java), 1)
    }

    /**
     * put, get and update all throw IllegalStateException whatever the arguments, so no value can
     * be stored or read through this facade.
     */
    override fun put(value: Any?, key: String?): Boolean {
        throw IllegalStateException("Hawk is not built. Please call build() and wait the initialisation finishes.")
    }

    override fun get(key: String?): Any {
        throw IllegalStateException("Hawk is not built. Please call build() and wait the initialisation finishes.")
    }

    override fun update(value: Any?, key: String?): Any {
        throw IllegalStateException("Hawk is not built. Please call build() and wait the initialisation finishes.")
    }

    /**
     * A listener gets onStart straight away on being added; nothing is stored, and removeListener
     * does nothing, so no later lifecycle call reaches it.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {}

    /**
     * The same strategy value, 1, is returned for any options.
     */
    override fun getEncodeStrategy(options: Options): Int {
        return 1
    }

    override fun encode(
        data: Any?,
        file: File?,
        options: Options
    ): Boolean {
        // data must be a Resource holding a GifImage, as in transcode; any other type throws
        // ClassCastException instead of returning false.
        val drawable = (data as Resource).get() as GifImage
        return try {
            // The decoder's raw GIF bytes are written to the file unchanged and success returns
            // true; only an IOException is caught, logged when the GifEncoder tag allows warnings,
            // and turned into false.
            ByteBufferUtils.toFile(
                (drawable.state.frameLoader.decoder as StandardDecoder).rawData.asReadOnlyBuffer(),
                file
            )
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Each call returns a new empty list, so callers never share one.
     */
    override fun defaultList(): Any {
        return ArrayList<Any?>()
    }

    override fun e(activity: Activity) {}

    /**
     * The context argument is ignored; the string's UTF-8 bytes are encoded with the DEFAULT flag,
     * which ends the output with a newline, so "hi" gives "aGk=" followed by a newline.
     */
    override fun encodeBase64(context: String, cipherText: String): String {
        val encoded: String = Base64.encodeToString(cipherText.toByteArray(), Base64.DEFAULT)
        return encoded
    }

    /**
     * A new formatter is built on every call with the short text style and the current default
     * locale, so a locale change applies at once; in an English locale MONDAY gives "Mon".
     */
    override fun formatDayOfWeek(dayOfWeek: DayOfWeek): CharSequence {
        val textStyle = TextStyle.SHORT
        val locale = Locale.getDefault()
        val builder = DateTimeFormatterBuilder()
        builder.appendText(ChronoField.DAY_OF_WEEK, textStyle)
        return builder.toFormatter(locale).format(dayOfWeek)
    }

    // Moves the indicator between the two tabs' rects according to the offset.
    open fun updateIndicatorBounds(layout: TabLayout, startView: View?, endView: View?, offset: Float, drawable: Drawable) {
        // A null view yields an empty rectangle, so the indicator then moves toward or away from x
        // 0.
        val startRect = getTabIndicatorRect(layout, startView)
        val endRect = getTabIndicatorRect(layout, endView)
        val startLeft = startRect.left.toInt()
        val endLeft = endRect.left.toInt()
        // Edges are interpolated linearly after each rect edge is truncated to an int: a start
        // left of 100, end left of 300 and offset 0.25 give round(200 × 0.25) + 100 = 150; top and
        // bottom keep the drawable's current values.
        val left = Math.round((endLeft - startLeft) * offset) + startLeft
        val top = drawable.bounds.top
        val startRight = startRect.right.toInt()
        drawable.setBounds(left, top, Math.round(offset * (endRect.right.toInt() - startRight)) + startRight, drawable.bounds.bottom)
    }

    companion object {
        @JvmStatic
        fun isLiveWallpaperSet(context: Context): Boolean {
            try {
                // Check the wallpaper info from the system
                val wallpaperManager =
                    WallpaperManager.getInstance(context)
                val wallpaperInfo = wallpaperManager.wallpaperInfo

                // Check if the wallpaper is set and if it belongs to the live wallpaper service
                if (wallpaperInfo != null && wallpaperInfo.packageName == context.packageName &&
                    wallpaperInfo.serviceName == LiveWallpaperService::class.java.canonicalName
                ) {
                    return true
                }
            } catch (e: Exception) {
            }
            return false
        }

        @JvmStatic
        fun applyDefaultNightMode(mode: Int) {
            val newMode: Int
            // The app setting is mapped to the delegate mode: 0 becomes 1, 1 becomes 2, and any
            // other value, such as 2, becomes -1.
            when (mode) {
                0 -> newMode = 1
                1 -> newMode = 2
                else -> newMode = -1
            }
            if (!(newMode == -1 || newMode == 0 || newMode == 1 || newMode == 2 || newMode == 3)) {
                Log.d(
                    "AppCompatDelegate",
                    "setDefaultNightMode() called with an unknown mode"
                )
                return
            }
            // Delegates are notified only when the stored mode actually changes; the field is
            // written before the lock is taken.
            if (DelegateRegistry.nightMode != newMode) {
                DelegateRegistry.nightMode = newMode
                synchronized(
                    DelegateRegistry.lock
                ) {
                    // The registry holds weak references, so delegates already collected return
                    // null and are skipped; each live one gets applyNightMode(true) while the
                    // registry lock is held.
                    val reference: Iterator<WeakReference<*>> =
                        DelegateRegistry.delegates.iterator()
                    while (reference.hasNext()) {
                        val delegateRef = reference.next()
                        val delegate = delegateRef.get() as DelegateRegistry?
                        if (delegate != null) {
                            (delegate as NightModeDelegate).applyNightMode(true)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun getTabIndicatorRect(layout: TabLayout, tabView: View?): RectF {
            // A missing tab view gives an empty rectangle at the origin.
            if (tabView == null) {
                return RectF()
            }
            // Only a SettingBinding tab in a layout without a full-width indicator gets a
            // content-sized indicator; any other view uses its full bounds.
            if (!layout.isTabIndicatorFullWidth && tabView is SettingBinding) {
                val tabViewLabelWidth = tabView.contentWidth
                val textHeight = tabView.contentHeight
                val minIndicatorWidth = TypedValueImpl.dpToPx(tabView.context, 24).toInt()
                // The width is the content width but at least 24dp; at density 3 that minimum is
                // 72 px, so a 40 px label gets a 72 px indicator.
                val indicatorWidth = if (tabViewLabelWidth < minIndicatorWidth) minIndicatorWidth else tabViewLabelWidth

                // Center the indicator on the tab view.
                val centerX = (tabView.left + tabView.right) / 2
                val centerY = (tabView.top + tabView.bottom) / 2
                // Centers use integer division: a tab spanning 100 to 300 with a 72 px indicator
                // gives centerX 200 and edges 164 and 236, and the height is the content height
                // split evenly around the vertical center.
                val halfWidth = indicatorWidth / 2
                val indicatorTopY = centerY - textHeight / 2
                val indicatorBottomY = centerY + textHeight / 2
                return RectF(
                    (centerX - halfWidth).toFloat(),
                    indicatorTopY.toFloat(),
                    (halfWidth + centerX).toFloat(),
                    indicatorBottomY.toFloat()
                )
            } else {
                // Otherwise the indicator spans the whole tab view.
                return RectF(tabView.left.toFloat(), tabView.top.toFloat(), tabView.right.toFloat(), tabView.bottom.toFloat())
            }
        }

        @JvmStatic
        fun clearCaches() {
            // Empties the two shared usage caches one after the other.
            UsageStatsCache.cache.clear()
            UsageEventQuery.cache.clear()
        }

        @JvmStatic
        fun saveWallpaper(activity: FragmentActivity) {
            // 获取壁纸
            val wallpaper: Drawable?
            try {
                val wallpaperManager =
                    WallpaperManager.getInstance(activity)
                // The current system wallpaper must be a BitmapDrawable; any other drawable, or
                // null, throws inside the try and takes the failure path.
                wallpaper = wallpaperManager.drawable
                val bitmap = (wallpaper as BitmapDrawable).bitmap
                val savePath = activity.filesDir.path + "/wallPaper"

                val file = File("$savePath/appUsageWallPaper.jpg")
                // The wallPaper directory and file are created when absent; an existing file is
                // overwritten by the stream below.
                if (!file.exists()) {
                    file.parentFile!!.mkdirs()
                    file.createNewFile()
                }
                val fos = FileOutputStream(file)
                // The bitmap is written as JPEG at quality 100, the top of the 0 to 100 range.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReport.postCatchedException(Throwable("wwwwException = $e"))
                // Any failure is printed and reported; when App.isBeforeDeadline is false the
                // activity, which must then implement ActivityResultProvider, launches its picker
                // for any image type, and either way the method returns before the dialog.
                if (!App.isBeforeDeadline) {
                    (activity as ActivityResultProvider).pickPhotoLauncher.launch("image/*")
                }
                return
            }
            // Only after a successful save does the user choose between the live wallpaper and the
            // plain wallpaper in a dialog whose clicks go to ActionClickListener with 1 and this
            // activity.
            val items = arrayOf(
                getAppInstance().getString(
                    R.string.live_wallpaper
                ), getAppInstance().getString(
                    R.string.wallpaper
                )
            )
            AlertDialog.Builder(activity)
                .setTitle(R.string.set_duration)
                .setIcon(R.mipmap.icon)
                .setItems(items, ActionClickListener(1, activity))
                .show()
        }

        @JvmStatic
        fun getAppInstance(): App {
            // Every accessor below returns this same App.INSTANCE object.
            return App.INSTANCE
        }

        // The same helpers under the names other callers use.

        /** The application as a Context. */
        @JvmStatic
        fun getAppContext(): Context = getAppInstance()

        /**
         * Same result as getAppContext.
         */
        @JvmStatic
        fun appContext(): Context = getAppInstance()

        /** Makes sure the application object is there and returns it. */
        @JvmStatic
        fun prepare(): App = getAppInstance()

        /**
         * Like prepare, this only reads App.INSTANCE and performs no setup of its own.
         */
        @JvmStatic
        fun ensureInitialized(): App = getAppInstance()

        /** Applies a dark_mode choice (0 day, 1 night, 2 system). */
        @JvmStatic
        fun applyDarkMode(mode: Int) = applyDefaultNightMode(mode)

        /** Asks the system to make the app's live wallpaper current. */
        @JvmStatic
        fun applyWallpaper(context: FragmentActivity, paramActivity: FragmentActivity) = setLiveWallpaper(context, paramActivity)

        /**
         * Delegates straight to isLiveWallpaperSet.
         */
        @JvmStatic
        fun isLiveWallpaper(context: Context): Boolean = isLiveWallpaperSet(context)

        /** The usage cache a screen reads its days from. */
        @JvmStatic
        fun getUseTimeDataManager(context: Context): UsageStatsCache = createWallpaperCache(context)

        @JvmStatic
        fun createUsageLoader(context: Context): UsageTracker {
            // The application context is passed so the tracker does not hold the calling Activity.
            val UsageTracker = UsageTracker(context.applicationContext)
            return UsageTracker
        }

        @JvmStatic
        fun createWallpaperCache(context: Context): UsageStatsCache {
            // Builds a new cache on every call, also from the application context.
            return UsageStatsCache(context.applicationContext)
        }

        @JvmStatic
        fun startLiveWallpaperPicker(activity: BaseAppActivity, intent: Intent?) {
            // The intent keeps its extras but is retargeted at LiveWallpaperPicActivity inside
            // this app before it is started.
            intent?.setClass(activity, LiveWallpaperPicActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(-1, -1)
        }

        @JvmStatic
        fun setLiveWallpaper(context: FragmentActivity, paramActivity: FragmentActivity) {
            try {
                val intent = Intent()
                // The system live-wallpaper chooser is asked to show this app's
                // LiveWallpaperService; context supplies only the package name.
                intent.action = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER"
                val packageName = context.applicationContext.packageName
                val className = LiveWallpaperService::class.java.canonicalName
                intent.putExtra(
                    "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                    ComponentName(packageName, className!!)
                )
                // The result comes back to paramActivity with request code 1; if no activity
                // handles the intent, the exception is reported and printed instead of
                // propagating.
                paramActivity.startActivityForResult(intent, 1)
            } catch (e: Exception) {
                CrashReport.postCatchedException(Throwable("wwwwException = $e"))
                e.printStackTrace()
            }
        }
    }

    override val instance: UsageDatabaseHelper?
        /**
         * The shared [UsageDatabaseHelper], created on first use.
         *
         * @return the helper, or null once [UsageDatabaseHelper.ready] is set.
         */
        get() {
            // Fast path: once ready is set the getter returns null without locking.
            if (UsageDatabaseHelper.ready) {
                return null
            } else {
                synchronized(this) {
                    // ready is checked again under the lock, which is this helper object, because
                    // another thread may have set it between the first check and entering the
                    // block.
                    if (UsageDatabaseHelper.ready) {
                        return null
                    }

                    // Initialize instance if needed.
                    if (UsageDatabaseHelper.instance == null) {
                        // The helper is built once from UsageDatabaseHelper.source and kept in the
                        // static field, so later calls return the same object until ready turns
                        // true.
                        UsageDatabaseHelper.instance = UsageDatabaseHelper(UsageDatabaseHelper.source)
                    }
                    return UsageDatabaseHelper.instance
                }
            }
        }

    /** The shared database helper under the name the database tasks use. */
    fun getDatabaseHelper(): UsageDatabaseHelper? = instance

}
