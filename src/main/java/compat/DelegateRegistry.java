/*
 * Holds the night mode as shared static state, together with a list of weak references to the
 * delegates that apply it. The list gets its one entry when the class loads.
 */
package compat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide night mode and the delegates told when it changes (stand-in over the support
 * library's AppCompatDelegate registry). The one registered delegate hands the new mode on to the
 * support library, which applies it to every open screen.
 */
public class DelegateRegistry {

    /** MODE_NIGHT_UNSPECIFIED until the application sets a mode. */
    public static int nightMode = -100;
    public static final Object lock = new Object();
    /**
     * Weak entries do not keep a delegate alive, so get() on an entry can return null once its
     * referent has been collected.
     */
    public static final List<WeakReference<DelegateRegistry>> delegates = new ArrayList<>();

    /** Kept here so its weak reference in delegates stays valid. */
    private static final NightModeDelegate LIBRARY_DELEGATE = new NightModeDelegate();

    static {
        // Runs once when the class loads, so delegates already holds this entry before any caller
        // can read it.
        delegates.add(new WeakReference<>(LIBRARY_DELEGATE));
    }
}
