/*
 * Shows a weekly usage report screen that covers one Monday-to-Sunday range and loads its data in
 * the background. onCreate binds every required view and fails fast if one is missing. It then
 * wires the toolbar, refresh, option and chart listeners and sets up a one-time intro on the date
 * title. Finally it converts today's weekday to a Monday-based index and calls loadWeek(7).
 * loadWeek moves the shared calendar to the range start, writes the range into the title as text
 * and as a tag, and replaces any running load with a new one. Loads run on a single background
 * thread, and their results are handed to an AdapterUpdateTask on the main thread.
 */
package com.w.appusage.ui;

import com.w.appusage.R;

import app.text.TextJoiner;

import compat.ColorCompat;

import app.dialog.AppLimitDialogs;

import app.traffic.UsageStatsCache;

import databinding.WeeklyNewspaperBinding;

import app.result.SynchronizedLazy;

import app.usage.ui.BaseAppActivity;
import app.usage.ui.ObjectFactory;
import app.usage.ui.PieChartController;
import app.usage.ui.WeeklyNewspaperClickListener;
import app.usage.ui.WeeklyReportLoader;
import app.usage.ui.LastWeekData;
import app.usage.ui.FunctionObserver;
import app.usage.ui.AdapterUpdateTask;

import app.usage.chart.SelectionModel;

import app.usage2.AppUsageUtils;

import app.compat.ResourceHolder;

import app.wallpaper.WallpaperHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.c_2;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.w.appusage.App;

import text.StringFormatter;

import intrinsics.KotlinIntrinsics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import chart.ChartView;

import intro.IntroTour;

import app.helper.ActivityHelper;

import target.TextViewTarget;

public final class WeeklyNewspaperActivity extends BaseAppActivity {
  public static final ActivityHelper DEFAULT_RANGE = new ActivityHelper(20, 0);
  public WeeklyNewspaperBinding binding;
  public Disposable disposable;
  /**
   * Shared selection state for the charts; it is created with the activity and never replaced.
   */
  public final SelectionModel selectionModel = new SelectionModel();
  public UsageStatsCache repository;
  /**
   * Holds a PieChartController built lazily from ObjectFactory.DEFAULT; onCreate reads it once to
   * configure the pie chart.
   */
  public final SynchronizedLazy configProvider;

  public boolean isBackPressed;
  public LastWeekData weekNavigator;
  /**
   * These defaults are overwritten by the first loadWeek call, which derives both offsets from
   * weekStartDay.
   */
  public int daysBefore = 3;
  public int daysAfter = -3;
  /**
   * Monday-based weekday index in the range 1..7, set in onCreate before the first loadWeek.
   */
  public int weekStartDay;
  /**
   * Range start date; loadWeek shifts it in place, relative to whatever date it already holds.
   */
  public Calendar calendar = Calendar.getInstance();
  public final SimpleDateFormat dateFormat =
      new SimpleDateFormat("yyyy-MM-dd");

  public WeeklyNewspaperActivity() {
    super();
    this.configProvider = new SynchronizedLazy(ObjectFactory.DEFAULT);
  }

