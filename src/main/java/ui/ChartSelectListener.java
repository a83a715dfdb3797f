package ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which intro tours were already shown, by their show-once key, in the private
 * preferences file "material_intro_preferences".
 */
public final class ChartSelectListener {
    private static final String PREFERENCES_NAME = "material_intro_preferences";

    public final SharedPreferences preferences;

    public ChartSelectListener(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isDisplayed(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setDisplayed(String key) {
        preferences.edit().putBoolean(key, true).apply();
    }
}
