/*
 * Describes the Android runtime for the REST client: one instance whose Java 8 flag is fixed from
 * the SDK level when the class loads, plus executors for main-thread callbacks.
 */
package app.rest;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The platform the REST client runs on (Retrofit's Platform, under a made-up name): on Android,
 * callbacks run on the main thread, and Java 8 types are there from API 24.
 */
public final class RuntimePlatform {
    public static final RuntimePlatform current = new RuntimePlatform(Build.VERSION.SDK_INT >= 24);

    /** Whether the Java 8 extras (Optional, CompletableFuture) can be used. */
    public final boolean extrasEnabled;

    private RuntimePlatform(boolean extrasEnabled) {
        this.extrasEnabled = extrasEnabled;
    }

    /** Runs callbacks on the main thread. */
    public Executor callbackExecutor() {
        // Each call builds a new main-looper Handler, and execute posts the Runnable, so it runs
        // later even when called on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
