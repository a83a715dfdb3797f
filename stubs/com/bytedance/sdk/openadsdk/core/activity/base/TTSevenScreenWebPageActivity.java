package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.byazt.aw.BottomGradientHintView;

/**
 * Stand-in for the Pangle ad SDK's swipe-up web landing page. No ad is loaded in this build, so
 * it closes at once; the fields hold the page's slide state as its animations leave it.
 */
public class TTSevenScreenWebPageActivity extends Activity {
    /** The page is fully open. */
    public boolean F;
    /** The page is collapsed. */
    public boolean G;
    /** A slide animation is running. */
    public boolean H;
    /** Full slide distance, in pixels. */
    public float I;
    /** Current slide offset, in pixels. */
    public float O;
    /** The loading cover. */
    public View L;
    /** The swipe-up hint. */
    public BottomGradientHintView W;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** Moves the page content to the given slide offset. */
    public void F(float offset) {
        O = offset;
        View content = getWindow() != null ? getWindow().getDecorView() : null;
        if (content != null) {
            content.setTranslationY(offset);
        }
    }
}
