package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.byazt.di.pb;

/**
 * Stand-in for the Pangle ad SDK's dialog host activity (download confirmations, retries,
 * permission prompts). No ad is loaded in this build, so there is never a dialog to show and it
 * closes at once; the dialog fields stay empty.
 */
public class TTDelegateActivity extends Activity {
    /** Shared ad-model helper. */
    public static final pb o = new pb();

    /** The dismissable dialog on show, if any. */
    public Dialog e;
    /** The retry dialog on show, if any. */
    public Dialog f;
    /** The second retry dialog on show, if any. */
    public Dialog k;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (e == null && f == null && k == null) {
            finish();
        }
    }

    /** Logs that a dialog button was pressed for the given ad tag. */
    public static void c(String tag, String extraOne, String extraTwo) {
        Log.d("AdSdkStub", "dialog event " + tag + " " + extraOne + " " + extraTwo);
    }

    /** Opens an ad's link page (kind 1 detail, 2 privacy, 3 permissions) in a browser. */
    public void q(String link, String url, int kind, boolean replace, Object callback) {
        if (link == null || link.isEmpty()) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (RuntimeException ex) {
            Log.w("AdSdkStub", "cannot open " + link, ex);
        }
    }

    /** Would start the ad's download; there is nothing to download in this build. */
    public void u(String codeId, String url, boolean replace, Object callback) {
        Log.d("AdSdkStub", "no download for " + codeId + " " + url);
        finish();
    }
}
