/*
 * Shared callback instances for API results: the index given at construction chooses what invoke
 * does with its argument, and Unit is always returned. Index 0 toasts login_success, 1 toasts
 * operation_failed, 2 and 3 accept a Boolean and drop it, and 4 only checks that it is non-null.
 * Index 5 reacts to a Rep response, and any higher index prints a Throwable's stack trace.
 */
package app.usage2;

import com.w.appusage.R;

import com.w.appusage.App;
import com.w.appusage.entity.Rep;

import S4.LambdaBase;
import app.result.UnitValue;
import app.usage.chart.BlockManager;
import app.compat.CompatHelper;
import app.wallpaper.WallpaperHelper;

import kotlin.jvm.functions.Function1;

public final class ApiResultHandler extends LambdaBase implements Function1 {
    public static final ApiResultHandler showErrorToastA = new ApiResultHandler(0);
    public static final ApiResultHandler showErrorToastB = new ApiResultHandler(1);
    public static final ApiResultHandler ignoreBooleanA = new ApiResultHandler(2);
    public static final ApiResultHandler ignoreBooleanB = new ApiResultHandler(3);
    public static final ApiResultHandler booleanLogger = new ApiResultHandler(4);
    public static final ApiResultHandler loginResultHandler = new ApiResultHandler(5);
    public static final ApiResultHandler throwableLogger = new ApiResultHandler(6);
    public final int index;

    public ApiResultHandler(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int index = this.index;
        // Cases 0 and 1 switch again on the same index, so the inner case 0 only runs for index 0
        // and the inner default only for index 1.
        switch (index) {
            case 0:
                Object obj2 = obj;
                switch (index) {
                    case 0:
                        App application = App.instance;
                        CompatHelper.showShortToast(WallpaperHelper.getAppInstance().getString(R.string.login_success));
                        break;
                    default:
                        CompatHelper.showShortResToast(R.string.operation_failed);
                }
                break;
            case 1:
                Object obj3 = obj;
                switch (index) {
                    case 0:
                        App application2 = App.instance;
                        CompatHelper.showShortToast(WallpaperHelper.getAppInstance().getString(R.string.login_success));
                        break;
                    default:
                        CompatHelper.showShortResToast(R.string.operation_failed);
                }
                break;
            case 2:
                // The cast is the only effect: a non-Boolean argument throws ClassCastException.
                Boolean bool = (Boolean) obj;
                break;
            case 3:
                Boolean bool2 = (Boolean) obj;
                break;
            case 4:
                ((Boolean) obj).getClass();
                break;
            case 5:
                Rep rep2 = (Rep) obj;
                // A successful Rep reloads user info through BlockManager.updateUserInfo; a failed
                // one toasts the server's message.
                if (rep2.isSuccessful()) {
                    UserLiveData userLiveData = UserSession.userLiveData;
                    BlockManager.updateUserInfo(true, 2);
                } else {
                    CompatHelper.showShortToast(rep2.getMsg());
                }
                break;
            default:
                ((Throwable) obj).printStackTrace();
        }
        return unitValue;
    }
}
