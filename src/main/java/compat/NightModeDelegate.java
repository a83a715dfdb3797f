/*
 * Hands the registry's current night mode to AppCompatDelegate.
 */
package compat;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies DelegateRegistry.nightMode through the support library.
 */
public class NightModeDelegate extends DelegateRegistry {

    public boolean applyNightMode(boolean allowRecreation) {
        // Reads the static nightMode when called, so the mode must be set before this runs.
        AppCompatDelegate.setDefaultNightMode(nightMode);
        return true;
    }
}
