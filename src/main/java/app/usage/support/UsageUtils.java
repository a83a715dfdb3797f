/*
 * Static helpers for the usage app, plus an abstract callback base. Byte and text appends open the
 * file in append mode and rethrow any failure unchecked. buildDailySummary loads one day's usage
 * records, drops excluded packages and treats the longest gap between usage blocks as sleep,
 * consulting the previous day when that gap starts at midnight. buildGlideRegistry fills a
 * Registry with decoders, loaders, encoders and transcoders chosen by API level and test
 * environment. showUpdateDialog compares dotted versions before building a dialog, and the shared
 * initialized flag is only set, under the class lock, by markInitialized.
 */
package app.usage.support;

import com.w.appusage.R;

import callback.Callback;

import app.compat.NoOpClickListener;
import app.compat.ResourceHolder;
import app.compat.SettingsDialogListener;
import app.compat.UrlDialogListener;

import text.StringFormatter;

import helpers.ActivityHelper;

import app.traffic.AppUsageRecord;
import app.traffic.SleepHistoryBean;
import app.traffic.UsageEvent;
import app.traffic.UsageStatsCache;

import app.usage2.DurationFormatter;
import app.usage2.TempTimeGrid;

import app.text.TextJoiner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.bumptech.glide.GlideExperiments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.usage.support.glide.Registry;
import com.w.appusage.App;
import com.w.appusage.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import u0.D_2;
import u0.H_2;

import app.wallpaper.e_2;

import x0.A_2;
import x0.F_2;
import x0.g_2;
import x0.p_2;

/**
 * Abstract so subclasses supply onIntResult, onTypefaceLoaded and verifyPeers; the static helpers
 * need no instance.
 */
public abstract class UsageUtils implements Callback {

    /**
     * Starts false and is only set to true by markInitialized; nothing here resets it.
     */
    public static boolean initialized;

