package com.byazt.zwu;

import android.view.View;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Callbacks of a landing page's bottom bar: a view was clicked, or a button with an index.
 */
public interface yn {
    void yn(View view);

    void yn(int index);
}
