/*
 * Drives the main usage screen: it binds the layout, loads usage for one day into a pie chart and
 * app list, and on lifecycle events refreshes data, checks usage access and shows prompts.
 * onCreate builds the binding and starts a background database task. initContent and setupViews
 * take the activity explicitly and wire the list adapter, click streams, network calls and intro
 * tour. showDay is the entry point for loading a day: it rebuilds dateList, updates the date
 * switcher and replaces the one in-flight load held in disposable. The static dayIndex is read by
 * every reload path, and most methods require binding to have been set by onCreate.
 */
package com.w.appusage.ui;

import app.ui.list.ActionClickListener;
import app.ui.list.DatabaseTask;
import app.ui.list.PhotoAdapter;

import collections.CollectionUtils;

import databinding.ActivityMainBinding;

import app.usage.UsageDatabaseHelper;

import app.usage.ui.ActionFunction;
import app.usage.ui.ActivityHolder;
import app.usage.ui.BaseAppActivity;
import screen.ChartSelectionListener;
import app.usage.ui.ChartUpdateAction;
import app.usage.ui.DialogClickHandler;
import screen.ExceptionConsumer;
import app.usage.ui.FunctionObserver;
import app.usage.ui.LimitLoader;
import app.usage.ui.MainActivityActionConsumer;
import app.usage.ui.MainActivityClickListener;
import app.usage.ui.SupportOrInfoAction;
import screen.MainActivityObserver;
import app.usage.ui.MainActivityUiTask;
import app.usage.ui.ObjectFactory;
import app.usage.ui.PermissionDialogClickListener;
import app.usage.ui.PieChartController;
import screen.ToggleConsumer;
import screen.UsageLoader;

import app.usage.chart.StyledTextFactory;
import app.usage2.UserSession;

import kotlin.jvm.internal.Ref;

import app.health.FunctionConsumer;

import app.usage2.ApiResultTransformer;
import app.usage2.PoemApi;
import app.usage2.AppUsageUtils;
import app.usage2.AuthRepository;
import app.usage2.ConfigHolder;
import app.usage2.DayRangeList;
import app.usage2.DurationFormatter;
import net.IgnoreResult;
import net.RatingReporter;
import J4.e_2;
import app.usage2.SchedulerHolder;
import app.usage2.UrlConstants;

import app.compat.CompatHelper;
import app.compat.DialogActionListener;
import app.compat.NoOpClickListener;
import app.compat.PicWallpaperHelper;
import app.compat.ResourceHolder;

import app.usage.support.UsageUtils;

import chart.ChartView;

import app.traffic.AppUsageRecord;
import app.traffic.UsageEvent;
import app.traffic.UsageStatsCache;
import app.traffic.UseTimeData;

import app.result.SynchronizedLazy;

import func.ObserverAdapter;
import func.SubscribeTask;

import target.TextViewTarget;

import intro.IntroTour;

import app.background.WallpaperEngine;

import app.wallpaper.WallpaperHelper;

import check.ConfigChecker;

import splash.SplashStarter;

