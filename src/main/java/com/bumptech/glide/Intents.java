/*
 * Starts system screens from an activity: the app-details settings page of a package, and a
 * browser view of an address.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Not Glide: the app's helpers that open system screens, under a made-up name in Glide's package.
 */
public final class Intents {
    private Intents() {
    }

    /** Opens the system's details screen of the given app (where its permissions are set). */
    public static void openAppSettings(Activity activity, String packageName) {
        // Uri.fromParts builds the "package:" URI of the named package, which takes the user
        // straight to that app's page rather than the full list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        // NEW_TASK opens the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Opens the address in a browser; nothing happens when no app can show it. */
    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Only a missing handler is caught. The failure is logged and the call returns normally;
        // any other exception reaches the caller.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
