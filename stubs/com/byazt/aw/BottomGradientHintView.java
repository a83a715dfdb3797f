package com.byazt.aw;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * The "swipe up" hint at the bottom of a landing page; yn() shows it and nudges it once.
 */
public class BottomGradientHintView extends FrameLayout {
    public BottomGradientHintView(Context context) {
        super(context);
    }

    public BottomGradientHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void yn() {
        setVisibility(VISIBLE);
        float lift = 8.0F * getResources().getDisplayMetrics().density;
        animate().translationY(-lift).setDuration(300L)
                .withEndAction(() -> animate().translationY(0.0F).setDuration(300L).start()).start();
    }
}
