package com.w.appusage.ui;

import com.w.appusage.R;

import app.task.TaskDispatcher;

import app.ui.list.ActionCallback;
import app.ui.list.UiCallback;

import app.usage.ui.ActionClickListener;
import app.usage.ui.TaskRunner;
import app.usage.ui.BaseAppActivity;
import app.usage.ui.DispatchTask;
import app.usage.ui.FunctionObserver;
import app.usage.ui.LimitLoader;
import app.usage.ui.MultiClickListener;
import app.usage.ui.SplashActions;
import app.usage.ui.SelectionHandler;

import app.usage.chart.BlockManager;

import app.usage2.AppUsageUtils;

import gdt.GdtInitializer;
import gdt.GdtLoadCallback;
import gdt.GdtStartCallback;

import splashad.SplashAdManager;

import text.StringUtils;

import app.util.AppGlobals;
import app.util.LazyValueFactory;
import app.util.PaletteItem;

import app.compat.ResourceHolder;

import compat.UsageStatsCompat;

import delay.DelayedTask;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.byazt.ld.dh;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.w.appusage.App;
import com.w.utils.bean.AdConfig;

import intrinsics.KotlinIntrinsics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import binding.ActivityBinding;

import holder.CardHolder;

import config.Destroyable;

public final class SplashActivity2 extends BaseAppActivity implements SplashADListener {
    public static final int defaultValue = 0;
    public ActivityBinding binding;
    /**
     * onResume and onADDismissed set this flag and onPause clears it. A dismissal signal that
     * arrives while it is set finishes the splash.
     */
    public boolean dismissed;
    public dh splashAd;
    public boolean adShown;
    /**
     * This counts retries after a 102006 error, and onNoAD allows at most three.
     */
    public int retryCount;
    /**
     * This stays -1 until a type is set. onNoAD uses it to pick the other source on retry.
     */
    public int adType = -1;
    public String adShowDate = "";

