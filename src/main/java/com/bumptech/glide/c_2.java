/*
 * Static helpers for screen size, dp conversion, two-digit numbers, time-of-day spans, stream
 * copying, map sizing and event filtering, plus two shared fields. b stays all zeros until u has
 * run with an activity, so readers of b or ImageLoader.modes depend on u having been called first.
 * a is never set in this class.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import kotlin.collections.MapsKt;
import kotlin.io.ByteStreamsKt;

/**
 * Not Glide: the app's own small utility facade (screen size, dp to px, two-digit numbers, stream
 * copy, map capacity, event types) under a made-up name in Glide's package. Members hand on to the
 * Android SDK and the Kotlin stdlib.
 */
public final class c_2 {

    /** The application context, set once by the application class. */
    public static Context a;

    /** Screen width and height in px, filled by {@link #u}. */
    public static final int[] b = new int[2];

    private c_2() {
    }

    /** dp to px with the screen density, rounded to the nearest pixel. */
    public static int p(int dp) {
        // Uses the system-wide display metrics, so it needs no context or activity.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds instead of truncating. For example, 5 dp at density
        // 1.5 is 7.5; adding 0.5 gives 8.0, which casts to 8.
        return (int) (dp * density + 0.5f);
    }

    /** Reads the screen size of the activity's display into {@link #b}. */
    public static void u(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width goes to b[0] and height to b[1], as the display reports them at the moment of the
        // call.
        b[0] = metrics.widthPixels;
        b[1] = metrics.heightPixels;
    }

    /** The number with at least two digits: 7 gives "07". */
    public static String C(int number) {
        // Pads only up to two characters. 123 stays "123", and -5 gives "-5".
        return String.format(Locale.getDefault(), "%02d", number);
    }

    /**
     * Seconds from {@code start} to {@code end}, both "HH:mm". An end before the start lies on the
     * next day.
     */
    public static long n(String start, String end) {
        // Example: start "22:30" and end "01:15" give 4500 - 81000 = -76500. Adding 86400 gives
        // 9900 s, which is 2h45m. Equal times give 0, not a full day.
        long seconds = secondsOfDay(end) - secondsOfDay(start);
        if (seconds < 0) {
            seconds += 24 * 3600L;
        }
        return seconds;
    }

    private static long secondsOfDay(String time) {
        // A string without a colon is read as whole hours, so "8" gives 28800. Anything after the
        // minutes is ignored. A part that is not a number throws NumberFormatException.
        String[] parts = time.trim().split(":");
        long hours = Long.parseLong(parts[0].trim());
        long minutes = parts.length > 1 ? Long.parseLong(parts[1].trim()) : 0L;
        return hours * 3600L + minutes * 60L;
    }

    /** copyTo: copies the whole input to the output; gives the number of bytes. */
    public static long i(InputStream input, OutputStream output, int bufferSize) throws IOException {
        // Reads until the end of the input. Neither stream is closed here.
        return ByteStreamsKt.copyTo(input, output, bufferSize);
    }

    /** mapCapacity: the HashMap capacity that holds {@code expectedSize} entries without growing. */
    public static int w(int expectedSize) {
        // Sizes the map above expectedSize so the default load factor is not crossed while
        // filling.
        return MapsKt.mapCapacity(expectedSize);
    }

    /**
     * Whether the usage event type marks an app coming to or leaving the foreground
     * (MOVE_TO_FOREGROUND = 1, MOVE_TO_BACKGROUND = 2).
     */
    public static boolean a(int eventType) {
        return eventType == 1 || eventType == 2;
    }
}
