/*
 * All three static methods return the same value, BaseAppActivity.getThemeType(), so callers may
 * use whichever name they need.
 */
package app.usage.ui;

/**
 * The type of the app's screens as some decompiled callers name it (every {@link BaseAppActivity}
 * is one), with the account level read under the names those callers use.
 */
public interface AppChartWidgetItem {

    /** The VIP level of the signed-in account (0 when none); callers compare it with 9 and 1. */
    static int accountType() {
        return BaseAppActivity.getThemeType();
    }

    /**
     * Returns the same value as accountType.
     */
    static int getMode() {
        return BaseAppActivity.getThemeType();
    }

    static int getState() {
        return BaseAppActivity.getThemeType();
    }
}
