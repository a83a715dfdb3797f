// Stand-in for an obfuscated interface of Glide's manager package that Glide 4.12.0 (on the class
// path) does not have: it is told about each activity whose first frame is awaited (FrameWaiter).
package com.bumptech.glide.manager;

import android.app.Activity;

public interface g_2 {
    /** Registers the activity whose first frame is awaited. */
    void e(Activity activity);
}
