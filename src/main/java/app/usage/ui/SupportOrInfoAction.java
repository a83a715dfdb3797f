/*
 * Runs one of two main-screen actions, chosen by mode. Mode 0 handles a support request. Without a
 * logged-in user it shows a login tip and opens the support page; with one it fetches user info
 * from the user service and passes the result to ActivityAction kind 2. Any other mode builds a
 * wallpaper cache from the application context and returns it instead of UnitValue.INSTANCE.
 */
package app.usage.ui;

import android.content.Context;

import functions.ChoiceCallback;
import app.compat.CompatHelper;
import intrinsics.KotlinIntrinsics;
import S4.LambdaBase;
import app.helper.ActivityHelper;
import app.result.SynchronizedLazy;
import app.result.UnitValue;
import app.traffic.UsageStatsCache;
import app.usage.chart.BlockManager;
import app.usage2.ApiResultTransformer;
import app.usage2.AuthRepository;
import app.usage2.SchedulerHolder;
import app.usage2.UserLiveData;
import app.usage2.UserSession;
import app.wallpaper.WallpaperHelper;

import com.w.appusage.R;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.WebActivity;

import io.reactivex.Single;

import java.util.Map;

public final class SupportOrInfoAction extends LambdaBase implements ChoiceCallback {
    /**
     * 0 selects the support action; any other value returns the wallpaper cache.
     */
    public final int mode;

    public SupportOrInfoAction(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override // functions.ChoiceCallback
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                UserLiveData userState = UserSession.userLiveData;
                // The support page still opens after the toast, and only the toast asks the user
                // to log in.
                if (BlockManager.getUser() == null) {
                    CompatHelper.showShortToast(this.activity.getString(R.string.login_tips));
                    int pageMode = WebActivity.defaultCode;
                    ActivityHelper.openWeb(this.activity, "https://support.qq.com/product/YOUR_PRODUCT_ID", null);
                } else {
                    SynchronizedLazy repositoryLazy = AuthRepository.lazyInstance;
                    BlockManager.getAuthRepository().getClass();
                    SynchronizedLazy schedulerLazy = SchedulerHolder.lazyInstance;
                    // ApiResultTransformer is composed onto the user-info Single before
                    // subscribing. Success goes to FunctionObserver 16, and errors go to
                    // NetworkAddressFilter.logThrowableA through FunctionObserver 17.
                    Single single = BlockManager.getUserService().getUserInfo().compose(new ApiResultTransformer());
                    KotlinIntrinsics.checkExpressionNotNull(single, "compose(...)");
                    ActivityAction activityAction = new ActivityAction(this.activity, 2);
                    FunctionObserver onSuccess = new FunctionObserver(activityAction, 16);
                    NetworkAddressFilter errorHandler = NetworkAddressFilter.logThrowableA;
                    KotlinIntrinsics.checkExpressionNotNull(single.subscribe(onSuccess, new FunctionObserver(errorHandler, 17)), "subscribe(...)");
                }
                return UnitValue.INSTANCE;
            default:
                Map map = UsageStatsCache.sCache;
                Context applicationContext = this.activity.getApplicationContext();
                KotlinIntrinsics.checkExpressionNotNull(applicationContext, "getApplicationContext(...)");
                return WallpaperHelper.createWallpaperCache(applicationContext);
        }
    }
    public final MainActivity activity;
}
