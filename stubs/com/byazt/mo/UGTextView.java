package com.byazt.mo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * The SDK's text view.
 */
public class UGTextView extends TextView {
    public UGTextView(Context context) {
        super(context);
    }

    public UGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
