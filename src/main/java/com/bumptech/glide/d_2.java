/*
 * Stateless helpers over the Kotlin stdlib and Android intents: lazy values, closing resources,
 * integer ranges, app version and overlay permission, and starting settings, the store page, a
 * browser, the home screen, mail and share. Methods that take a plain Context add
 * FLAG_ACTIVITY_NEW_TASK, because starting an activity from a non-activity context needs it. The
 * activity-based ones start in the caller's task. Only s, E and m catch ActivityNotFoundException,
 * and they only log it; the other starters let it reach the caller.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import androidx.core.content.FileProvider;
import app.result.SynchronizedLazy;
import java.io.Closeable;
import java.io.File;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Not Glide: the app's own Kotlin utility facade (lazy, use/closeFinally, ranges, opening other
 * apps and system screens, mail) under a made-up name in Glide's package. Members hand on to the
 * Kotlin stdlib and the Android SDK.
 */
public final class d_2 {
    private d_2() {
    }

    /** lazy { init() }: computed on first use, thread-safe. */
    @SuppressWarnings("unchecked")
    public static SynchronizedLazy t(Function0 init) {
        // The method reference adapts Function0 to what SynchronizedLazy takes. init is wrapped
        // here, not called.
        return new SynchronizedLazy(init::invoke);
    }

    /** closeFinally (the end of Closeable.use): closes, keeping the first failure. */
    public static void d(Closeable closeable, Throwable cause) {
        // With a null cause, the close failure propagates. With a cause, a close failure is added
        // to that cause as suppressed, so the first failure wins.
        CloseableKt.closeFinally(closeable, cause);
    }

    /** from until to: the range [from, to). */
    public static IntRange J(int from, int to) {
        // to is excluded, so J(0, 3) is 0, 1, 2. When to is at most from, the range is empty.
        return RangesKt.until(from, to);
    }

    /** range step 2: every second value of the range (pairs of neighbouring entries). */
    public static IntProgression F(IntRange range) {
        // Steps from the first value: 0..5 gives 0, 2, 4, so six entries are read as the pairs
        // 0-1, 2-3 and 4-5. An empty range gives an empty progression.
        return IntProgression.Companion.fromClosedRange(range.getFirst(), range.getLast(), 2);
    }

    /** The app's version name; "" when it cannot be read. */
    public static String l(Context context) {
        try {
            // Flags 0 asks for basic package info only. versionName may be null, and that also
            // becomes "".
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether the app may draw over other apps. */
    public static boolean q(Context context) {
        // Settings.canDrawOverlays exists only from API 23. The short-circuit returns true below
        // that and never calls it there.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /** Opens the system screen that grants drawing over other apps. */
    public static void p(Activity activity) {
        // The "package:" URI opens this app's own entry in the permission screen.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /** Opens the app store page of {@code packageName}. */
    public static void o(Context context, String packageName) {
        // The market: scheme needs a store app. Without one, startActivity throws
        // ActivityNotFoundException to the caller; m catches it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens {@code url} in the browser. */
    public static void s(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A missing browser is logged and otherwise ignored.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Goes to the home screen. */
    public static void n(Context context) {
        // ACTION_MAIN with CATEGORY_HOME starts the launcher. The app goes to the background
        // without being finished.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Writes a mail to {@code address} with subject and text; with a non-empty {@code filePath}
     * the file goes along, shared through the FileProvider whose authority is the package name
     * plus {@code authoritySuffix}.
     */
    public static void D(Context context, String address, String subject, String text,
                         String filePath, String authoritySuffix) {
        Intent intent;
        // Without a file, SENDTO with a mailto URI carries the address. With a file, SEND is used
        // and the address moves to EXTRA_EMAIL.
        if (TextUtils.isEmpty(filePath)) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/octet-stream");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            // The authority must match a FileProvider declared by the app, and the file must lie
            // in one of its paths; otherwise getUriForFile throws IllegalArgumentException.
            Uri file = FileProvider.getUriForFile(context,
                    context.getPackageName() + authoritySuffix, new File(filePath));
            intent.putExtra(Intent.EXTRA_STREAM, file);
            // Lets the receiving app read the content URI without file access of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser is a new intent, so it needs its own NEW_TASK flag when context is not an
        // activity.
        context.startActivity(Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A duration text such as "3h25m" with the numbers at full size and the units smaller. */
    public static SpannableString w(String text) {
        SpannableString spannable = new SpannableString(text);
        int i = 0;
        // Example: "3h25m" skips 3, spans "h" at 1 to 2, skips 25 and spans "m" at 4 to 5. Each
        // run of non-digits gets one span. Text made only of digits gets no span.
        while (i < text.length()) {
            if (Character.isDigit(text.charAt(i))) {
                i++;
                continue;
            }
            int start = i;
            while (i < text.length() && !Character.isDigit(text.charAt(i))) {
                i++;
            }
            // Exclusive-exclusive keeps the span from growing over text inserted at its edges.
            spannable.setSpan(new RelativeSizeSpan(0.6f), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Opens the system settings page of this app (the settings row "open settings"). */
    public static void E(Activity activity) {
        // Opens the same settings screen as Intents.openAppSettings, but without NEW_TASK and with
        // the failure caught.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Shares this app: a plain-text chooser with the app's name and its app store link. */
    public static void v(Activity activity) {
        // A null activity does nothing rather than throwing.
        if (activity == null) {
            return;
        }
        // loadLabel gives the label the app declares, or the package name when none is set.
        String name = String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TEXT, name + " market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, name));
    }

    /**
     * Opens this app's page in the app store (to rate or update it); nothing without an activity
     * or without a store app.
     */
    public static void m(Activity activity) {
        if (activity == null) {
            return;
        }
        // Goes to the store page through o. A device without a store app only logs the failure.
        try {
            o(activity, activity.getPackageName());
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
