/*
 * Holds just the two fields, with no logic; until set they read false and 0.
 */
package ui;

/**
 * The twilight state the kind-2 ResourceHolder (the night-mode location helper) keeps: whether it
 * is night and when that has to be worked out again (AppCompat's TwilightState, under a made-up
 * name).
 */
public final class OverlayClickListener {
    public boolean isNight;
    public long nextUpdate;
}
