package app.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's root activity type: an AppCompatActivity (toolbar, fragments, night mode) that every
 * screen of the app extends through BaseAppActivity.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {
}
