/*
 * Sets each screen's orientation in onCreate from the shared OrientationConfig.landscape flag, so
 * a screen that is already open keeps its orientation until it is created again.
 */
package app.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.orientation.OrientationConfig;

/**
 * The app's root activity type: an AppCompatActivity (toolbar, fragments, night mode) that every
 * screen of the app extends through BaseAppActivity. Each screen takes the orientation chosen in
 * the settings (app_orientation: 0 portrait, 1 landscape; SettingDialogListener recreates the
 * settings screen after a change so that it shows the new one).
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the activity is set up before the request; a false flag
        // means portrait.
        setRequestedOrientation(OrientationConfig.landscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
