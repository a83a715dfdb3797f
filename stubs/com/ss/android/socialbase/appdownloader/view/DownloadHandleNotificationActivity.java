package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Pangle downloader's notification click activity. There are no downloads in
 * this build, so it closes at once.
 */
public class DownloadHandleNotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
