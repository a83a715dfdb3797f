package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Pangle ad SDK's video web landing page. No ad is loaded in this build, so it
 * closes at once.
 */
public class TTVideoWebPageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
