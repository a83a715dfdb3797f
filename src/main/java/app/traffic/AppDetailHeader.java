/*
 * An immutable holder whose values list is stored by reference, so later changes to that list show
 * through here.
 */
package app.traffic;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Head row of an app's detail list: the app, its icon and colour, the day it was opened for, and
 * its minutes of use for each of the 24 hours (drawn as the hourly chart).
 */
public final class AppDetailHeader {
    public final String label;
    public final Bitmap icon;
    /**
     * A boxed Integer, so a header can carry no colour at all (null).
     */
    public final Integer color;
    public final String time;
    public final ArrayList<Float> values;

    public AppDetailHeader(String label, Bitmap icon, Integer color, String time, ArrayList<Float> values) {
        this.label = label;
        this.icon = icon;
        this.color = color;
        this.time = time;
        this.values = values;
    }
}