    /**
     * Any failure, including one from opening the file, reaches the outer catch and is rethrown
     * unchanged through sneakyThrow, so callers see the original exception without a throws
     * clause. A missing file is created by the append-mode stream, but a missing parent directory
     * makes opening fail.
     */
    public static void appendBytes(File file, byte[] bytes) {
        try {
            Intrinsics.checkNotNullParameter(file, "<this>");
            FileOutputStream out = new FileOutputStream(file, true);

            // On a write failure the stream goes to d_2.d together with the exception in the
            // finally block before the exception leaves; on success it goes there with null after
            // the try.
            try {
                out.write(bytes);
            } catch (Throwable ex) {
                try {
                    throw ex;
                } finally {
                    com.bumptech.glide.d_2.d(out, ex);
                }
            }
            com.bumptech.glide.d_2.d(out, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Encodes text with the given charset and delegates to appendBytes; a null file or charset
     * fails the Intrinsics check before anything is written.
     */
    public static void appendText(File file, String text, Charset charset) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(charset, "charset");
        byte[] bytes = text.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        appendBytes(file, bytes);
    }

    /**
     * Two lowercase hex digits per byte, so the builder is sized to twice the length; %02x on a
     * Byte prints negative values in unsigned byte form, e.g. {0x0A, -1} gives "0aff", and an
     * empty array gives "".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; ++i) {
            sb.append(String.format("%02x", Byte.valueOf(bytes[i])));
        }

        return sb.toString();
    }

    /**
     * Each kept record becomes a start clock time and a duration. A running end of usage,
     * lastWake, starts at midnight, and every record starting after it opens a gap from lastWake
     * to that start. The longest gap fills bed time, wake time and duration in the returned bean;
     * dayOffset 0 is today and 1 is yesterday. Because lastWake only moves forward, the result
     * depends on the order in which filterByPackage returns records.
     */
    public static SleepHistoryBean buildDailySummary(Context context, int dayOffset) {
        Map cacheMap = UsageStatsCache.sCache;
        UsageStatsCache cache = e_2.w(context);
        cache.loadDay(dayOffset);
        Iterable records = cache.filterByPackage("all");
        DurationFormatter formatter = DurationFormatter.INSTANCE;
        App app = App.instance;
        Map excludedApps = formatter.getExcludedApps(e_2.t());
        ArrayList sleepRecords = new ArrayList<>();
        for (Object record : records) {
            // TextUtils.isEmpty is true for a missing or empty entry, so only packages with a
            // non-empty value in the excluded map are dropped; the same map is reused for the
            // previous day below.
            if (TextUtils.isEmpty((CharSequence) excludedApps.get(((AppUsageRecord) record).packageName))) {
                sleepRecords.add(record);
            }
        }

        ArrayList gridInfoList = new ArrayList<>();
        for (AppUsageRecord record : (ArrayList<AppUsageRecord>) sleepRecords) {
            ArrayList events = record.events;
            UsageEvent firstEvent;
            long startTime;
            // A record with no events gets start time 0, which is then formatted like any other
            // timestamp.
            if (events != null && (firstEvent = (UsageEvent) CollectionsKt.firstOrNull(events)) != null) {
                startTime = firstEvent.timeStamp;
            } else {
                startTime = 0L;
            }

            // HH:mm uses the default time zone, so the start is a local clock time; the date part
            // is dropped.
            String timeString = new SimpleDateFormat("HH:mm").format(new Date(startTime));
            Intrinsics.checkNotNullExpressionValue(timeString, "format(...)");
            long usageTime = record.totalTime;
            TempTimeGrid grid = new TempTimeGrid();
            grid.timeString = timeString;
            // Both fields carry the record's total usage in milliseconds; only useTime and
            // timeString are read below.
            grid.time = usageTime;
            grid.useTime = usageTime;
            gridInfoList.add(grid);
        }

        // Hour and minute at which the last usage block ended
        ArrayList lastWake = CollectionsKt.arrayListOf(new Integer[]{0, 0});
        ArrayList sleepGaps = new ArrayList<>();
        // Usage shorter than this threshold, 3000 ms unless the preference holds another value,
        // neither opens a gap nor moves lastWake, so brief checks of the phone do not split the
        // sleep period.
        long minAwakeMs = ((SharedPreferences) ResourceHolder.getInstance().secondary).getLong("min_sleep_awake_ms_key", 3000L);
        for (TempTimeGrid grid : (ArrayList<TempTimeGrid>) gridInfoList) {
            if (!(grid.useTime < minAwakeMs)) {
                List timeParts = kotlin.text.StringsKt.split(grid.timeString, new String[]{":"}, false, 0);
                ArrayList start = CollectionsKt.arrayListOf(new Integer[]{Integer.parseInt((String) timeParts.get(0)),
                        Integer.parseInt((String) timeParts.get(1))});
                // Both clock times become minutes after midnight, e.g. 07:30 gives 450.
                int lastWakeMinutes = ((Number) lastWake.get(0)).intValue() * 60 + ((Number) lastWake.get(1)).intValue();
                int startMinutes = ((Number) start.get(0)).intValue() * 60 + ((Number) start.get(1)).intValue();
                // Example: with lastWake at 0:00 and a record at 07:30 using 600000 ms, a
                // 450-minute gap starting at lastWake is added and lastWake moves to 450 + 10 =
                // 460, hour 7 and minute 40.
                if (lastWakeMinutes < startMinutes) {
                    String gapStart = TextJoiner.concat(com.bumptech.glide.c_2.C(((Number) lastWake.get(0)).intValue()), ":",
                            com.bumptech.glide.c_2.C(((Number) lastWake.get(1)).intValue()));
                    Integer gapMinutes = (((Number) start.get(0)).intValue() - ((Number) lastWake.get(0)).intValue()) * 60
                            + ((Number) start.get(1)).intValue() - ((Number) lastWake.get(1)).intValue();
                    sleepGaps.add(new kotlin.Pair(gapStart, gapMinutes));
                    // Usage milliseconds become whole minutes with truncation, e.g. 125000 ms adds
                    // 2.
                    int wakeMinutes = startMinutes + (int) (grid.useTime / 1000 / 60);
                    lastWake.set(0, wakeMinutes / 60);
                    lastWake.set(1, wakeMinutes % 60);
                } else {
                    // A start at or before lastWake overlaps the current block, so lastWake moves
                    // only if this block ends later; e.g. lastWake 7:40 and a 07:35 start with 10
                    // minutes ends at 465 and moves it to 7:45.
                    int wakeMinutes = startMinutes + (int) (grid.useTime / 1000 / 60);
                    if (wakeMinutes > lastWakeMinutes) {
                        lastWake.set(0, wakeMinutes / 60);
                        lastWake.set(1, wakeMinutes % 60);
                    }
                }
            }
        }

        // Picks the pair with the most minutes; the strict comparison keeps the earliest gap on a
        // tie, and an empty list leaves longest null.
        Iterator gapIterator = sleepGaps.iterator();
        Object longest;
        if (!gapIterator.hasNext()) {
            longest = null;
        } else {
            longest = gapIterator.next();
            if (gapIterator.hasNext()) {
                int maxMinutes = ((Number) ((kotlin.Pair) longest).getSecond()).intValue();
                do {
                    Object candidate = gapIterator.next();
                    int minutes = ((Number) ((kotlin.Pair) candidate).getSecond()).intValue();
                    if (maxMinutes < minutes) {
                        longest = candidate;
                        maxMinutes = minutes;
                    }
                } while (gapIterator.hasNext());
            }
        }

        kotlin.Pair longestGap = (kotlin.Pair) longest;
        SleepHistoryBean bean = new SleepHistoryBean();
        bean.date = "";
        bean.bedTime = "";
        bean.wakeUpTime = "";
        bean.sleepDuration = "";
        bean.dateTimestamp = 0L;
        // Now minus dayOffset whole days of 86,400,000 ms, so offset 1 is this clock time
        // yesterday; a positive dayStartOffset in milliseconds is subtracted so that early hours
        // before the day start are labelled with the previous date.
        long targetTime = System.currentTimeMillis() - dayOffset * 86400000L;
        int offset = DurationFormatter.dayStartOffset;
        long dayTime = offset > 0 ? targetTime - offset : targetTime;
        String date = new SimpleDateFormat("MM-dd").format(Long.valueOf(dayTime));
        Intrinsics.checkNotNullExpressionValue(date, "format(...)");
        bean.date = date;
        int offsetAgain = DurationFormatter.dayStartOffset;
        // dateTimestamp gets the same shifted time as the MM-dd label.
        bean.dateTimestamp = offsetAgain > 0 ? targetTime - offsetAgain : targetTime;
        if (longestGap != null) {
            Object gapStart = longestGap.getFirst();
            List timeParts = kotlin.text.StringsKt.split((CharSequence) gapStart, new String[]{":"}, false, 0);
            int hour = Integer.parseInt((String) timeParts.get(0));
            int minute = Integer.parseInt((String) timeParts.get(1));
            String bedTime = (String) gapStart;
            Intrinsics.checkNotNullParameter(bedTime, "<set-?>");
            bean.bedTime = bedTime;
            Number sleepMinutes = (Number) longestGap.getSecond();
            // Wake time is gap start plus gap minutes, e.g. bed 0:00 with 450 minutes gives 450,
            // hour 7 and minute 30; it is computed before bedTime may be replaced below.
            int wakeMinutes = sleepMinutes.intValue() + (hour * 60 + minute);
            String wakeUpTime = com.bumptech.glide.c_2.C(wakeMinutes / 60) + ":" + com.bumptech.glide.c_2.C(wakeMinutes % 60);
            Intrinsics.checkNotNullParameter(wakeUpTime, "<set-?>");
            bean.wakeUpTime = wakeUpTime;
            if (Intrinsics.areEqual(bean.bedTime, "00:00") || Intrinsics.areEqual(bean.bedTime, "0:0")) {
                // Sleep began at midnight: take the bed time from the previous day's last usage
                Map previousCacheMap = UsageStatsCache.sCache;
                UsageStatsCache previousCache = e_2.w(context);
                // Loads dayOffset + 1, the preceding day, through e_2.w(context) again and filters
                // it with the same excluded map.
                previousCache.loadDay(dayOffset + 1);
                Iterable previousRecords = previousCache.filterByPackage("all");
                ArrayList previousSleepRecords = new ArrayList<>();
                for (Object record : previousRecords) {
                    if (TextUtils.isEmpty((CharSequence) excludedApps.get(((AppUsageRecord) record).packageName))) {
                        previousSleepRecords.add(record);
                    }
                }
                // The last kept record's last event time replaces bedTime; without such a record
                // or event bedTime stays at midnight. wakeUpTime and sleepDuration are not
                // recalculated and still count from midnight.
                AppUsageRecord lastRecord = (AppUsageRecord) CollectionsKt.lastOrNull(previousSleepRecords);
                if (lastRecord != null) {
                    ArrayList events = lastRecord.events;
                    if (events != null) {
                        UsageEvent lastEvent = (UsageEvent) CollectionsKt.lastOrNull(events);
                        if (lastEvent != null) {
                            long lastTime = lastEvent.timeStamp;
                            String lastTimeString = new SimpleDateFormat("HH:mm").format(new Date(lastTime));
                            Intrinsics.checkNotNullExpressionValue(lastTimeString, "format(...)");
                            bean.bedTime = lastTimeString;
                        }
                    }
                }
            }
            App currentApp = App.instance;
            // The gap is passed as minutes times 60, e.g. 450 becomes 27000.
            String sleepDuration = DurationFormatter.formatDuration(e_2.t(), sleepMinutes.intValue() * 60);
            Intrinsics.checkNotNullParameter(sleepDuration, "<set-?>");
            bean.sleepDuration = sleepDuration;
        } else {
            // No gap, because no record passed the threshold or none started after lastWake,
            // leaves "--" in all three fields while date and dateTimestamp are still set.
            bean.bedTime = "--";
            bean.wakeUpTime = "--";
            bean.sleepDuration = "--";
        }

        return bean;
    }

    /**
     * Throws IllegalArgumentException carrying message when condition is false; checkArgument and
     * checkNonNegative below throw it without a message, and checkNonNegative accepts zero.
     */
    public static void checkArgumentWithMessage(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Delegates with a fixed text, so null gives a NullPointerException with "Argument must not be
     * null".
     */
    public static void checkNotNull(Object reference) {
        checkNotNullWithMessage(reference, "Argument must not be null");
    }

    public static void checkNotNullWithMessage(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Compares radix 10 with the upper end 36 of the range 2..36; with these constants the
     * condition is false and nothing is thrown.
     */
    public final static void verifyRadixRange() {
        if (10 > new kotlin.ranges.IntRange(2, 36).getLast()) {
            throw new IllegalArgumentException("radix 10 was not in valid range " + new kotlin.ranges.IntRange(2, 36));
        }
    }

    /**
     * Null gives a NullPointerException with "view == null"; otherwise the view is passed with 0
     * to the z3.b_2 constructor.
     */
    public static z3.b_2 wrapView(View v) {
        if (v == null) {
            throw new NullPointerException("view == null");
        } else {
            return new z3.b_2(0, v);
        }
    }

    public abstract void onIntResult(int value);

    public abstract void onTypefaceLoaded(Typeface typeface);

    /**
     * A new Handler on the main looper is made per call; the runnable built from type and this
     * runs later on the main thread, not inside this call.
     */
    public void postIntCallback(int type) {
        (new Handler(Looper.getMainLooper())).post(new E.f_2(type, 0, this));
    }

    /**
     * Same pattern as postIntCallback, with the typeface handed to an m.j_2 runnable.
     */
    public void postTypefaceCallback(Typeface typeface) {
        (new Handler(Looper.getMainLooper())).post(new m.j_2(4, this, typeface));
    }

    /**
     * An int[] is widened element by element into a new long[]; a long[] is returned as the same
     * array, not a copy; any other value, including null, yields null.
     */
    public static long[] toLongArray(Serializable obj) {
        if (obj instanceof int[]) {
            int[] ints = (int[]) obj;
            long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                longs[i] = ints[i];
            }
            return longs;
        }
        if (obj instanceof long[]) {
            return (long[]) obj;
        }
        return null;
    }

    /**
     * Builds a fresh Registry from Glide's bitmap pool, array pool, application context and
     * experiments. Each d call takes a decoder, a source class, a result class and a label such as
     * "Bitmap", "BitmapDrawable", "Animation" or "legacy_append"; the other registry calls pair
     * classes with factories, encoders, rewinder factories or transcoders.
     */
    public static Registry buildGlideRegistry(Glide glide, List modules) {
        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool = glide.getBitmapPool();
        GlideContext glideContext = com.bumptech.glide.GlideAccess.glideContext(glide);
        Context context = glideContext.getApplicationContext();
        GlideExperiments experiments = glideContext.getExperiments();
        Registry registry = new Registry();
        x0.l_2 imageHeaderParser = new x0.l_2();
        Registry headerParserRegistry = registry;
        // The first parser is added while holding the registry's lock; the later registry calls
        // here take no lock.
        synchronized (headerParserRegistry) {
            headerParserRegistry.k(imageHeaderParser);
        }

        int sdk = Build.VERSION.SDK_INT;
        // API 27 and above adds a second object through k.
        if (sdk >= 27) {
            registry.k(new x0.t_2());
        }

        Resources resources = context.getResources();
        // parsers is read after both k calls, and the GIF decoder and downsampler are built from
        // registry.f() at this point.
        ArrayList parsers = registry.f();
        ArrayPool arrayPool = glide.getArrayPool();
        z0.a_2 byteBufferGifDecoder = new z0.a_2(context, parsers, bitmapPool, arrayPool);
        F_2 fileDecoder = new F_2(bitmapPool, new e_2(5));
        p_2 downsampler = new p_2(registry.f(), resources.getDisplayMetrics(), bitmapPool, arrayPool);
        com.bumptech.glide.load.ResourceDecoder byteBufferBitmapDecoder;
        com.bumptech.glide.load.ResourceDecoder streamBitmapDecoder;
        // The alternative decoders are chosen only on API 28+ when the experiments map holds
        // the ImageDecoder-for-bitmaps experiment.
        if (sdk >= 28 && com.bumptech.glide.GlideAccess.imageDecoderForBitmaps(experiments)) {
            streamBitmapDecoder = new g_2(1);
            byteBufferBitmapDecoder = new g_2(0);
        } else {
            // Otherwise both bitmap decoders share the downsampler, and the stream one also gets
            // the array pool.
            byteBufferBitmapDecoder = new x0.f_2(downsampler, 0);
            streamBitmapDecoder = new x0.a_2(2, downsampler, arrayPool);
        }

        // API 28 and above registers the two "Animation" decoders to Drawable, for InputStream and
        // ByteBuffer, before the GIF decoders below.
        if (sdk >= 28) {
            registry.d(new y0.a_2(new LimitationServiceHelper(parsers, arrayPool, 12), 1), InputStream.class, Drawable.class, "Animation");
            registry.d(new y0.a_2(new LimitationServiceHelper(parsers, arrayPool, 12), 0), ByteBuffer.class, Drawable.class, "Animation");
        }

        y0.d_2 resourceDrawableDecoder = new y0.d_2(context);
        x0.b_2 bitmapEncoder = new x0.b_2(arrayPool);
        // Bitmap to byte[] transcoding compresses as JPEG at quality 100; the same transcoder is
        // reused inside the Drawable to byte[] transcoder.
        com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder bitmapBytesTranscoder = new com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder(Bitmap.CompressFormat.JPEG, 100);
        com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder gifDrawableBytesTranscoder = new com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder();
        ContentResolver contentResolver = context.getContentResolver();
        registry.b(ByteBuffer.class, new ActivityHelper(21));
        registry.b(InputStream.class, new com.bumptech.glide.load.model.StreamEncoder(arrayPool));
        registry.d(byteBufferBitmapDecoder, ByteBuffer.class, Bitmap.class, "Bitmap");
        registry.d(streamBitmapDecoder, InputStream.class, Bitmap.class, "Bitmap");

        String fingerprint = Build.FINGERPRINT;
        // Build.FINGERPRINT is "robolectric" under Robolectric tests, where the
        // ParcelFileDescriptor bitmap decoder and, below, the ParcelFileDescriptor rewinder
        // factory are left out.
        if (!"robolectric".equals(fingerprint)) {
            registry.d(new x0.f_2(downsampler, 1), ParcelFileDescriptor.class, Bitmap.class, "Bitmap");
        }

        registry.d(new F_2(bitmapPool, new e_2()), AssetFileDescriptor.class, Bitmap.class, "Bitmap");
        registry.d(fileDecoder, ParcelFileDescriptor.class, Bitmap.class, "Bitmap");
        u0.F_2 unitLoaderFactory = u0.F_2.a;
        registry.a(Bitmap.class, Bitmap.class, unitLoaderFactory);
        registry.d(new A_2(0), Bitmap.class, Bitmap.class, "Bitmap");
        registry.c(Bitmap.class, bitmapEncoder);
        registry.d(new x0.a_2(resources, byteBufferBitmapDecoder), ByteBuffer.class, BitmapDrawable.class, "BitmapDrawable");
        registry.d(new x0.a_2(resources, streamBitmapDecoder), InputStream.class, BitmapDrawable.class, "BitmapDrawable");
        registry.d(new x0.a_2(resources, fileDecoder), ParcelFileDescriptor.class, BitmapDrawable.class, "BitmapDrawable");
        registry.c(BitmapDrawable.class, new LimitationServiceHelper(bitmapPool, bitmapEncoder, 11));
        registry.d(new z0.j_2(parsers, byteBufferGifDecoder, arrayPool), InputStream.class, GifDrawable.class, "Animation");
        registry.d(byteBufferGifDecoder, ByteBuffer.class, GifDrawable.class, "Animation");
        registry.c(GifDrawable.class, new com.bumptech.glide.load.resource.gif.GifDrawableEncoder());
        registry.a(GifDecoder.class, GifDecoder.class, unitLoaderFactory);
        registry.d(new x0.c_2(bitmapPool), GifDecoder.class, Bitmap.class, "Bitmap");
        registry.d(resourceDrawableDecoder, Uri.class, Drawable.class, "legacy_append");
        registry.d(new x0.a_2(1, resourceDrawableDecoder, bitmapPool), Uri.class, Bitmap.class, "legacy_append");
        registry.i(new com.bumptech.glide.load.resource.bytes.ByteBufferRewinder.Factory());
        registry.a(File.class, ByteBuffer.class, new ActivityHelper(22));
        registry.a(File.class, InputStream.class, new u0.m_2(1));
        registry.d(new A_2(2), File.class, File.class, "legacy_append");
        registry.a(File.class, ParcelFileDescriptor.class, new u0.m_2(0));
        registry.a(File.class, File.class, unitLoaderFactory);
        registry.i(new com.bumptech.glide.load.data.InputStreamRewinder.Factory(arrayPool));
        if (!"robolectric".equals(fingerprint)) {
            registry.i(new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder.Factory());
        }

        k.a_2 resourceStreamFactory = new k.a_2(context, 3);
        k.a_2 resourceFileDescriptorFactory = new k.a_2(context, 1);
        k.a_2 resourceDrawableFactory = new k.a_2(context, 2);
        // int.class and Integer.class are distinct Class objects, so each resource factory is
        // registered for both to match primitive and boxed resource ids.
        Class<Integer> intClass = int.class;
        registry.a(intClass, InputStream.class, resourceStreamFactory);
        registry.a(Integer.class, InputStream.class, resourceStreamFactory);
        registry.a(intClass, AssetFileDescriptor.class, resourceFileDescriptorFactory);
        registry.a(Integer.class, AssetFileDescriptor.class, resourceFileDescriptorFactory);
        registry.a(intClass, Drawable.class, resourceDrawableFactory);
        registry.a(Integer.class, Drawable.class, resourceDrawableFactory);
        registry.a(Uri.class, InputStream.class, new k.a_2(context, 6));
        registry.a(Uri.class, AssetFileDescriptor.class, new k.a_2(context, 5));
        D_2 uriFactory = new D_2(resources, 2);
        D_2 assetFileDescriptorFactory = new D_2(resources, 0);
        D_2 streamFactory = new D_2(resources, 1);
        registry.a(Integer.class, Uri.class, uriFactory);
        registry.a(intClass, Uri.class, uriFactory);
        registry.a(Integer.class, AssetFileDescriptor.class, assetFileDescriptorFactory);
        registry.a(intClass, AssetFileDescriptor.class, assetFileDescriptorFactory);
        registry.a(Integer.class, InputStream.class, streamFactory);
        registry.a(intClass, InputStream.class, streamFactory);
        registry.a(String.class, InputStream.class, new com.bumptech.glide.load.model.DataUrlLoader.StreamFactory());
        registry.a(Uri.class, InputStream.class, new com.bumptech.glide.load.model.DataUrlLoader.StreamFactory());
        registry.a(String.class, InputStream.class, new ActivityHelper(28));
        registry.a(String.class, ParcelFileDescriptor.class, new ActivityHelper(27));
        registry.a(String.class, AssetFileDescriptor.class, new ActivityHelper(26));
        registry.a(Uri.class, InputStream.class, new u0.b_2(context.getAssets(), 1));
        registry.a(Uri.class, AssetFileDescriptor.class, new u0.b_2(context.getAssets(), 0));
        registry.a(Uri.class, InputStream.class, new k.a_2(context, 7));
        registry.a(Uri.class, InputStream.class, new k.a_2(context, 8));
        // API 29 and above adds two Uri loaders built from v0.b_2.
        if (sdk >= 29) {
            registry.a(Uri.class, InputStream.class, new v0.b_2(context, 1));
            registry.a(Uri.class, ParcelFileDescriptor.class, new v0.b_2(context, 0));
        }

        registry.a(Uri.class, InputStream.class, new H_2(contentResolver, 2));
        registry.a(Uri.class, ParcelFileDescriptor.class, new H_2(contentResolver, 1));
        registry.a(Uri.class, AssetFileDescriptor.class, new H_2(contentResolver, 0));
        registry.a(Uri.class, InputStream.class, new ActivityHelper(29));
        registry.a(URL.class, InputStream.class, new com.bumptech.glide.load.model.stream.UrlLoader.StreamFactory());
        registry.a(Uri.class, File.class, new k.a_2(context, 4));
        registry.a(GlideUrl.class, InputStream.class, new com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Factory());
        // byte[] sources get ByteBuffer and InputStream factories.
        Class byteArrayClass = byte[].class;
        registry.a(byteArrayClass, ByteBuffer.class, new ActivityHelper(19));
        registry.a(byteArrayClass, InputStream.class, new ActivityHelper(20));
        registry.a(Uri.class, Uri.class, unitLoaderFactory);
        registry.a(Drawable.class, Drawable.class, unitLoaderFactory);
        registry.d(new A_2(1), Drawable.class, Drawable.class, "legacy_append");
        registry.j(Bitmap.class, BitmapDrawable.class, new D_2(resources));
        registry.j(Bitmap.class, byteArrayClass, bitmapBytesTranscoder);
        com.bumptech.glide.load.resource.transcode.DrawableBytesTranscoder drawableBytesTranscoder = new com.bumptech.glide.load.resource.transcode.DrawableBytesTranscoder(bitmapPool, bitmapBytesTranscoder, gifDrawableBytesTranscoder);
        registry.j(Drawable.class, byteArrayClass, drawableBytesTranscoder);
        registry.j(GifDrawable.class, byteArrayClass, gifDrawableBytesTranscoder);
        // API 23 and above adds a ByteBuffer decoder built with e_2(3), used directly for Bitmap
        // and wrapped with resources for BitmapDrawable.
        if (sdk >= 23) {
            F_2 byteBufferVideoDecoder = new F_2(bitmapPool, new e_2(3));
            registry.d(byteBufferVideoDecoder, ByteBuffer.class, Bitmap.class, "legacy_append");
            registry.d(new x0.a_2(resources, byteBufferVideoDecoder), ByteBuffer.class, BitmapDrawable.class, "legacy_append");
        }

        // Any given module ends the build with a NullPointerException
        Iterator iterator = modules.iterator();
        if (iterator.hasNext()) {
            StringFormatter.accept(iterator.next());
            throw null;
        }
        // Reached only with an empty module list.
        return registry;
    }

    public static void findEditorParent(InputConnection ic, EditorInfo info, View focusedView) {
        if (ic != null && info.hintText == null) {
            for (ViewParent parent = focusedView.getParent(); parent instanceof View; parent = parent.getParent()) {
            }
        }
    }

    /**
     * The two versions are compared part by part on ".", numerically where both parts are numbers,
     * and the dialog opens only when d_2.l(activity) is lower than currentVersion. With mustUpdate, the dialog cannot be cancelled
     * and has no negative button.
     */
    public static void showUpdateDialog(final MainActivity activity, final boolean mustUpdate, final String currentVersion, final String desc, final String url) {
        try {
            // Equal or newer installed versions return before any dialog is built.
            if (compareVersions(com.bumptech.glide.d_2.l(activity), currentVersion) >= 0) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(!mustUpdate);
            builder.setTitle(activity.getString(R.string.new_version));
            builder.setMessage(desc);
            // Both listeners receive mustUpdate, and the positive one also receives url.
            builder.setNeutralButton(activity.getString(R.string.update_later), new SettingsDialogListener(activity, mustUpdate));
            builder.setPositiveButton(activity.getString(R.string.update_now), new UrlDialogListener(activity, url, mustUpdate));
            if (!mustUpdate) {
                builder.setNegativeButton(activity.getString(R.string.cancel), new NoOpClickListener());
            }

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronized on the class; after the first call the flag is already true and the method
     * changes nothing.
     */
    public static synchronized void markInitialized() {
        if (!initialized) {
            initialized = true;
        }
    }

    /**
     * Implementations get the host name and certificate list and may reject them with
     * SSLPeerUnverifiedException, otherwise returning a List.
     */
    public abstract List verifyPeers(String hostname, List certificates) throws SSLPeerUnverifiedException;

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts a checked
        // Throwable; the unchecked cast does nothing at run time, the original is thrown, and the
        // declared return lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    // Compares dotted versions part by part; numeric parts by value, others as strings
    private static int compareVersions(String a, String b) {
        // Example: "1.10" against "1.9" is positive since 10 > 9; "2" against "2.0" is 0 because
        // the missing part counts as "0"; "1.0-beta" against "1.0" falls back to String.compareTo
        // and "0-beta" sorts after "0". showUpdateDialog uses only the sign.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }


    /**
     * Appends the UTF-8 byte order mark (EF BB BF) and then bytes, so that spreadsheet programs read the
     * CSV that follows as UTF-8.
     */
    public static void appendInitialByteMarker(File file, byte[] bytes) {
        // Two separate appends, so the mark lands at the current end of the file; it is first only
        // when the file is new or empty, and each call writes another mark.
        appendBytes(file, new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF});
        appendBytes(file, bytes);
    }
}