  /**
   * Computes the day offsets from weekStartDay and days. Example: on a Wednesday weekStartDay is
   * 3, so loadWeek(7) gives daysBefore = 2 and daysAfter = 3 - 7 = -4. The start moves back 2 days
   * to Monday, and the end is today + 4, which is Sunday. It then updates the title and restarts
   * the background load.
   */
  public final void loadWeek(int days) {
    WeeklyNewspaperBinding binding = this.binding;
    // binding is assigned only in onCreate, so calling this earlier throws instead of touching
    // views.
    if (binding == null) {
      KotlinIntrinsics.throwUninitializedProperty("binding");
      throw null;
    }

    SwipeRefreshLayout swipeRefresh = binding.swipeRefresh;
    if (swipeRefresh != null) {
      // The spinner is turned on here, before the load starts.
      swipeRefresh.setRefreshing(true);
    }

    int weekStartDay = this.weekStartDay;
    AppUsageUtils.logDebug(
        this,
        "时间间隔   " + (this.daysBefore = weekStartDay - 1) + "--"
            + (this.daysAfter = weekStartDay - days));
    // Calendar field 5 is DAY_OF_MONTH, so this moves the start date back by daysBefore days.
    this.calendar.add(5, 0 - this.daysBefore);
    Calendar endCalendar = Calendar.getInstance();
    // The end date is computed from the current time, not from the shifted calendar. Subtracting a
    // negative daysAfter moves it forward.
    endCalendar.add(5, 0 - this.daysAfter);
    binding = this.binding;
    if (binding == null) {
      KotlinIntrinsics.throwUninitializedProperty("binding");
      throw null;
    }

    // Calendar field 2 is MONTH and counts from 0, so 1 is added to give 1..12 before padding.
    String startMonth = padTwoDigits(this.calendar.get(2) + 1);
    String startDay = padTwoDigits(this.calendar.get(5));
    String endMonth = padTwoDigits(endCalendar.get(2) + 1);
    String endDay = padTwoDigits(endCalendar.get(5));
    // Builds the visible label from the zero-padded start month, a dot, the start day, a dash and
    // the end month, then passes the dot and end day to appendAndBuild.
    String rangeText = StringFormatter.appendAndBuild((new StringBuilder())
                                                          .append(startMonth)
                                                          .append(".")
                                                          .append(startDay)
                                                          .append("-")
                                                          .append(endMonth),
        ".", endDay);
    binding.titleTime.setText(rangeText);
    binding = this.binding;
    if (binding == null) {
      KotlinIntrinsics.throwUninitializedProperty("binding");
      throw null;
    }

    // The tag holds both dates as yyyy-MM-dd joined by "&&", so the exact range stays attached to
    // the title view.
    String rangeTag = TextJoiner.join(
        this.dateFormat.format(this.calendar.getTime()),
        "&&",
        this.dateFormat.format(endCalendar.getTime()));
    binding.titleTime.setTag(rangeTag);
    Disposable disposable = this.disposable;
    // Cancels any earlier load so that only the newest range's result can reach the adapter.
    if (disposable != null) {
      disposable.dispose();
    }

    // Creating the Observable does not run the loader; it runs on the single scheduler once
    // subscribed, and results are delivered on the main thread.
    Observable observable = Observable.create(new WeeklyReportLoader(this, 1))
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread());
    AdapterUpdateTask updateTask = new AdapterUpdateTask(this, 4);
    // Keeping the Disposable lets the next loadWeek, onBackPressed and onDestroy cancel this load.
    this.disposable = observable.subscribe(new FunctionObserver(updateTask, 24));
  }

  /**
   * Sets isBackPressed and cancels the pending load before the default back handling finishes the
   * activity.
   */
  @Override public final void onBackPressed() {
    boolean isBackPressed = true;
    this.isBackPressed = isBackPressed;
    Disposable disposable = this.disposable;
    if (disposable != null) {
      disposable.dispose();
    }

    super.onBackPressed();
  }

  /**
   * Inflates the layout and looks up each required view in turn. Then it builds the binding,
   * installs listeners, chart settings and the intro, and loads the current week.
   */
  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = this.getLayoutInflater().inflate(R.layout.activity_weekly_newspaper, null, false);
    // Holds the ID of the view currently being looked up, so that after a break it names the first
    // view that was not found.
    int missingId;
    // Any missing view breaks out of this block and skips everything below it, including
    // setContentView, down to the exception at the end.
    bindViews: {
      missingId = R.id.app_situation_pie;
      PieChart appSituationPie = (PieChart) KotlinIntrinsics.findChildViewById(R.id.app_situation_pie, view);
      if (appSituationPie == null) {
        break bindViews;
      }
      missingId = R.id.weekly_toolbar;
      Toolbar toolbar = (Toolbar) KotlinIntrinsics.findChildViewById(R.id.weekly_toolbar, view);
      if (toolbar == null) {
        break bindViews;
      }
      missingId = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.content_layout, view);
      if (contentLayout == null) {
        break bindViews;
      }
      missingId = R.id.weekly_refresh_layout;
      SwipeRefreshLayout swipeRefresh =
          (SwipeRefreshLayout) KotlinIntrinsics.findChildViewById(R.id.weekly_refresh_layout, view);
      if (swipeRefresh == null) {
        break bindViews;
      }
      missingId = R.id.first_list;
      RecyclerView firstList = (RecyclerView) KotlinIntrinsics.findChildViewById(R.id.first_list, view);
      if (firstList == null) {
        break bindViews;
      }
      missingId = R.id.first_card;
      CardView firstCard = (CardView) KotlinIntrinsics.findChildViewById(R.id.first_card, view);
      if (firstCard == null) {
        break bindViews;
      }
      missingId = R.id.second_list;
      RecyclerView secondList = (RecyclerView) KotlinIntrinsics.findChildViewById(R.id.second_list, view);
      if (secondList == null) {
        break bindViews;
      }
      missingId = R.id.third_list;
      RecyclerView thirdList = (RecyclerView) KotlinIntrinsics.findChildViewById(R.id.third_list, view);
      if (thirdList == null) {
        break bindViews;
      }
      missingId = R.id.second_card;
      CardView secondCard = (CardView) KotlinIntrinsics.findChildViewById(R.id.second_card, view);
      if (secondCard == null) {
        break bindViews;
      }
      missingId = R.id.fourth_list;
      RecyclerView fourthList = (RecyclerView) KotlinIntrinsics.findChildViewById(R.id.fourth_list, view);
      if (fourthList == null) {
        break bindViews;
      }
      missingId = R.id.weekly_hint_label;
      AppCompatTextView firstLabel =
          (AppCompatTextView) KotlinIntrinsics.findChildViewById(R.id.weekly_hint_label, view);
      if (firstLabel == null) {
        break bindViews;
      }
      missingId = R.id.weekly_hint_text;
      AppCompatTextView secondLabel =
          (AppCompatTextView) KotlinIntrinsics.findChildViewById(R.id.weekly_hint_text, view);
      if (secondLabel == null) {
        break bindViews;
      }
      missingId = R.id.first_option;
      TextView firstOption = (TextView) KotlinIntrinsics.findChildViewById(R.id.first_option, view);
      if (firstOption == null) {
        break bindViews;
      }
      missingId = R.id.second_option;
      TextView secondOption = (TextView) KotlinIntrinsics.findChildViewById(R.id.second_option, view);
      if (secondOption == null) {
        break bindViews;
      }
      missingId = R.id.third_option;
      TextView thirdOption = (TextView) KotlinIntrinsics.findChildViewById(R.id.third_option, view);
      if (thirdOption == null) {
        break bindViews;
      }
      missingId = R.id.fourth_option;
      TextView fourthOption = (TextView) KotlinIntrinsics.findChildViewById(R.id.fourth_option, view);
      if (fourthOption == null) {
        break bindViews;
      }
      missingId = R.id.usage_bar_chart;
      BarChart usageBarChart = (BarChart) KotlinIntrinsics.findChildViewById(R.id.usage_bar_chart, view);
      if (usageBarChart == null) {
        break bindViews;
      }
      missingId = R.id.title_time;
      TextView titleTime = (TextView) KotlinIntrinsics.findChildViewById(R.id.title_time, view);
      if (titleTime == null) {
        break bindViews;
      }

      // The root of the inflated layout is cast to LinearLayout and becomes both the binding root
      // and the content view.
      LinearLayout root = (LinearLayout) view;
      this.binding = new WeeklyNewspaperBinding(root, appSituationPie, toolbar,
          contentLayout, swipeRefresh, firstList, firstCard, secondList,
          thirdList, secondCard, fourthList, firstLabel, secondLabel,
          firstOption, secondOption, thirdOption, fourthOption, usageBarChart,
          titleTime);
      this.setContentView(root);
      WeeklyNewspaperBinding binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      binding.toolbar.setTitle("");
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      binding.toolbar.setNavigationIcon(R.drawable.ic_back);
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      // The toolbar becomes the action bar here, which is what makes onCreateOptionsMenu place its
      // share item on it.
      this.setSupportActionBar(binding.toolbar);
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      binding.toolbar.setNavigationOnClickListener(
          (new WeeklyNewspaperClickListener(this, 5)));
      Map cacheMap = UsageStatsCache.CACHE;
      Context applicationContext = this.getApplicationContext();
      // The cache is built from the application context rather than the activity, so it does not
      // hold a reference to this screen.
      this.repository = WallpaperHelper.createWallpaperCache(applicationContext);
      c_2.u(this);
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      binding.titleTime.setOnClickListener(
          (new WeeklyNewspaperClickListener(this, 0)));
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      App app = App.instance;
      int[] colors = new int[] {ColorCompat.getColor(WallpaperHelper.getAppContext(), R.color.colorPrimary)};
      // The refresh spinner uses the app's primary color, read from the application context.
      binding.swipeRefresh.setColorSchemeColors(colors);
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      // A pull-to-refresh calls onFinish on a loader created with code 0, which is a different
      // code from the one loadWeek uses (1).
      binding.swipeRefresh.setOnRefreshListener(
          (new WeeklyReportLoader(this, 0))::onFinish);
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      ChartView pieChartView = binding.appSituationPie;
      if (pieChartView != null) {
        // Both charts show "-" when they have no data, for example before the first load
        // completes.
        pieChartView.setNoDataText("-");
      }

      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      ChartView barChartView = binding.usageBarChart;
      if (barChartView != null) {
        barChartView.setNoDataText("-");
      }

      // The first call to getValue creates the controller; later calls return the same instance.
      PieChartController pieController = (PieChartController) this.configProvider.getValue();
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      PieChart pieChart = binding.appSituationPie;
      pieController.configureChart(pieChart);
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      // AppLimitDialogs reacts when a slice of the pie chart is selected.
      binding.appSituationPie.setOnChartValueSelectedListener((new AppLimitDialogs()));

      // First-run intro pointing at the date range title.
      ResourceHolder introHolder = new ResourceHolder(this);
      // Each IntroTour step sets a flag on the same primary object and then applies it, so all the
      // settings build up on one tour.
      IntroTour dimTour = (IntroTour) introHolder.primary;
      dimTour.dimBackground = true;
      IntroTour.applyDimBackground(dimTour);
      IntroTour.applyDefaults((IntroTour) introHolder.primary);
      IntroTour clickTour = (IntroTour) introHolder.primary;
      clickTour.targetClickable = true;
      IntroTour.applyTargetClickable(clickTour);
      String introText = this.getString(R.string.weekly_report_intro);
      IntroTour textTour = (IntroTour) introHolder.primary;
      textTour.hasText = true;
      IntroTour.setText(textTour, introText);
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      IntroTour targetTour = (IntroTour) introHolder.primary;
      TextView titleView = binding.titleTime;
      IntroTour.setTarget(targetTour, new TextViewTarget(titleView));
      IntroTour.applyStyle((IntroTour) introHolder.primary);
      // This key limits the intro to a single showing; changing it would show the intro again to
      // users who have already seen it.
      IntroTour.setShowOnceKey(
          (IntroTour) introHolder.primary, "intro_weekly_news_ll_select_date");
      introHolder.startRippleAnimation();
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      // The four option views each get a WeeklyNewspaperClickListener with a distinct code (1 to
      // 4); codes 0 and 5 are already used by the title and the toolbar.
      binding.thirdOption.setOnClickListener(
          (new WeeklyNewspaperClickListener(this, 1)));
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      binding.firstOption.setOnClickListener(
          (new WeeklyNewspaperClickListener(this, 2)));
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      binding.fourthOption.setOnClickListener(
          (new WeeklyNewspaperClickListener(this, 3)));
      binding = this.binding;
      if (binding == null) {
        KotlinIntrinsics.throwUninitializedProperty("binding");
        throw null;
      }

      binding.secondOption.setOnClickListener(
          (new WeeklyNewspaperClickListener(this, 4)));
      // Calendar counts Sunday as 1; shift so Monday is 1 and Sunday is 7.
      int dayOfWeek = this.calendar.get(7);
      this.weekStartDay = dayOfWeek;
      // Example: on Sunday get(7) is 1, so the index becomes 7; on Tuesday get(7) is 3, so the
      // index becomes 2.
      if (dayOfWeek == 1) {
        this.weekStartDay = 7;
      } else {
        this.weekStartDay = dayOfWeek - 1;
      }

      // The first load asks for 7 days, which with the offsets in loadWeek covers Monday through
      // Sunday of the current week.
      this.loadWeek(7);
      return;
    }

    // Reports the resource name of the missing view rather than its numeric ID.
    String message = "Missing required view with ID: "
        .concat(view.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }

  /**
   * Inflates a menu with one item and turns its action_info entry into a share action by setting
   * its title and icon.
   */
  @Override public final boolean onCreateOptionsMenu(Menu menu) {
    KotlinIntrinsics.checkNotNullParameter(menu, "menu");
    this.getMenuInflater().inflate(R.menu.menu_single, menu);
    MenuItem item = menu.findItem(R.id.action_info);
    item.setTitle(R.string.share);
    item.setIcon(R.drawable.ic_share);
    return true;
  }

  @Override public final void onDestroy() {
    super.onDestroy();
    AppUsageUtils.logDebug(this, "fragment isDetached onDestroy");
    Disposable disposable = this.disposable;
    if (disposable != null) {
      disposable.dispose();
    }
  }

  /**
   * Only the action_info item, shown as share, starts work here; every item is still passed on to
   * the superclass.
   */
  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    KotlinIntrinsics.checkNotNullParameter(item, "item");
    if (item.getItemId() == R.id.action_info) {
      // Runs on the same background-then-main-thread pipeline as loadWeek, using loader code 2 and
      // update code 5.
      Observable observable = Observable.create(new WeeklyReportLoader(this, 2))
          .subscribeOn(Schedulers.single())
          .observeOn(AndroidSchedulers.mainThread());
      AdapterUpdateTask updateTask = new AdapterUpdateTask(this, 5);
      observable.subscribe(new FunctionObserver(updateTask, 25));
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Left-pads values below 10 with a zero, so 3 becomes "03" while 12 stays "12"; callers pass
   * months 1..12 and days 1..31.
   */
  public static String padTwoDigits(int value) {
    String s;
    if (value < 10) {
      s = StringFormatter.concat("0", value);
    } else {
      s = String.valueOf(value);
    }
    return s;
  }
}
