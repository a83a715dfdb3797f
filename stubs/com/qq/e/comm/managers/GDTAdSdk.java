package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the GDT ad SDK's entry point. There is no ad SDK in this build: init only keeps
 * the app id, and start always reports that the SDK could not start.
 */
public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {
    }

    /** Callback of start. */
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        if (listener != null) {
            listener.onStartFailed(new IllegalStateException(
                    appId == null ? "ad SDK not initialised" : "no ad SDK in this build"));
        }
    }
}
