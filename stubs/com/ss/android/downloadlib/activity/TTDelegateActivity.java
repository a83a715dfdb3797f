package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Pangle download library's helper activity (permission requests and download
 * dialogs). There is nothing to download in this build, so it closes at once.
 */
public class TTDelegateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