import checks.Checks;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.d_2;
import com.github.mikephil.charting.charts.PieChart;
import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.App;
import com.w.appusage.R;
import com.w.appusage.provider.LiveWallpaperService;
import com.w.appusage.ui.launcher.MarkChart2Provider;
import com.w.appusage.ui.launcher.MarkChartProvider;
import com.w.appusage.ui.launcher.MarkProvider;
import com.w.appusage.ui.launcher.MarkSimpleProvider;
import com.w.appusage.view.TextWarpSwitcher;
import com.w.appusage.view.WrapContentLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class MainActivity extends BaseAppActivity {
  /**
   * Index into the DayRangeList that showDay builds. It is static, so every instance shares it.
   * openAppDetail, onResume, onRestart and onActivityResult read it, and onDestroy resets it to 0.
   */
  public static int dayIndex;

  /**
   * Set in onCreate only after every required child view has been found. Until then, each read
   * goes through the uninitialized-property check and throws.
   */
  public ActivityMainBinding binding;
  /**
   * Set by onNewIntent. It is cleared by startActivityForResult, or after onRestart shows the
   * splash, and onRestart re-shows the splash only while it is true.
   */
  public boolean newIntentReceived;
  /**
   * Lazily created holder; getViewModel casts its value to UsageStatsCache, and onResume reads
   * that value's snapshot to find the newest usage event.
   */
  public final SynchronizedLazy viewModel = d_2.t(new SupportOrInfoAction(this, 1));
  /**
   * Lazily created list that initContent hands to the PhotoAdapter as its photos.
   */
  public final SynchronizedLazy items = d_2.t(ObjectFactory.ITEM_LIST);

  public PhotoAdapter adapter;
  /**
   * Built on the first call to showPermissionDialog and reused afterwards, so only one dialog
   * instance ever exists.
   */
  public AlertDialog permissionDialog;
  /**
   * Written by onResume to record whether the overlay tip is currently visible.
   */
  public boolean showOverlayTip;
  /**
   * Day list from the latest showDay call. It is null until showDay has run, and in that case
   * openAppDetail falls back to timestamp 0.
   */
  public DayRangeList dateList;
  /**
   * Subscription of the current day load. showDay and onDestroy dispose it, so a stale load stops
   * delivering after another day is chosen or the screen is destroyed.
   */
  public Disposable disposable;
  /**
   * Lazy PieChartController that setupViews uses to configure the chart.
   */
  public final SynchronizedLazy pieChartHelper = d_2.t(ObjectFactory.PIE_CHART_HELPER);
  public long lastTime;
  public ProgressDialog progressDialog;

  /**
   * Finishes setup that needs the binding: a low-storage warning, the refresh-event observer, the
   * app list adapter, a one-time rating prompt, a version check and a user sync. Each optional
   * prompt has its own try, so a failure there does not stop the list from being wired. Requires
   * activity.binding to be set, otherwise the first binding read throws.
   */
  public static final void initContent(MainActivity activity) {
    try {
      String path = Environment.getDataDirectory().getPath();
      long availableBytes = new StatFs(path).getAvailableBytes();
      // warn when no more than 50 MB of internal storage is left
      if (availableBytes > 0L && availableBytes <= 52428800L) {
        try {
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          builder.setCancelable(true);
          builder.setMessage(R.string.contact_message);
          builder.setNegativeButton(R.string.cancel, new NoOpClickListener());
          builder.setNeutralButton(activity.getString(R.string.contact_developer), new DialogActionListener(activity, 0));
          builder.show();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    MutableLiveData refreshEvent = UsageDatabaseHelper.refreshEvent;
    MainActivityObserver refreshObserver = new MainActivityObserver(activity, 1);
    // With the activity as lifecycle owner, updates arrive only while it is started, and the
    // observer is removed when it is destroyed.
    refreshEvent.observe(activity, new ObserverAdapter(refreshObserver, 7));
    ArrayList list = (ArrayList) activity.items.getValue();
    PhotoAdapter photoAdapter = new PhotoAdapter();
    photoAdapter.context = activity;
    // The adapter is given the same list object held by items, so whatever fills that list is what
    // the RecyclerView shows.
    photoAdapter.photos = list;
    photoAdapter.fromMain = true;
    activity.adapter = photoAdapter;
    ActivityMainBinding mainBinding = activity.binding;
    // This check-and-throw pattern guards every binding read in the class. Binding is null only
    // before onCreate has found all required views.
    if (mainBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    RecyclerView appList = mainBinding.appListRv;
    if (appList != null) {
      appList.setAdapter(photoAdapter);
    }
    ActivityMainBinding listBinding = activity.binding;
    if (listBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    RecyclerView appListView = listBinding.appListRv;
    if (appListView != null) {
      appListView.setLayoutManager(new WrapContentLinearLayoutManager(1));
    }
    PhotoAdapter currentAdapter = activity.adapter;
    if (currentAdapter != null) {
      currentAdapter.cache = new ActivityHolder(activity);
    }
    try {
      // Seconds since the epoch, truncated to int. It is compared with the stored install time to
      // count whole days.
      int nowSeconds = (int) (new Date().getTime() / 1000);
      // A changed version string restarts the rating timer: the new version and the current time
      // are stored, and no prompt appears on this launch.
      if (!Checks.areEqual("1.7.0930", ResourceHolder.getInstance().getPrefString("current_version"))) {
        ResourceHolder.getInstance().putPrefString("current_version", "1.7.0930");
        ResourceHolder.getInstance().putPrefInt(nowSeconds, "current_version_install_date");
      } else if (ResourceHolder.getInstance().getPrefInt("current_version_comment", 0) != 1
          && (nowSeconds - ResourceHolder.getInstance().getPrefInt("current_version_install_date", 0)) / 86400 >= 5) {
        // ask for a rating once, five days after this version was installed
        RatingReporter reporter = (RatingReporter) RatingReporter.instance.getValue();
        reporter.getClass();
        // The report runs on the io scheduler and its result is ignored, so the dialog below does
        // not wait for it.
        Observable observable = Observable.create(new SubscribeTask(26, reporter)).subscribeOn(Schedulers.io());
        IgnoreResult ignoreResult = IgnoreResult.instance;
        observable.subscribe(new FunctionConsumer(ignoreResult, 4));
        // The flag is saved before the dialog is built. Dismissing it with either button, or an
        // exception while showing it, still counts as asked.
        ResourceHolder.getInstance().putPrefInt(1, "current_version_comment");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.app_name));
        builder.setMessage(R.string.comment_message);
        builder.setPositiveButton(activity.getString(R.string.go_comment), new PermissionDialogClickListener(activity, 2));
        builder.setNegativeButton(activity.getString(R.string.next_time), new DialogClickHandler(5));
        builder.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    SynchronizedLazy config = ConfigHolder.instance;
    UserSession.getInstance().getClass();
    Object service = AuthRepository.service.getValue();
    Checks.checkNotNullExpressionValue(service, "getValue(...)");
    PoemApi apiService = (PoemApi) service;
    String checkVersionUrl = UrlConstants.CHECK_VERSION;
    Checks.checkNotNullExpressionValue(checkVersionUrl, "CHECK_VERSION");
    // The checkVersion Single passes through ApiResultTransformer before subscribing. Success goes
    // to the MainActivityObserver built with 0, and errors go to logVersionError.
    Single single = apiService.checkVersion(checkVersionUrl).compose(new ApiResultTransformer());
    Checks.checkNotNullExpressionValue(single, "compose(...)");
    MainActivityObserver versionObserver = new MainActivityObserver(activity, 0);
    FunctionObserver onVersion = new FunctionObserver(versionObserver, 11);
    ExceptionConsumer versionError = ExceptionConsumer.logVersionError;
    Checks.checkNotNullExpressionValue(single.subscribe(onVersion, new FunctionObserver(versionError, 12)), "subscribe(...)");
    e_2 companion = SchedulerHolder.primaryScheduler;
    UserSession.syncUser(false, 3);
  }

  /**
   * Wires the screen's views: bottom tip text, pie chart style and selection, throttled click
   * streams, plain click listeners, the date switcher, a poem request and the intro tour. The
   * ConfigChecker result is read once into isOn and passed to the chart listener, the left-arrow
   * and date-layout handlers and the poem callback, so all of them see the same value for this
   * setup. Requires binding to be set.
   */
  public static final void setupViews(MainActivity activity) {
    // App.isBeforeDeadline hides the community icon here; onResume applies its own rule for that
    // icon later.
    if (App.isBeforeDeadline) {
      ActivityMainBinding mainBinding = activity.binding;
      if (mainBinding == null) {
        Checks.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      mainBinding.communityIv.setVisibility(View.GONE);
    }
    // The bottom tip takes special handling only between hours 4 and 22 while ConfigChecker is
    // enabled. Inside a fixed range of days it sets a special string; outside that range the break
    // skips the default and keeps the layout's text. In every other case the default tip text is
    // set. Any exception leaves the text unchanged.
    bottomTip: {
      try {
        Calendar calendar = Calendar.getInstance();
        // Calendar field 11 is HOUR_OF_DAY, 1 is YEAR, 2 is the zero-based MONTH (hence the + 1)
        // and 5 is DAY_OF_MONTH.
        int hour = calendar.get(11);
        if (hour < 23 && hour > 3) {
          ConfigChecker configChecker = (ConfigChecker) ConfigChecker.instance.getValue();
          configChecker.getClass();
          if (ConfigChecker.isEnabled(activity)) {
            int year = calendar.get(1);
            int month = calendar.get(2) + 1;
            if (year == 2024 && month == 2) {
              int day = calendar.get(5);
              // Half-open range: day 9 qualifies, day 19 does not.
              if (9 <= day && day < 19) {
                String str = activity.getString(R.string.home_bottom_tip_tx_999);
                Checks.checkNotNullExpressionValue(str, "getString(...)");
                if (!TextUtils.isEmpty(str)) {
                  ActivityMainBinding mainBinding = activity.binding;
                  if (mainBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                  }
                  mainBinding.bottomTipTv.setText(str);
                }
              }
            }
            break bottomTip;
          }
        }
        // Reached when the hour is outside the window or ConfigChecker is disabled.
        ActivityMainBinding mainBinding = activity.binding;
        if (mainBinding == null) {
          Checks.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        mainBinding.bottomTipTv.setText(activity.getString(R.string.home_bottom_tip_tx_1));
      } catch (Exception localException) {
      }
    }
    ActivityMainBinding chartBinding = activity.binding;
    if (chartBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    ChartView chartView = chartBinding.appSituationPie;
    if (chartView != null) {
      // Shows a dash instead of the chart library's default empty text until data is loaded.
      chartView.setNoDataText("-");
    }
    PieChartController controller = (PieChartController) activity.pieChartHelper.getValue();
    ActivityMainBinding pieBinding = activity.binding;
    if (pieBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    PieChart pieChart = pieBinding.appSituationPie;
    Checks.checkNotNullExpressionValue(pieChart, "appSituationPie");
    controller.getClass();
    PieChartController.configureChart(pieChart);
    ConfigChecker configChecker = (ConfigChecker) ConfigChecker.instance.getValue();
    configChecker.getClass();
    boolean isOn = ConfigChecker.isEnabled(activity);
    ActivityMainBinding selectBinding = activity.binding;
    if (selectBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // The selection listener keeps isOn as it was at setup. A later config change is seen only if
    // setupViews runs again.
    ChartSelectionListener chartSelectionListener = new ChartSelectionListener(isOn, activity);
    selectBinding.appSituationPie.setOnChartValueSelectedListener(chartSelectionListener);
    ActivityMainBinding rightBinding = activity.binding;
    if (rightBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // Each clickable area is wrapped as an observable and throttled by AppUsageUtils.newThrottle
    // before its handler runs. MainActivityActionConsumer instances get the integers 0 to 6, and
    // ToggleConsumer instances get 0 and 1.
    UsageUtils.wrapView(rightBinding.dateRightIv).compose(AppUsageUtils.newThrottle())
        .subscribe(new MainActivityActionConsumer(activity, 0));
    ActivityMainBinding leftBinding = activity.binding;
    if (leftBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    UsageUtils.wrapView(leftBinding.dateLeftIv).compose(AppUsageUtils.newThrottle())
        .subscribe(new ToggleConsumer(activity, isOn, 0));
    ActivityMainBinding firstCardBinding = activity.binding;
    if (firstCardBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    UsageUtils.wrapView(firstCardBinding.firstCardLl).compose(AppUsageUtils.newThrottle())
        .subscribe(new MainActivityActionConsumer(activity, 2));
    ActivityMainBinding tabBinding = activity.binding;
    if (tabBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    UsageUtils.wrapView(tabBinding.tabModuleLl).compose(AppUsageUtils.newThrottle())
        .subscribe(new MainActivityActionConsumer(activity, 3));
    ActivityMainBinding headerBinding = activity.binding;
    if (headerBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    UsageUtils.wrapView(headerBinding.headerLl).compose(AppUsageUtils.newThrottle())
        .subscribe(new MainActivityActionConsumer(activity, 4));
    ActivityMainBinding bottomBinding = activity.binding;
    if (bottomBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    UsageUtils.wrapView(bottomBinding.bottomActionTv).compose(AppUsageUtils.newThrottle())
        .subscribe(new MainActivityActionConsumer(activity, 5));
    ActivityMainBinding secondCardBinding = activity.binding;
    if (secondCardBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    UsageUtils.wrapView(secondCardBinding.secondCardLl).compose(AppUsageUtils.newThrottle())
        .subscribe(new MainActivityActionConsumer(activity, 6));
    ActivityMainBinding dateBinding = activity.binding;
    if (dateBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    UsageUtils.wrapView(dateBinding.dateLayout).compose(AppUsageUtils.newThrottle())
        .subscribe(new ToggleConsumer(activity, isOn, 1));
    ActivityMainBinding noPermissionBinding = activity.binding;
    if (noPermissionBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // Unlike the views above, these four use plain click listeners with no throttling (integers 0
    // to 3).
    MainActivityClickListener noPermissionClick = new MainActivityClickListener(activity, 2);
    noPermissionBinding.noPermissionTv.setOnClickListener(noPermissionClick);
    ActivityMainBinding actionBinding = activity.binding;
    if (actionBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    MainActivityClickListener actionClick = new MainActivityClickListener(activity, 3);
    actionBinding.actionTv.setOnClickListener(actionClick);
    ActivityMainBinding switcherBinding = activity.binding;
    if (switcherBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    StyledTextFactory textFactory = new StyledTextFactory(activity, 2);
    // The factory must be installed before showDay, because TextSwitcher.setText fills the next
    // child view, and only the factory creates those children.
    switcherBinding.dateSwitcher.setFactory(textFactory);
    // Loads the day selected by the static dayIndex.
    activity.showDay(dayIndex);
    ActivityMainBinding goTopBinding = activity.binding;
    if (goTopBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    MainActivityClickListener goTopClick = new MainActivityClickListener(activity, 0);
    goTopBinding.goTopIv.setOnClickListener(goTopClick);
    ActivityMainBinding tipBinding = activity.binding;
    if (tipBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    MainActivityClickListener tipCloseClick = new MainActivityClickListener(activity, 1);
    tipBinding.tipCloseTv.setOnClickListener(tipCloseClick);
    ActivityMainBinding communityBinding = activity.binding;
    if (communityBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    UsageUtils.wrapView(communityBinding.communityIv).compose(AppUsageUtils.newThrottle())
        .subscribe(new MainActivityActionConsumer(activity, 1));
    // Mutable reference shared with the more-button listener. It starts empty.
    Ref.ObjectRef dialogHolder = new Ref.ObjectRef();
    ActivityMainBinding moreBinding = activity.binding;
    if (moreBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    ActionClickListener moreClick = new ActionClickListener(7, dialogHolder, activity);
    moreBinding.moreIv.setOnClickListener(moreClick);
    SynchronizedLazy config = ConfigHolder.instance;
    UserSession.getInstance().getClass();
    Object service = AuthRepository.service.getValue();
    Checks.checkNotNullExpressionValue(service, "getValue(...)");
    // Poem request: the result goes to an ActionFunction built with the same isOn, and errors are
    // logged through logThrowableC.
    Single poemSingle = ((PoemApi) service).fetchPoem().compose(new ApiResultTransformer());
    Checks.checkNotNullExpressionValue(poemSingle, "compose(...)");
    FunctionObserver onPoem = new FunctionObserver(new ActionFunction(activity, isOn, 1), 13);
    ExceptionConsumer poemError = ExceptionConsumer.logThrowableC;
    Checks.checkNotNullExpressionValue(poemSingle.subscribe(onPoem, new FunctionObserver(poemError, 14)), "subscribe(...)");
    // The intro tour is held as the ResourceHolder's primary object. Options and the second-step
    // title are set, the tab module becomes the target, then the tour is built, given a target id
    // and started with a ripple animation.
    ResourceHolder introHolder = new ResourceHolder(activity);
    ((IntroTour) introHolder.primary).extraBottomMargin = true;
    IntroTour.showFirstStep((IntroTour) introHolder.primary);
    IntroTour.applySecond((IntroTour) introHolder.primary);
    ((IntroTour) introHolder.primary).showNext = true;
    IntroTour.applyThird((IntroTour) introHolder.primary);
    String stepTwoDesc = activity.getString(R.string.intro_step_second_title);
    ((IntroTour) introHolder.primary).finishOnLast = true;
    IntroTour.setTitle((IntroTour) introHolder.primary, stepTwoDesc);
    ActivityMainBinding introBinding = activity.binding;
    if (introBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    IntroTour.bindTarget((IntroTour) introHolder.primary, new TextViewTarget(introBinding.tabModuleLl));
    IntroTour.build((IntroTour) introHolder.primary);
    IntroTour.setTargetId((IntroTour) introHolder.primary, "intro_card_binding.tabModuleLl");
    introHolder.startRippleAnimation();
  }

  /**
   * Opens AppDetailActivity for one package and the selected day, passing the day in the time
   * extra as a yyyy-MM-dd string. If showDay has not run yet, dateList is null and timestamp 0 is
   * formatted instead.
   */
  public static final void openAppDetail(MainActivity activity, String packageName) {
    DayRangeList list = activity.dateList;
    long day = list != null ? ((Number) list.get(dayIndex)).longValue() : 0L;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String str = sdf.format(Long.valueOf(day));
    Checks.checkNotNullExpressionValue(str, "format(...)");
    Intent intent = new Intent(activity, AppDetailActivity.class);
    intent.putExtra("packageName", packageName);
    intent.putExtra("time", str);
    activity.startActivity(intent);
  }

  /**
   * Casts the lazily created value; the first call creates it.
   */
  public final UsageStatsCache getViewModel() {
    return (UsageStatsCache) viewModel.getValue();
  }

  /**
   * Checks the usage-stats app op for this app's uid and package. A result of 0 is
   * AppOpsManager.MODE_ALLOWED; any other mode, including the default mode, gives false, and so
   * does a missing AppOpsManager.
   */
  public final boolean hasUsageStatsPermission() {
    Object service = getSystemService("appops");
    AppOpsManager appOps = null;
    if (service instanceof AppOpsManager) {
      appOps = (AppOpsManager) service;
    }

    if (appOps != null) {
      String str = "android:get_usage_stats";
      Integer permission = appOps.checkOpNoThrow(str, android.os.Process.myUid(), getPackageName());
      return permission != null && permission.intValue() == 0;
    } else {
      return false;
    }
  }

  /**
   * Shows the non-cancelable permission dialog, creating it on first use. If it is already
   * showing, nothing happens, so repeated onResume calls do not stack dialogs. Exceptions are
   * printed and dropped.
   */
  public final void showPermissionDialog() {
    try {
      if (permissionDialog == null) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.permission_title));
        builder.setMessage(getString(R.string.permission_message));
        builder.setPositiveButton(getString(R.string.permission_open), new PermissionDialogClickListener(this, 0));
        builder.setNegativeButton(getString(R.string.cancel), new PermissionDialogClickListener(this, 1));
        permissionDialog = builder.create();
      }
      Dialog dialog = permissionDialog;
      if (dialog != null && !dialog.isShowing()) {
        Dialog dlg = permissionDialog;
        if (dlg != null) {
          dlg.show();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Loads usage for the day at index and updates the date label. It rebuilds dateList from the
   * current time adjusted by dayStartOffset and takes the entry at index. It writes the padded
   * date only if that differs, cancels the previous load, then starts a LimitLoader whose result
   * reaches ChartUpdateAction with that day. Synchronized, so two callers cannot interleave the
   * replacement of dateList and disposable.
   */
  public final synchronized void showDay(int index) {
    AppUsageUtils.logDebug(this, "showView start");
    long now = System.currentTimeMillis() - (long) 0 * 86400000L;
    int offset = DurationFormatter.dayStartOffset;
    long todayEnd;
    // A positive DurationFormatter.dayStartOffset is subtracted from now before the list is built; zero
    // or negative values leave the time unchanged.
    if (offset > 0) {
      todayEnd = now - (long) offset;
    } else {
      todayEnd = now;
    }
    DayRangeList mainDateList = new DayRangeList(todayEnd);
    dateList = mainDateList;
    // dateList is already replaced at this point, so an index outside the new list throws here
    // after the old list is gone.
    long day = ((Number) mainDateList.get(index)).longValue();

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String str = sdf.format(Long.valueOf(day));
    Checks.checkNotNullExpressionValue(str, "format(...)");
    // Three spaces on each side. The equality check below compares this padded form, so only text
    // set by this method matches.
    String dateStr = "   " + str + "   ";

    try {
      ActivityMainBinding mainBinding = binding;
      if (mainBinding == null) {
        Checks.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      ViewAnimator animator = mainBinding.dateSwitcher;
      View currentView;
      if (animator != null) {
        currentView = animator.getCurrentView();
      } else {
        currentView = null;
      }

      TextView currentTv = null;
      if (currentView instanceof TextView) {
        currentTv = (TextView) currentView;
      }

      CharSequence pre = null;
      if (currentTv != null) {
        pre = currentTv.getText();
      }

      // Skipping equal text avoids an animated switch to the same date, for example when onResume
      // reloads the day already shown.
      if (!Checks.areEqual(pre, dateStr)) {
        ActivityMainBinding mainBindingNow = binding;
        if (mainBindingNow == null) {
          Checks.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        TextSwitcher switcher = mainBindingNow.dateSwitcher;
        if (switcher != null) {
          switcher.setText(dateStr);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (disposable != null) {
      Disposable disp = disposable;
      if (disp != null) {
        disp.dispose();
      }
    }
    // Schedulers.single() runs loads on one background thread, so successive showDay calls load
    // one at a time. observeOn delivers the result to the main thread, where the chart is updated.
    Observable dayObservable = Observable.create(new LimitLoader(index, 1, this)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
    ChartUpdateAction callback = new ChartUpdateAction(this, day, 0);
    FunctionObserver observer = new FunctionObserver(callback, 15);
    // Keeping the new subscription lets the next showDay call or onDestroy cancel it.
    disposable = dayObservable.subscribe(observer);
  }

  /**
   * Decides whether to start the splash, inflates activity_main and binds every required view. It
   * then sets the content and starts a database task on io whose result is observed on the main
   * thread. A missing view aborts creation with a NullPointerException naming that view's resource
   * id.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The app_hide_rec pref defaults to 1; only the value 1 keeps the task in recents.
    boolean keepInRecents = ResourceHolder.getInstance().getPrefInt("app_hide_rec", 1) == 1;

    // keepInRecents is negated because this call takes the exclude flag.
    AppUsageUtils.setExcludeFromRecents(this, !keepInRecents);
    // Stays 1 only when the splash was started. In that case the main layout keeps its inflated
    // visibility until onStop makes it visible.
    int splashShown = 1;
    // 判断是否显示启动页
    if (9 != getThemeType() && 1 != getThemeType() && savedInstanceState == null && !getIntent().getBooleanExtra("noSplash", false)) {
      int splashFlag = SplashActivity2.defaultValue;
      SplashStarter.showActivity(this);
    } else {
      splashShown = 0;
    }

    View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
    // missingId is updated before each lookup. When a lookup returns null, the break leaves the
    // block with that view's id, and the error below reports it.
    int missingId = R.id.main_top_layout;
    bindViews: {
      // Some views, like this one, are only checked for presence and are not stored in the
      // binding.
      if ((LinearLayout) Checks.findChildViewById(R.id.main_top_layout, view) == null) break bindViews;
      missingId = R.id.header_ll;
      LinearLayout headerLl = (LinearLayout) Checks.findChildViewById(R.id.header_ll, view);
      if (headerLl == null) break bindViews;
      missingId = R.id.header_title_tv;
      TextView headerTitleTv = (TextView) Checks.findChildViewById(R.id.header_title_tv, view);
      if (headerTitleTv == null) break bindViews;
      missingId = R.id.header_value_tv;
      TextView headerValueTv = (TextView) Checks.findChildViewById(R.id.header_value_tv, view);
      if (headerValueTv == null) break bindViews;
      missingId = R.id.app_situation_pie;
      PieChart appSituationPie = (PieChart) Checks.findChildViewById(R.id.app_situation_pie, view);
      if (appSituationPie == null) break bindViews;
      missingId = R.id.main_pic_iv;
      ImageView mainPicIv = (ImageView) Checks.findChildViewById(R.id.main_pic_iv, view);
      if (mainPicIv == null) break bindViews;
      // The inflated root is a FrameLayout. It is passed to the binding twice: as the root and
      // again in a later position.
      FrameLayout rootView = (FrameLayout) view;
      missingId = R.id.community_iv;
      ImageView communityIv = (ImageView) Checks.findChildViewById(R.id.community_iv, view);
      if (communityIv == null) break bindViews;
      missingId = R.id.date_left_iv;
      ImageView dateLeftIv = (ImageView) Checks.findChildViewById(R.id.date_left_iv, view);
      if (dateLeftIv == null) break bindViews;
      missingId = R.id.date_right_iv;
      ImageView dateRightIv = (ImageView) Checks.findChildViewById(R.id.date_right_iv, view);
      if (dateRightIv == null) break bindViews;
      missingId = R.id.date_switcher;
      TextWarpSwitcher dateSwitcher = (TextWarpSwitcher) Checks.findChildViewById(R.id.date_switcher, view);
      if (dateSwitcher == null) break bindViews;
      missingId = R.id.date_layout;
      FrameLayout dateLayout = (FrameLayout) Checks.findChildViewById(R.id.date_layout, view);
      if (dateLayout == null) break bindViews;
      missingId = R.id.first_card_ll;
      LinearLayout firstCardLl = (LinearLayout) Checks.findChildViewById(R.id.first_card_ll, view);
      if (firstCardLl == null) break bindViews;
      missingId = R.id.first_card_title_tv;
      TextView firstCardTitleTv = (TextView) Checks.findChildViewById(R.id.first_card_title_tv, view);
      if (firstCardTitleTv == null) break bindViews;
      missingId = R.id.first_card_value_tv;
      TextView firstCardValueTv = (TextView) Checks.findChildViewById(R.id.first_card_value_tv, view);
      if (firstCardValueTv == null) break bindViews;
      missingId = R.id.header_card;
      if ((LinearLayout) Checks.findChildViewById(R.id.header_card, view) == null) break bindViews;
      missingId = R.id.main_scroll_view;
      if ((NestedScrollView) Checks.findChildViewById(R.id.main_scroll_view, view) == null) break bindViews;
      missingId = R.id.more_iv;
      ImageView moreIv = (ImageView) Checks.findChildViewById(R.id.more_iv, view);
      if (moreIv == null) break bindViews;
      missingId = R.id.divider_view;
      View divider = Checks.findChildViewById(R.id.divider_view, view);
      if (divider == null) break bindViews;
      missingId = R.id.action_tv;
      TextView actionTv = (TextView) Checks.findChildViewById(R.id.action_tv, view);
      if (actionTv == null) break bindViews;
      missingId = R.id.second_card_ll;
      LinearLayout secondCardLl = (LinearLayout) Checks.findChildViewById(R.id.second_card_ll, view);
      if (secondCardLl == null) break bindViews;
      missingId = R.id.second_card_title_tv;
      TextView secondCardTitleTv = (TextView) Checks.findChildViewById(R.id.second_card_title_tv, view);
      if (secondCardTitleTv == null) break bindViews;
      missingId = R.id.second_card_value_tv;
      TextView secondCardValueTv = (TextView) Checks.findChildViewById(R.id.second_card_value_tv, view);
      if (secondCardValueTv == null) break bindViews;
      missingId = R.id.go_top_iv;
      ImageView goTopIv = (ImageView) Checks.findChildViewById(R.id.go_top_iv, view);
      if (goTopIv == null) break bindViews;
      missingId = R.id.overlay_tip_tv;
      TextView overlayTipTv = (TextView) Checks.findChildViewById(R.id.overlay_tip_tv, view);
      if (overlayTipTv == null) break bindViews;
      missingId = R.id.list_title_tv;
      TextView listTitleTv = (TextView) Checks.findChildViewById(R.id.list_title_tv, view);
      if (listTitleTv == null) break bindViews;
      missingId = R.id.app_list_rv;
      RecyclerView appListRv = (RecyclerView) Checks.findChildViewById(R.id.app_list_rv, view);
      if (appListRv == null) break bindViews;
      missingId = R.id.tab_module_ll;
      LinearLayout tabModuleLl = (LinearLayout) Checks.findChildViewById(R.id.tab_module_ll, view);
      if (tabModuleLl == null) break bindViews;
      missingId = R.id.footer_ll;
      LinearLayout footerLl = (LinearLayout) Checks.findChildViewById(R.id.footer_ll, view);
      if (footerLl == null) break bindViews;
      missingId = R.id.footer_text;
      if ((TextView) Checks.findChildViewById(R.id.footer_text, view) == null) break bindViews;
      missingId = R.id.no_permission_tv;
      TextView noPermissionTv = (TextView) Checks.findChildViewById(R.id.no_permission_tv, view);
      if (noPermissionTv == null) break bindViews;
      missingId = R.id.bottom_tip_tv;
      TextView bottomTipTv = (TextView) Checks.findChildViewById(R.id.bottom_tip_tv, view);
      if (bottomTipTv == null) break bindViews;
      missingId = R.id.bottom_action_tv;
      AppCompatTextView bottomActionTv = (AppCompatTextView) Checks.findChildViewById(R.id.bottom_action_tv, view);
      if (bottomActionTv == null) break bindViews;
      missingId = R.id.tip_ll;
      LinearLayout tipLl = (LinearLayout) Checks.findChildViewById(R.id.tip_ll, view);
      if (tipLl == null) break bindViews;
      missingId = R.id.tip_title_tv;
      TextView tipTitleTv = (TextView) Checks.findChildViewById(R.id.tip_title_tv, view);
      if (tipTitleTv == null) break bindViews;
      missingId = R.id.tip_close_tv;
      TextView tipCloseTv = (TextView) Checks.findChildViewById(R.id.tip_close_tv, view);
      if (tipCloseTv == null) break bindViews;
      missingId = R.id.tip_iv;
      ImageView tipIv = (ImageView) Checks.findChildViewById(R.id.tip_iv, view);
      if (tipIv == null) break bindViews;

      binding = new ActivityMainBinding(rootView, headerLl, headerTitleTv, headerValueTv,
          appSituationPie, mainPicIv, rootView, communityIv, dateLeftIv,
          dateRightIv, dateSwitcher, dateLayout, firstCardLl,
          firstCardTitleTv, firstCardValueTv, moreIv, divider, actionTv,
          secondCardLl, secondCardTitleTv, secondCardValueTv, goTopIv, overlayTipTv,
          listTitleTv, appListRv, tabModuleLl, footerLl,
          noPermissionTv, bottomTipTv, bottomActionTv, tipLl, tipTitleTv,
          tipCloseTv, tipIv);
      setContentView(rootView);

      // Without a splash, the main layout is made visible right away.
      if (splashShown == 0) {
        ActivityMainBinding mainBinding = binding;
        if (mainBinding == null) {
          Checks.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        mainBinding.mainLayout.setVisibility(View.VISIBLE);
      }
      ActivityMainBinding viewBinding = binding;
      if (viewBinding == null) {
        Checks.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      ChartView chartView = viewBinding.appSituationPie;
      if (chartView != null) {
        chartView.setNoDataText("-");
      }
      // The database task runs on io. Its result goes, on the main thread, to the
      // MainActivityObserver built with 3.
      Observable dbObservable = Observable.create(new DatabaseTask(0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      MainActivityObserver observer = new MainActivityObserver(this, 3);
      FunctionObserver observer2 = new FunctionObserver(observer, 10);
      dbObservable.subscribe(observer2);
      return;
    }
    // Reached only when a required view is absent. getResourceName turns the saved id into the
    // name used in the message.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 789) {
      AppUsageUtils.logDebug(this, "main ing  onActivityResult");
      MainActivityUiTask call = new MainActivityUiTask(this, 1);
      getWindow().getDecorView().post(call);
    } else if (resultCode != 998) {
      if (resultCode == 999) {
        showDay(dayIndex);
      }
    } else {
      recreate();
    }
  }

  @Override
  public final void onStop() {
    // Makes the main layout visible, so it is shown on return whatever state onCreate left it in.
    // It also stores the time the screen stopped, which onRestart compares against.
    super.onStop();
    ActivityMainBinding mainBinding = binding;
    if (mainBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    mainBinding.mainLayout.setVisibility(View.VISIBLE);
    AppUsageUtils.logDebug(this, "main ing onStop");
    ResourceHolder.getInstance().putPrefLong("is_back_run_refresh", System.currentTimeMillis());
  }

  @Override
  public final void onDestroy() {
    // Resets the shared dayIndex and calls setEnabled(this, false) on the keys of the four
    // launcher providers. It then cancels the in-flight day load.
    super.onDestroy();
    dayIndex = 0;
    MarkProvider.widgetKey.setEnabled(this, false);
    MarkSimpleProvider.widgetKey.setEnabled(this, false);
    MarkChartProvider.chartSize.setEnabled(this, false);
    MarkChart2Provider.chartSize.setEnabled(this, false);
    if (disposable != null) {
      Disposable disp = disposable;
      if (disp != null) {
        disp.dispose();
      }
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    // Only records that a new intent arrived. onRestart combines this with the time spent in the
    // background to decide on the splash.
    super.onNewIntent(intent);
    newIntentReceived = true;
  }

  @Override
  public final void onResume() {
    // Refreshes the visible state on each resume. It hides the go-top button, applies the
    // community-icon and header-picture settings and starts UsageLoader. It then resets the
    // permission and date views, chooses between reloading, a permission prompt or cached data,
    // and sets the overlay tip. Everything up to the loader sits in one try, so a failure there
    // does not stop the permission checks below.
    super.onResume();
    AppUsageUtils.logDebug(this, "main ing onResume");
    boolean showTip = true;

    try {
      ActivityMainBinding mainBinding = binding;
      if (mainBinding == null) {
        Checks.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      ImageView ivGoTop = mainBinding.goTopIv;
      if (ivGoTop != null) {
        ivGoTop.setVisibility(View.GONE);
      }
      e_2 companion = SchedulerHolder.primaryScheduler;
      // These community-icon rules apply only when the user LiveData is non-null and the theme
      // type is 9 or 1. A hide_community value of 1, or App.isBeforeDeadline, hides the icon;
      // otherwise it is shown.
      if (UserSession.getUserLiveData() != null && (9 == getThemeType() || 1 == getThemeType())) {
        try {
          boolean landing = ResourceHolder.getInstance().getPrefInt("hide_community", 0) == 1;
          if (landing || App.isBeforeDeadline) {
            mainBinding = binding;
            if (mainBinding == null) {
              Checks.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            mainBinding.communityIv.setVisibility(View.GONE);
          } else {
            mainBinding = binding;
            if (mainBinding == null) {
              Checks.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            mainBinding.communityIv.setVisibility(View.VISIBLE);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      mainBinding = binding;
      if (mainBinding == null) {
        Checks.throwUninitializedPropertyAccessException("binding");
        throw null;
      }

      if (mainBinding.mainPicIv != null) {
        try {
          // For main_pic_setting, 3 picks a built-in picture by index. 1 or 2 load a picture from
          // a stored path, but only under theme type 9 or 1. Any other value, including the
          // default -1, leaves the picture untouched. The tag under R.id.main_pic_iv remembers
          // what was applied, so an unchanged setting is not reloaded on every resume.
          int mainSetting = ResourceHolder.getInstance().getPrefInt("main_pic_setting", -1);
          if (mainSetting != 1 && mainSetting != 2) {
            if (mainSetting == 3) {
              int pre = ResourceHolder.getInstance().getPrefInt("main_pic_setting_def", 0);
              ActivityMainBinding defBinding = binding;
              if (defBinding == null) {
                Checks.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              View currentPic = defBinding.mainPicIv;
              if ((currentPic == null || !Checks.areEqual(currentPic.getTag(R.id.main_pic_iv), pre)) && pre >= 0) {
                ArrayList iconResIds = SettingMainPicActivity.iconResIds;
                // Example: with 10 icon ids, indices 0 to 8 are applied and 9, the last entry, is
                // not. Negative indices were already rejected above.
                if (pre <= iconResIds.size() - 2) {
                  ActivityMainBinding picBinding = binding;
                  if (picBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                  }
                  ImageView mainpic = picBinding.mainPicIv;
                  Object preobjs = iconResIds.get(pre);
                  Checks.checkNotNullExpressionValue(preobjs, "get(...)");
                  mainpic.setImageResource(((Number) preobjs).intValue());
                  ActivityMainBinding tagBinding = binding;
                  if (tagBinding == null) {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                  }
                  View taggedPic = tagBinding.mainPicIv;
                  if (taggedPic != null) {
                    taggedPic.setTag(R.id.main_pic_iv, Integer.valueOf(pre));
                  }
                }
              }
            }
          } else if (9 == getThemeType() || 1 == getThemeType()) {
            String picPath = ResourceHolder.getInstance().getPrefString("main_pic_setting_path");
            if (!TextUtils.isEmpty(picPath)) {
              ActivityMainBinding pathBinding = binding;
              if (pathBinding == null) {
                Checks.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              View currentPic = pathBinding.mainPicIv;
              Object tag = null;
              if (currentPic != null) {
                tag = currentPic.getTag(R.id.main_pic_iv);
              }

              if (!Checks.areEqual(tag, picPath)) {
                ActivityMainBinding loadBinding = binding;
                if (loadBinding == null) {
                  Checks.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                // Loads the picture at picPath into the header image view, then stores the path as
                // the tag.
                PicWallpaperHelper.loadWallpaper(this, picPath, loadBinding.mainPicIv);
                ActivityMainBinding tagBinding = binding;
                if (tagBinding == null) {
                  Checks.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                View taggedPic = tagBinding.mainPicIv;
                if (taggedPic != null) {
                  taggedPic.setTag(R.id.main_pic_iv, picPath);
                }
              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          // Besides printing it, the exception is sent to the crash reporter as a caught
          // exception.
          CrashReport.postCatchedException(new Throwable("wwwwException = " + e));
        }
      }

      // UsageLoader runs on io and is observed on the main thread. subscribe() with no callbacks
      // ignores the items it emits.
      Observable loader = Observable.create(new UsageLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      loader.subscribe();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The no-permission text is hidden and the date switcher shown on every resume. The checks
    // below bring the message back if access is still missing.
    ActivityMainBinding permissionBinding = binding;
    if (permissionBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    View noPermission = permissionBinding.noPermissionTv;
    if (noPermission == null || noPermission.getVisibility() != View.GONE) {
      ActivityMainBinding msg = binding;
      if (msg == null) {
        Checks.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      View noPermissionView = msg.noPermissionTv;
      if (noPermissionView != null) {
        noPermissionView.setVisibility(View.GONE);
      }
    }

    ActivityMainBinding switcherBinding = binding;
    if (switcherBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    View timerSwitcher = switcherBinding.dateSwitcher;
    if (timerSwitcher == null || timerSwitcher.getVisibility() != View.VISIBLE) {
      ActivityMainBinding switcherBindingNow = binding;
      if (switcherBindingNow == null) {
        Checks.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      View switcherView = switcherBindingNow.dateSwitcher;
      if (switcherView != null) {
        switcherView.setVisibility(View.VISIBLE);
      }
    }
    PhotoAdapter photoAdapter = adapter;
    // An empty list means nothing has been loaded yet, so the current day is reloaded. Without
    // usage access, the inline message is shown when usage_permission_quest_version equals "181";
    // otherwise the dialog is shown.
    if (photoAdapter != null && photoAdapter.getItemCount() == 0) {
      showDay(dayIndex);
      if (!this.hasUsageStatsPermission()) {
        String permissionDesc = ResourceHolder.getInstance().getPrefString("usage_permission_quest_version");
        if (Checks.areEqual(permissionDesc, "181")) {
          showNoPermission();
        } else {
          showPermissionDialog();
        }
      }
    } else if (dayIndex == 0) {
      UsageStatsCache statsCache = this.getViewModel();
      UseTimeData last = statsCache.snapshot;
      ArrayList records;
      if (last == null || (records = last.oneTimeDetailList) == null) {
        records = new ArrayList();
      }

      AppUsageRecord lastRecord = (AppUsageRecord) CollectionUtils.last(records);
      ArrayList events;
      UsageEvent lastEvent;
      long lastMs;
      if (lastRecord != null && (events = lastRecord.events) != null && (lastEvent = (UsageEvent) CollectionUtils.last(events)) != null) {
        lastMs = lastEvent.timeStamp;
      } else {
        lastMs = 0L;
      }

      // no data for the last ten minutes: the usage permission may have been revoked
      if (Math.abs(System.currentTimeMillis() - lastMs) >= 600000L && !this.hasUsageStatsPermission()) {
        String permissionDesc = ResourceHolder.getInstance().getPrefString("usage_permission_quest_version");
        if (Checks.areEqual(permissionDesc, "181")) {
          showNoPermission();
        } else {
          showPermissionDialog();
        }
        // A short toast is added here, but not on the empty-list path above.
        CompatHelper.showShortToast("权限关闭 从缓存中读取数据");
      }
    }

    // The overlay tip shows only when force_limit_tips_hide is 1, its default. Even then it is
    // hidden once a live wallpaper is set and drawing over other apps is allowed. Below API 23
    // that permission is treated as granted, because the runtime check does not exist there.
    if (ResourceHolder.getInstance().getPrefInt("force_limit_tips_hide", 1) == 1) {
      WallpaperEngine engine = LiveWallpaperService.engine;
      if (WallpaperHelper.isLiveWallpaperSet(this) && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(getApplicationContext()))) {
        showTip = false;
      }
    } else {
      showTip = false;
    }

    this.showOverlayTip = showTip;
    ActivityMainBinding tipBinding = binding;
    if (tipBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    int visibility = showTip ? View.VISIBLE : View.GONE;
    tipBinding.overlayTipTv.setVisibility(visibility);
  }

  /**
   * Swaps the date switcher for the no-permission message. onResume undoes this at the start of
   * each resume.
   */
  private void showNoPermission() {
    ActivityMainBinding hideBinding = binding;
    if (hideBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    View switcherView = hideBinding.dateSwitcher;
    if (switcherView != null) {
      switcherView.setVisibility(View.GONE);
    }

    ActivityMainBinding showBinding = binding;
    if (showBinding == null) {
      Checks.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    View noPermissionView = showBinding.noPermissionTv;
    if (noPermissionView != null) {
      noPermissionView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onRestart() {
    super.onRestart();
    AppUsageUtils.logDebug(this, "main ing onRestart");
    getWindow().getDecorView().post(new MainActivityUiTask(this, 0));
    long currentTimeMs = System.currentTimeMillis();
    ResourceHolder holder = ResourceHolder.getInstance();
    // If onStop never stored a time, the default is now. The gap is then near 0, so neither the
    // reload nor the splash happens.
    long defaultTime = System.currentTimeMillis();
    // Read through ResourceHolder.secondary as SharedPreferences, using the same key that onStop
    // writes through putPrefLong.
    long lastRun = ((SharedPreferences) holder.secondary).getLong("is_back_run_refresh", defaultTime);
    long currentRun = currentTimeMs - lastRun;
    // Example: returning after 4 minutes gives 240000 > 180000, so day 0 reloads. After 2 minutes
    // it does not, and other days never reload here.
    if (dayIndex == 0 && currentRun > 180000L) {
      this.showDay(dayIndex);
    }

    boolean flag;
    checkPrivacy: {
      holder = ResourceHolder.getInstance();
      if (holder.getPrefBoolean("health_init_privacy")) {
        flag = true;
      } else {
        flag = false;
      }
      if (!flag) break checkPrivacy;
      if (currentRun > 1200000L && newIntentReceived) {
        flag = true;
      } else {
        flag = false;
      }
      if (flag && 9 != getThemeType() && 1 != getThemeType()) {
        int splashFlag = SplashActivity2.defaultValue;
        SplashStarter.showActivity(this);
        // Cleared so the splash is not shown again until another new intent arrives.
        newIntentReceived = false;
      }

      return;
    }

    // Reached only when health_init_privacy is false.
    finish();
  }

  @Override
  public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
    super.startActivityForResult(intent, requestCode, options);
    newIntentReceived = false;
  }
}