    /**
     * The loader runs on the io scheduler and its result is delivered on the main thread.
     */
    public final void scheduleNextStep(int delayMillis) {
        AppUsageUtils.logDebug(this, "AD_DEMO deplayed");
        Observable.create(new LimitLoader(this, delayMillis))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FunctionObserver(new ActionCallback(delayMillis, 1, this), 22));
    }

    /**
     * Finishing always requests no transition animation by passing -1 for both.
     */
    @Override
    public final void finish() {
        super.finish();
        super.overridePendingTransition(-1, -1);
    }

    /**
     * The dispatcher's work runs on io, and the callback that leaves the splash runs on the main
     * thread.
     */
    public final void jumpToMain() {
        Observable.create(new TaskDispatcher(15, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FunctionObserver(new UiCallback(2, this), 23));
    }

    public final void loadGdtAd() {
        AppUsageUtils.logDebug(this, "_AD_P 腾讯");
        ActivityBinding activityBinding = this.binding;
        activityBinding.skipView.setVisibility(View.GONE);
        ActivityBinding activityBinding2 = this.binding;
        FrameLayout frameLayout = activityBinding2.splashContainer;
        GdtInitializer gdtInitializer = GdtInitializer.instance;
        Context applicationContext = getApplicationContext();
        GdtLoadCallback loadCallback = new GdtLoadCallback(this, frameLayout, this);
        // SDK 只初始化一次，之后直接加载广告
        synchronized (gdtInitializer) {
            if (!GdtInitializer.initialized) {
                GdtInitializer.initialized = true;
                String appId = applicationContext.getString(R.string.ad_app_id);
                GDTAdSdk.initWithoutStart(applicationContext.getApplicationContext(), appId);
                GDTAdSdk.start(new GdtStartCallback(loadCallback));
            } else {
                loadCallback.invoke();
            }
        }
    }

    /**
     * Every path, including an exception, ends in jumpToMain. The paths differ only in what is
     * stored under the timestamp key.
     */
    public final void checkPermissionAndJump() {
        try {
            // The timestamp logic is skipped when App.isBeforeDeadline is set or the platform is
            // below API 23.
            if (App.isBeforeDeadline || Build.VERSION.SDK_INT < 23) {
                jumpToMain();
                return;
            }
            long currentTime = System.currentTimeMillis();
            long lastCheckTime = ResourceHolder.getInstance().getPrefLong("ad_launcher_permission_time");
            // The first run stores now plus 345600000 ms (4 days). The gap below then stays
            // negative and passes until 5 days after that first run.
            if (lastCheckTime == 0L) {
                lastCheckTime = 345600000L + currentTime;
                ResourceHolder.getInstance().putPrefLong("ad_launcher_permission_time", lastCheckTime);
            }
            // A gap of up to 86400000 ms (one day) keeps the stored time, and a stored time in the
            // future also passes.
            if (currentTime - lastCheckTime <= 86400000L) {
                jumpToMain();
                return;
            }
            // Past the window the stored time moves to now, which starts a new one-day window.
            ResourceHolder.getInstance().putPrefLong("ad_launcher_permission_time", currentTime);

            jumpToMain();
        } catch (Exception e) {
            e.printStackTrace();
            jumpToMain();
        }
    }

    public final void loadTtAd() {
        AppUsageUtils.logDebug(this, "_AD_P 头条");
        SelectionHandler viewCallback = new SelectionHandler(this, 2);
        SplashActions splashActions = new SplashActions(this, 0);
        SplashAdManager splashAdManager = SplashAdManager.instance;
        Context applicationContext = getApplicationContext();
        // The request is made with the application context rather than this activity.
        splashAdManager.load(applicationContext, new TaskRunner(2, this, viewCallback),
                new DispatchTask(9, splashActions));
    }

    @Override
    public final void onADClicked() {
        AppUsageUtils.logDebug(this, "SplashADClicked");
    }

    @Override
    public final void onADDismissed() {
        AppUsageUtils.logDebug(this, "SplashADDismissed");
        // The splash finishes only if the flag is already set. An ad dismissed while paused
        // therefore finishes on the next resume.
        if (this.dismissed) {
            finish();
        } else {
            this.dismissed = true;
        }
    }

    @Override
    public final void onADExposure() {
    }

    @Override
    public final void onADLoaded(long v) {
    }

    @Override
    public final void onADPresent() {
        AppUsageUtils.logDebug(this, "SplashADPresent");
        ActivityBinding activityBinding = this.binding;
        activityBinding.skipView.setVisibility(View.GONE);
        // The show date is written only when adShown is set.
        if (this.adShown) {
            ResourceHolder.getInstance().putPrefString("ad_show_date", this.adShowDate);
        }
    }

    @Override
    public final void onADTick(long millisUntilFinished) {
        AppUsageUtils.logDebug(this, "SplashADTick " + millisUntilFinished + "ms");
    }

    /**
     * Back presses are ignored so the splash cannot be left early.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        supportRequestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // 记录缺失的控件 ID，用于异常信息
        int missingId = R.id.splash_title_text;
        // Lookups run in order, and missingId steps ahead of each one so the exception names the
        // first absent view.
        TextView view1 = (TextView) KotlinIntrinsics.findChildViewById(R.id.splash_title_text, view);
        if (view1 != null) {
            missingId = R.id.splash_logo_layout;
            LinearLayout layout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.splash_logo_layout, view);
            if (layout != null) {
                missingId = R.id.splash_subtitle_text;
                TextView view2 = (TextView) KotlinIntrinsics.findChildViewById(R.id.splash_subtitle_text, view);
                if (view2 != null) {
                    missingId = R.id.splash_skip_text;
                    TextView view3 = (TextView) KotlinIntrinsics.findChildViewById(R.id.splash_skip_text, view);
                    if (view3 != null) {
                        missingId = R.id.splash_logo_image;
                        ImageView imageView = (ImageView) KotlinIntrinsics.findChildViewById(R.id.splash_logo_image, view);
                        if (imageView != null) {
                            missingId = R.id.splash_container;
                            FrameLayout container = (FrameLayout) KotlinIntrinsics.findChildViewById(R.id.splash_container, view);
                            if (container != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                this.binding = new ActivityBinding(root, view1, layout, view2, view3, imageView, container);
                                setContentView(root);
                                // Cutout mode exists only from API 28. The attributes are read,
                                // changed and written back.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                                    UsageStatsCompat.applyCutoutMode(attributes);
                                    getWindow().setAttributes(attributes);
                                }

                                // 未同意隐私协议时弹出对话框，否则继续跳转
                                if (!ResourceHolder.getInstance().getPrefBoolean("health_init_privacy")) {
                                    SplashActions splashAdActions = new SplashActions(this, 1);
                                    SplashActions splashAdActions2 = new SplashActions(this, 2);
                                    SplashActions splashAdActions3 = new SplashActions(this, 3);
                                    final LazyValueFactory lazyValueUtil = LazyValueFactory.placeholder;
                                    try {
                                        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null, false);
                                        TextView dialogText = (TextView) KotlinIntrinsics.findChildViewById(R.id.dialog_text, dialogView);
                                        if (dialogText == null) {
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(dialogView.getResources().getResourceName(R.id.dialog_text)));
                                        }
                                        LinearLayout dialogRoot = (LinearLayout) dialogView;
                                        CardHolder holder = new CardHolder(18, dialogRoot, dialogText);
                                        BlockManager.bindDialogText(holder, splashAdActions, splashAdActions2);
                                        // The dialog cannot be cancelled, so a button must be
                                        // chosen. Exceptions while building it are dropped
                                        // silently.
                                        new AlertDialog.Builder(this).setTitle(R.string.app_name).setIcon(R.mipmap.icon).setCancelable(false).setView((LinearLayout) holder.first).setNegativeButton(getString(R.string.disagree), new MultiClickListener(6, this, lazyValueUtil)).setPositiveButton(getString(R.string.agree), new ActionClickListener(splashAdActions3, 2)).show();
                                    } catch (Exception e) {
                                    }
                                } else {
                                    // When consent is already stored, the splash goes straight to
                                    // the timestamp check.
                                    checkPermissionAndJump();
                                }

                                // 加载应用图标
                                try {
                                    // A failure here is only printed, and the splash continues
                                    // without the logo.
                                    PaletteItem targetAppInfo = AppGlobals.walletConfig.getAppItem(1, "com.w.appusage");
                                    ActivityBinding activityBinding = this.binding;
                                    activityBinding.logoView.setImageBitmap(targetAppInfo.iconBitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only an ad that was created holds a mediation manager to release.
        dh mediationSplashAd = this.splashAd;
        if (mediationSplashAd != null) {
            Destroyable mediationManager = mediationSplashAd.getMediationManager();
            if (mediationManager != null) {
                mediationManager.destroy();
            }
        }
    }

    @Override
    public final void onNoAD(AdError error) {
        Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", Arrays.copyOf(new Object[]{Integer.valueOf(error.getErrorCode()), error.getErrorMsg()}, 2)));
        String errorMsg = error.getErrorMsg();
        // A retry happens only when the message contains 102006 and retryCount is 0, 1 or 2, so
        // there are at most three retries. Any other failure moves on after 1000 ms.
        if (StringUtils.contains(errorMsg, "102006") && this.retryCount <= 2) {
            int i = this.retryCount;
            this.retryCount = i + 1;
            // When adType is AD_TYPE_GDT, the retry switches it to AD_TYPE_TT and calls loadTtAd.
            // Otherwise loadGdtAd runs and adType stays unchanged.
            if (this.adType == AdConfig.AD_TYPE_GDT) {
                this.adType = AdConfig.AD_TYPE_TT;
                loadTtAd();
            } else {
                loadGdtAd();
            }
        } else {
            scheduleNextStep(1000);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The flag is cleared on pause, so a dismissal that arrives in the background only sets
        // it.
        this.dismissed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.dismissed) {
            if (this.dismissed) {
                finish();
            } else {
                this.dismissed = true;
            }
        }
        // After resume the flag is always true, so the next dismissal finishes at once.
        this.dismissed = true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus gain, so the task may be posted more than once.
        if (hasFocus) {
            AppUsageUtils.logDebug(this, "hasFocus");
            ActivityBinding activityBinding = this.binding;
            activityBinding.contentLayout.post(new DelayedTask(8, this));
        }
    }

    /**
     * Any requested animation is replaced with -1 for both enter and exit.
     */
    @Override
    public final void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(-1, -1);
    }
}
