/*
 * Shows a multi-day usage screen: a swipeable pager of chart pages under a header with two date
 * switchers, plus an optional top picture chosen in settings. onCreate builds the views and reads
 * the page index and an optional day-index range from the intent. It stores that range as integer
 * tags on the two date switchers and shows it as dates. These tags are the shared state: loadData
 * and showDateRange both parse them, and every page gets the same onRequestData handler as its
 * refresh callback. loadData runs a query off the main thread and cancels any earlier one, and
 * onDestroy cancels the last one.
 */
package com.w.appusage.ui.main;

import com.w.appusage.R;

import app.ui.list.UiCallback;
import app.ui.list.ViewClickHandler;

import collections.CollectionUtils;

import app.traffic.UsageStatsCache;

import binding.ActivityBinding;

import base.ActivityConsumer;
import base.BaseActivity;

import app.health.FunctionConsumer;

import app.usage.chart.DateRangeHandler;
import app.usage.chart.TextViewFactory;
import week.PageEntry;
import app.usage.chart.PaddedTextFactory;
import app.usage.chart.WeekDataFragment2;
import app.usage.chart.DayAppFragment;
import app.usage.chart.SelectionModel;
import app.usage.chart.HistoryDataEmitter;
import app.usage.chart.WeekAppFragment;
import app.usage.chart.WeekPageListener;
import week.WeekPagerAdapter;
import app.usage.chart.UnlockHourlyFragment;
import app.usage.chart.WeekDataFragment;

import transformer.ScalePageTransformer;

import kotlin.jvm.internal.Ref;

import app.usage2.AppUsageUtils;
import app.usage2.TimeUtils;

import com.bumptech.glide.ImageLoader;
import helper.UiHelper;

import intro.IntroView;

import target.ViewTarget;

import app.usage.support.UsageUtils;

import app.wallpaper.WallpaperHelper;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.c_2;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.SettingMainPicActivity;
import com.w.appusage.view.TextWarpSwitcher;

import checks.Checks;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * 周数据
 */
public final class WeekDataActivity extends BaseActivity {
  /**
   * Static, so it is shared by every instance and stays at 10 once onCreate raises it; this class
   * only ever sets it to 10, never back to 7.
   */
  public static int maxDays = 7;
  public ActivityBinding binding;
  /**
   * Holds PageEntry items in pager order; onCreate fills it once and hands it to the pager
   * adapter, so index i here is pager item i.
   */
  public final ArrayList pages = new ArrayList<>();
  public Function1 callback;
  public final SelectionModel weekFormatter = new SelectionModel();
  public UsageStatsCache usageRepository;
  public Disposable disposable;
  /**
   * True for member type 9 or 1, read once when the activity object is built; onCreate repeats the
   * same test inline for the top picture.
   */
  public final boolean isMember = 9 == BaseActivity.getMemberType() || 1 == BaseActivity.getMemberType();
  /**
   * The pager item to open, taken from the intent extra "type" with a default of 0; onBackPressed
   * returns to this page before leaving.
   */
  public int type;
  /**
   * One handler is shared as the refresh callback of every page, so a refresh from any page goes
   * through the same object.
   */
  public final DateRangeHandler onRequestData = new DateRangeHandler(this, 1);

