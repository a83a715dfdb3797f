package com.byazt.kl;

import android.app.Activity;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Base of the SDK's themed activities.
 */
public class BaseThemeActivity extends Activity {
}
