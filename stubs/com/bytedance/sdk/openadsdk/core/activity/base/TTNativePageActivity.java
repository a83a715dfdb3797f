package com.bytedance.sdk.openadsdk.core.activity.base;

import android.content.Context;
import android.os.Bundle;

import com.byazt.ele.dh;
import com.byazt.kl.BaseThemeActivity;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the Pangle ad SDK's native landing page. No ad is loaded in this build, so it has
 * no ad model and closes at once.
 */
public class TTNativePageActivity extends BaseThemeActivity {
    /** The dialog this page replaced, if any. */
    public static WeakReference<Object> P;

    /** The context pages are started from. */
    public Context l;
    /** The ad model shown (none in this build). */
    public Object uv_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l = this;
        if (uv_2 == null) {
            finish();
        }
    }

    /** Asks to perform the page's action; without an ad it fails at once. */
    public void yn(dh.yn listener) {
        if (listener != null) {
            listener.yn(-1, "no ad", false);
        }
    }

    /** The action finished or failed: the page closes. */
    public void q() {
        finish();
    }

    /** The action was cancelled: the page stays. */
    public void cl() {
    }
}
