/*
 * Bundles four splash-screen actions for SplashActivity2 as a no-argument Kotlin function, with
 * switching_field picking one. invoke delegates to run_app and returns UnitValue.INSTANCE. 0 logs
 * and tries loadGdtAd. 1 and 2 open the user agreement page and the privacy page. Any other value
 * sets the health_init_privacy flag and continues startup.
 */
package app.usage.ui;

import S4.LambdaBase;
import app.compat.ResourceHolder;
import app.core.CoreHelper;
import app.function.NoArgFunction;
import app.helper.ActivityHelper;
import app.result.UnitValue;
import app.usage2.AppUsageUtils;
import app.usage2.UrlConstants;
import intrinsics.KotlinIntrinsics;

import com.w.appusage.App;
import com.w.appusage.ui.SplashActivity2;
import com.w.appusage.ui.WebActivity;

public final class SplashActions extends LambdaBase implements NoArgFunction {
    /**
     * 0 to 2 pick specific actions; every other value runs the continue-startup branch.
     */
    public final int switching_field;
    public final SplashActivity2 activity;

    public SplashActions(SplashActivity2 activity, int switching_field) {
        this.switching_field = switching_field;
        this.activity = activity;
    }

    public final void run_app() {
        switch (this.switching_field) {
            case 0:
                SplashActivity2 splashActivity2 = this.activity;
                AppUsageUtils.logDebug(splashActivity2, "tt 初始化失败");
                // An exception from loadGdtAd is printed and swallowed, so the splash flow is not
                // interrupted.
                try {
                    splashActivity2.loadGdtAd();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                SplashActivity2 splashActivity22 = this.activity;
                int i = WebActivity.defaultCode;
                String str = UrlConstants.USER_AGREEMENT_URL;
                KotlinIntrinsics.checkNotNullExpressionValue(str, "USER_URL");
                // The third argument is null; the string in the check above is only a label in the
                // failure message.
                ActivityHelper.openWebPage(splashActivity22, str, null);
                return;
            case 2:
                SplashActivity2 splashActivity23 = this.activity;
                int i2 = WebActivity.defaultCode;
                String str2 = UrlConstants.PRIVACY_URL;
                KotlinIntrinsics.checkNotNullExpressionValue(str2, "PRIVACY_URL");
                ActivityHelper.openWebPage(splashActivity23, str2, null);
                return;
            default:
                SplashActivity2 splashActivity24 = this.activity;
                // Order matters: the flag is stored first, then crash reporting is initialised,
                // and only then does the activity check permissions and move on.
                ResourceHolder.getInstance().putPrefBoolean("health_init_privacy", true);
                App app = App.instance;
                CoreHelper.getAppInstance().initCrashReport();
                int i3 = SplashActivity2.defaultValue;
                splashActivity24.checkPermissionAndJump();
                return;
        }
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        // All four cases do the same thing, because run_app's own switch does the branching.
        switch (this.switching_field) {
            case 0:
                run_app();
                return unitValue;
            case 1:
                run_app();
                return unitValue;
            case 2:
                run_app();
                return unitValue;
            default:
                run_app();
                return unitValue;
        }
    }
}
