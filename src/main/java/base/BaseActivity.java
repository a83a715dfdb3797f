/*
 * Adds static accessors that subclasses read. getMemberType and getRangeMode both return
 * BaseAppActivity.getThemeType, so they give the same number. Screen behavior otherwise comes
 * unchanged from BaseAppActivity.
 */
package base;

import app.usage.ui.BaseAppActivity;

/**
 * The app's base screen under a second name: the same as {@link BaseAppActivity} (theme, font
 * scale, language), with the account level read under the names its subclasses use.
 */
public abstract class BaseActivity extends BaseAppActivity {

    /** The VIP level of the signed-in account (0 when none); callers compare it with 9 and 1. */
    public static int getMemberType() {
        return BaseAppActivity.getThemeType();
    }

    public static int getRangeMode() {
        return BaseAppActivity.getThemeType();
    }
}