  /**
   * Reads the current range from the date switcher tags, which onCreate must have set before this
   * runs; a missing tag makes toString throw, and a non-numeric one makes parseInt throw. The
   * previous subscription is disposed first, so only the newest request delivers results. The
   * emitter runs on the single shared background scheduler, and its results arrive on the main
   * thread.
   */
  public static final void loadData(WeekDataActivity bk) {
    int startIndex =
        Integer.parseInt(bk.getBinding().fromTimeText.getTag().toString());
    int endIndex =
        Integer.parseInt(bk.getBinding().toTimeText.getTag().toString());

    c_2.u(bk);
    Disposable disposable = bk.disposable;
    if (disposable != null) disposable.dispose();
    bk.disposable = Observable.create(new HistoryDataEmitter(startIndex, endIndex, bk, 1))
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new FunctionConsumer(
                new UiCallback(4, bk),
                9));
  }

  /**
   * Picks slide directions by comparing the new value with the old: a smaller new value uses the
   * left push animations, and an equal or larger one uses the right. For example, new 2 and old 5
   * slide left, while 5 and 5 slide right.
   */
  public static final void setSwitchAnimation(WeekDataActivity bk, TextWarpSwitcher textWarpSwitcher, int newIn, int oldIn) {
    if (newIn < oldIn) {
      textWarpSwitcher.setOutAnimation(bk, R.anim.push_left_out);
      textWarpSwitcher.setInAnimation(bk, R.anim.push_left_in);
    } else {
      textWarpSwitcher.setInAnimation(bk, R.anim.push_right_in);
      textWarpSwitcher.setOutAnimation(bk, R.anim.push_right_out);
    }
  }

  /**
   * Returns the binding set in onCreate; calling it before then goes through
   * Checks.throwUninitialized instead of returning null.
   */
  public final ActivityBinding getBinding() {
    ActivityBinding binding = this.binding;
    if (binding != null) return binding;
    else {
      Checks.throwUninitialized("binding");
      throw null;
    }
  }

  /**
   * Turns each switcher's tag, a day index, into the start of that day relative to one shared now
   * value, so both dates come from the same instant even around midnight. It must run after the
   * tags are set.
   */
  public final void showDateRange() {
    long now = System.currentTimeMillis();
    getBinding().fromTimeText.setText(
        TimeUtils.formatDate(TimeUtils.dayStartMillis(Integer.parseInt(getBinding().fromTimeText.getTag().toString()), now)));
    getBinding().toTimeText.setText(
        TimeUtils.formatDate(TimeUtils.dayStartMillis(Integer.parseInt(getBinding().toTimeText.getTag().toString()), now)));
  }

  @Override
  public final void onBackPressed() {
    // If the user has swiped away from the opening page, back first returns to that page; only a
    // back press on that page leaves the screen.
    if (this.type != getBinding().viewPager.getCurrentItem()) {
      getBinding().viewPager.setCurrentItem(this.type);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Inflated without a parent; setContentView below attaches the root.
    View bindingLayout = this.getLayoutInflater().inflate(R.layout.activity_week_data, (ViewGroup) null,
        false);
    // missingId always holds the ID being looked up, so if a lookup returns null the exception at
    // the end of onCreate names that view; the pager's ID is stored only after its own lookup
    // fails.
    int missingId = R.id.header_text;
    TextView textView = (TextView) Checks.findView(R.id.header_text, bindingLayout);
    if (textView != null) {
      missingId = R.id.end_date_switcher;
      TextWarpSwitcher fromTimeText = (TextWarpSwitcher) Checks.findView(R.id.end_date_switcher, bindingLayout);
      if (fromTimeText != null) {
        missingId = R.id.header_card;
        ConstraintLayout headerCard = (ConstraintLayout) Checks.findView(R.id.header_card, bindingLayout);
        if (headerCard != null) {
          missingId = R.id.main_toolbar;
          Toolbar mainToolbar = (Toolbar) Checks.findView(R.id.main_toolbar, bindingLayout);
          if (mainToolbar != null) {
            missingId = R.id.start_date_switcher;
            TextWarpSwitcher mainToolbarTitle = (TextWarpSwitcher) Checks.findView(R.id.start_date_switcher, bindingLayout);
            if (mainToolbarTitle != null) {
              missingId = R.id.title_switcher;
              TextWarpSwitcher toTimeText = (TextWarpSwitcher) Checks.findView(R.id.title_switcher, bindingLayout);
              if (toTimeText != null) {
                missingId = R.id.fragment_indicator;
                ViewPagerIndicator fragmentIndicator = (ViewPagerIndicator) Checks.findView(R.id.fragment_indicator,
                    bindingLayout);
                if (fragmentIndicator != null) {
                  missingId = R.id.iv_top_pic;
                  ImageView ivTopPic = (ImageView) Checks.findView(R.id.iv_top_pic, bindingLayout);
                  if (ivTopPic != null) {
                    ViewPager viewPager = (ViewPager) Checks.findView(R.id.view_pager, bindingLayout);
                    if (viewPager != null) {
                      // The argument order is the one ActivityBinding's constructor expects; the
                      // rest of the class reads the views through the binding's fields, not
                      // through these local names.
                      this.binding = new ActivityBinding(
                          (ConstraintLayout) bindingLayout,
                          textView, fromTimeText, headerCard, mainToolbar,
                          mainToolbarTitle, toTimeText, fragmentIndicator,
                          ivTopPic, viewPager);
                      ConstraintLayout root;
                      ActivityBinding currentBinding = this.getBinding();
                      // Both branches pick the same root view, so the layout type does not change
                      // what is shown.
                      switch (currentBinding.layoutType) {
                        case 2:
                          root = (ConstraintLayout) currentBinding.root;
                          break;
                        default:
                          root = (ConstraintLayout) currentBinding.root;
                          break;
                      }
                      this.setContentView(root);
                      // Missing extras fall back to 0 for the page and to -1 for both ends of the
                      // range; below, -1 means no range was given.
                      this.type = this.getIntent().getIntExtra("type", 0);
                      int _sd = this.getIntent().getIntExtra("startIndex", -1);
                      int _ed = this.getIntent().getIntExtra("endIndex", -1);
                      c_2.u(this);
                      int dp10 = c_2.p(10);
                      // The factories are installed before any text is set on these switchers
                      // further down.
                      getBinding().toolbarTitle
                          .setFactory(new PaddedTextFactory(dp10, 2, this));
                      getBinding().fromTimeText
                          .setFactory(new TextViewFactory(this, 0));
                      getBinding().toTimeText
                          .setFactory(new TextViewFactory(this, 1));
                      try {
                        if (this.getBinding().topPic != null) {
                          try {
                            // The stored setting picks the source. A value of 1 or 2 loads a saved
                            // image path, but only for member type 9 or 1. A value of 3 uses a
                            // built-in picture. Any other value, including the -1 default, leaves
                            // the view as inflated.
                            int pos = UiHelper.prefs().getInt("main_pic_setting", -1);
                            if (pos != 1 && pos != 2) {
                              if (pos == 3) {
                                // 默认图片
                                int imgPos = UiHelper.prefs().getInt("main_pic_setting_def",
                                    0);
                                ImageView _ivTopPic = this.getBinding().topPic;
                                // The chosen index is kept as a view tag, so choosing the same
                                // picture again does not reload it; negative indices are skipped.
                                if ((_ivTopPic == null || !Checks.areEqual(_ivTopPic.getTag(R.id.iv_top_pic), imgPos))
                                    && imgPos >= 0) {
                                  ArrayList pics = SettingMainPicActivity.iconResIds;
                                  // The last entry of iconResIds is never used here: with 5
                                  // entries, only indices 0 to 3 pass.
                                  if (imgPos <= pics.size() - 2) {
                                    this.getBinding().topPic.setImageResource(
                                        ((Number) pics.get(imgPos)).intValue());
                                    ImageView picView =
                                        this.getBinding().topPic;
                                    if (picView != null) {
                                      picView.setTag(R.id.iv_top_pic, imgPos);
                                    }
                                  }
                                }
                              }
                            } else if (9 == BaseActivity.getMemberType() || 1 == BaseActivity.getMemberType()) {
                              String path =
                                  UiHelper.prefs().getString("main_pic_setting_path", null);
                              if (!TextUtils.isEmpty(path)) {
                                View topPicView = this.getBinding().topPic;
                                // The path becomes the tag after loading, so the view loads the
                                // same path only once.
                                if (!Checks.areEqual(topPicView != null ? topPicView.getTag(R.id.iv_top_pic) : null, path)) {
                                  ImageLoader.loadImage(this, path, this.getBinding().topPic);
                                  ImageView pathView = this.getBinding().topPic;
                                  if (pathView != null) {
                                    pathView.setTag(R.id.iv_top_pic, path);
                                  }
                                }
                              }
                            }
                          } catch (Exception exception) {
                            // Errors in the picture code are printed and sent to the crash
                            // reporter as a caught exception, so they do not stop onCreate; the
                            // outer catch silently drops anything else.
                            exception.printStackTrace();
                            String msg = "wwwwException = " + exception;
                            CrashReport.postCatchedException(new Throwable(msg));
                          }
                        }
                      } catch (Exception ignored) {
                      }

                      // When the ratio of these two values is above 10, the static maxDays becomes
                      // 10 for this instance and every later one.
                      if (c_2.b[1] / c_2.p(65) > 10) {
                        maxDays = 10;
                      }

                      ArrayList fragments = this.pages;

                      // The first two pages are always added, and the third and fourth only on API
                      // level 28 or higher, so the pager holds either 2 or 4 pages.
                      PageEntry entry =
                          new PageEntry();
                      WeekDataFragment2 page = new WeekDataFragment();
                      entry.fragment = page;
                      entry.titleRes =
                          R.string.usage_time;
                      fragments.add(entry);

                      PageEntry entry_;
                      entry_ = new PageEntry();
                      page = new DayAppFragment();
                      entry_.fragment = page;
                      entry_.titleRes =
                          R.string.open_times_tab;
                      fragments.add(entry_);

                      if (Build.VERSION.SDK_INT >= 28) {
                        entry_ = new PageEntry();
                        page =
                            new UnlockHourlyFragment();
                        entry_.fragment = page;
                        entry_.titleRes =
                            R.string.unlock;
                        fragments.add(entry_);

                        entry_ = new PageEntry();
                        page = new WeekAppFragment();
                        entry_.fragment = page;
                        entry_.titleRes =
                            R.string.notification;
                        fragments.add(entry_);
                      }

                      // Every page, including the API 28 ones, gets the same onRequestData handler
                      // as its refresh callback before the adapter is created.
                      for (Object value : this.pages) {
                        PageEntry entry1 = (PageEntry) value;
                        WeekDataFragment2 fragment = entry1.fragment;
                        DateRangeHandler requestCallback = this.onRequestData;
                        fragment.refreshCallback = requestCallback;
                      }

                      ViewPager pager = this.getBinding().viewPager;
                      FragmentManager fragmentManager = this.getSupportFragmentManager();
                      pager.setAdapter(
                          new WeekPagerAdapter(fragmentManager,
                              fragments));
                      // The offscreen limit equals the page count, so the pager keeps every page
                      // alive instead of recreating pages on swipes.
                      this.getBinding().viewPager.setOffscreenPageLimit(fragments.size());
                      pager = this.getBinding().viewPager;
                      ScalePageTransformer transformer = new ScalePageTransformer();
                      transformer.minScale = 0.75F;
                      // Passing true draws the pages in reverse order, as ViewPager defines for
                      // this flag.
                      pager.setPageTransformer(true, transformer);
                      this.getBinding().indicator.setupWithViewPager(this.getBinding().viewPager);
                      // Both titles start from the first page's title because page 0 is showing;
                      // the "7" day count in the toolbar is replaced below only when the intent
                      // gives a range.
                      this.getBinding().toolbarTitle.setText(this.getString(((PageEntry) CollectionUtils.first(fragments)).titleRes));
                      this.getBinding().toolbar.setTitle("7" + this.getString(R.string.days) + " " + this.getString(((PageEntry) CollectionUtils.first(fragments)).titleRes));
                      this.getBinding().toolbar.setNavigationIcon(R.drawable.ic_back);
                      this.setSupportActionBar(this.getBinding().toolbar);
                      this.getBinding().toolbar.setNavigationOnClickListener(new ViewClickHandler(10, this));

                      // A range passed in the intent takes priority, with the start as the larger
                      // index. The title counts days inclusively: start 6 and end 0 give 7.
                      // Otherwise members get the 7 days ending at MainActivity.dayIndex (for
                      // example, 3 gives tags 9 and 3), and others get 6 to 0. Both of those cases
                      // keep the 7-day title set above.
                      if (_sd != -1 && _ed != -1) {
                        this.getBinding().fromTimeText
                            .setTag(_sd);
                        this.getBinding().toTimeText
                            .setTag(_ed);
                        this.getBinding().toolbar.setTitle(_sd - _ed + 1 +
                            this.getString(R.string.days) + " " +
                            this.getString(((PageEntry) CollectionUtils.first(fragments)).titleRes));
                      } else if (this.isMember) {
                        this.getBinding().fromTimeText
                            .setTag(
                                MainActivity.dayIndex + 6);
                        this.getBinding().toTimeText
                            .setTag(MainActivity.dayIndex);
                      } else {
                        this.getBinding().fromTimeText.setTag(6);
                        this.getBinding().toTimeText.setTag(0);
                      }

                      // Must come after the tags are set, because it parses them.
                      this.showDateRange();
                      // Builds an intro that highlights the header card under the given ID string;
                      // show() is called only after the title, target and ID are set.
                      UiHelper introHelper = new UiHelper(this);
                      Object introView = introHelper.introView;
                      ((IntroView) introView).autoStart = true;
                      IntroView.prepare((IntroView) introView);
                      IntroView.start((IntroView) introHelper.introView);

                      introView = introHelper.introView;
                      ((IntroView) introView).cancelable = true;
                      IntroView.applyDefaults((IntroView) introView);
                      String string_name = this.getString(R.string.week_data_intro_title);
                      IntroView tourInfo = (IntroView) introHelper.introView;
                      tourInfo.highlight = true;
                      IntroView.setTitle(tourInfo, string_name);

                      // 选择日期
                      IntroView.setTarget((IntroView) introHelper.introView,
                          new ViewTarget(this.getBinding().headerCard));
                      IntroView.configure((IntroView) introHelper.introView);
                      String _id = "intro_card_binding.llSelectDate";
                      IntroView.setViewId((IntroView) introHelper.introView, _id);
                      introHelper.show();

                      Ref.IntRef aTyp =
                          new Ref.IntRef();
                      // The IntRef lets the page listener read and change this value: it starts at
                      // 0 when the screen opens on page 0, and at -1 otherwise.
                      aTyp.element = this.type == 0 ? 0 : -1;
                      WeekPageListener pageListener = new WeekPageListener(this, aTyp);
                      this.getBinding().viewPager.addOnPageChangeListener(pageListener);
                      // Taps on the header card pass through AppUsageUtils.newThrottle() before
                      // they reach the consumer.
                      UsageUtils.wrapView(this.getBinding().headerCard).compose(AppUsageUtils.newThrottle())
                          .subscribe(new ActivityConsumer(this, 1));
                      Map storeCache = UsageStatsCache.sCache;
                      Context appContext = this.getApplicationContext();
                      // Built from the application context rather than from the activity.
                      this.usageRepository = WallpaperHelper.createWallpaperCache(appContext);
                      // An out-of-range type, such as 3 on an API level that has only 2 pages,
                      // leaves the pager on page 0; false jumps to the page without the scroll
                      // animation.
                      if (this.type >= 0 && this.type < fragments.size()) {
                        this.getBinding().viewPager.setCurrentItem(this.type, false);
                      }

                      return;
                    }

                    missingId = R.id.view_pager;
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup failed; the message carries the full resource name of missingId.
    String resourceName = bindingLayout.getResources().getResourceName(missingId);
    String message = "Missing required view with ID: ".concat(resourceName);
    throw new NullPointerException(message);
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    // Returns true without inflating anything, so this screen's options menu has no items.
    return true;
  }

  @Override
  public final void onDestroy() {
    // Disposing the pending load keeps its result from reaching this activity's views after the
    // activity is destroyed.
    super.onDestroy();
    Disposable disposable = this.disposable;
    if (disposable != null) {
      disposable.dispose();
    }
  }

    /** Read by the toolbar click handler only to make sure this class is initialised. */
    public static final int initMarker = 0;
}
