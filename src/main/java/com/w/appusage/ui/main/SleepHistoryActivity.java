/*
 * Shows a sleep history screen. onCreate inflates the layout, checks that every required view
 * exists, builds the binding, and sets up the toolbar, list, text switchers and date offsets. It
 * then fills in the date labels and starts the first load. The two date switchers store their day
 * offsets as view tags, and both updateTimeLabels and loadSleepData parse those tags, so the tags
 * must be set before either method runs. loadSleepData keeps a single Disposable, replacing it on
 * every reload and releasing it in onDestroy, and the options menu opens a dialog prefilled from
 * stored sleep preferences.
 */
package com.w.appusage.ui.main;

import com.w.appusage.R;

import app.text.TextJoiner;

import compat.ColorCompat;

import app.ui.list.TimelineAdapter;
import app.ui.list.UiCallback;

import app.traffic.UsageStatsCache;

import databinding.SleepHistoryBinding;

import app.usage.ui.BaseAppActivity;

import app.widget.Function1Consumer;

import app.usage.chart.HistoryDataEmitter;
import app.usage.chart.PaddedTextFactory;
import app.usage.chart.SleepClickListener;
import app.usage.chart.SleepRefreshRunnable;
import app.usage.chart.StyledTextFactory;

import app.usage2.DurationFormatter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.c_2;
import com.w.appusage.App;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.view.TextWarpSwitcher;

import appcontext.ContextHolder;

import app.background.DialogClickListener;

import app.compat.ResourceHolder;

import app.task.TaskDispatcher;

import intrinsics.KotlinIntrinsics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public final class SleepHistoryActivity extends BaseAppActivity {
    public static final int ZERO;
    /**
     * Assigned only in onCreate once every required view is found; each method below checks it for
     * null and throws an uninitialized-property exception if it is called before then.
     */
    public SleepHistoryBinding binding;
    /**
     * Built in onCreate around dataList itself, not a copy, so the adapter reads the very list
     * object this activity holds.
     */
    public TimelineAdapter adapter;
    public Disposable disposable;
    /**
     * Shared by reference with adapter.items, so anything that changes this list changes what the
     * adapter sees.
     */
    public final ArrayList dataList = new ArrayList<>();
    /**
     * Minute-of-day values; through formatMinutes 1320 gives hour 22, minute 0, and 720 gives hour
     * 12, minute 0. The adapter is given the same two numbers in onCreate.
     */
    public int chartStartMinute = 1320;
    public int chartEndMinute = 720;

    static {
        ZERO = 0;
    }

    /**
     * Folds a minute count into an hour of the day and a minute of the hour before joining them
     * around a colon. For example, 1500 gives 1500 / 60 = 25, 25 % 24 = 1, and 1500 % 60 = 0. The
     * modulo keeps the hour in 0..23 for non-negative input, but negative minutes yield negative
     * parts.
     */
    public static String formatMinutes(int minutes) {
        int hour = minutes / 60 % 24;
        int minute = minutes % 60;
        return TextJoiner.join(c_2.C(hour), ":", c_2.C(minute));
    }

    public final void loadSleepData() {
        SleepHistoryBinding binding = this.binding;
        if (binding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The tag holds an Integer set in onCreate; toString followed by parseInt recovers it, and
        // a missing tag would throw here before any loading starts.
        int startDay = Integer.parseInt(binding.startDateSwitcher.getTag().toString());
        SleepHistoryBinding binding2 = this.binding;
        if (binding2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int endDay = Integer.parseInt(binding2.endDateSwitcher.getTag().toString());
        SleepHistoryBinding binding3 = this.binding;
        if (binding3 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Posted to the refresh layout, so it runs on the UI thread after the current frame rather
        // than inside this call.
        final SleepRefreshRunnable startupRunnable = new SleepRefreshRunnable(this, 0);
        binding3.refreshLayout.post(startupRunnable);
        // Disposing any earlier subscription first means only the newest request can deliver
        // results. Overlapping refreshes therefore never both reach the UI callback.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // The emitter gets the end offset before the start offset, which is the reverse of the
        // order they were read above; keep that order if either side changes.
        Observable observableCreate = Observable.create(new HistoryDataEmitter(endDay, startDay, this, 0));
        // The emitter's work runs on the IO scheduler, and its results are delivered on the main
        // thread, where the callback may touch views. The returned Disposable is kept so the next
        // load or onDestroy can cancel it.
        this.disposable = observableCreate.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Function1Consumer(new UiCallback(3, this), 6));
    }

    public final void updateTimeLabels() {
        // One timestamp is taken once and used for both labels, so the start and end dates are
        // computed from the same instant even if the clock ticks between them.
        long now = System.currentTimeMillis();
        SleepHistoryBinding binding = this.binding;
        if (binding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextWarpSwitcher startSwitcher = binding.startDateSwitcher;
        // Parses the same Integer tag that loadSleepData reads, so the label and the loaded range
        // always come from one stored offset.
        int startDay = Integer.parseInt(startSwitcher.getTag().toString());
        // Turns the tag's day offset and the current time into the timestamp that is then
        // formatted as the visible start date.
        long timeResult = DurationFormatter.shiftDays(startDay, now);
        String dateStart = DurationFormatter.formatDate(timeResult);
        startSwitcher.setText(dateStart);
        SleepHistoryBinding binding2 = this.binding;
        if (binding2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextWarpSwitcher endSwitcher = binding2.endDateSwitcher;
        // The end label follows the same tag-to-timestamp-to-text steps as the start label, using
        // its own switcher's offset.
        int endDay = Integer.parseInt(endSwitcher.getTag().toString());
        long timeResultEnd = DurationFormatter.shiftDays(endDay, now);
        String dateEnd = DurationFormatter.formatDate(timeResultEnd);
        endSwitcher.setText(dateEnd);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's own layout parameters are not applied until
        // setContentView attaches it.
        View view = getLayoutInflater().inflate(R.layout.activity_sleep_history, null, false);
        // missingId holds the id reported when a required view is absent
        int missingId = R.id.header_text;
        // Each lookup below first sets missingId to the view about to be checked, so if any lookup
        // returns null, the exception at the end names the first absent view. Some views are only
        // checked for presence and are not passed to the binding.
        if ((TextView) KotlinIntrinsics.findChildViewById(R.id.header_text, view) != null) {
            missingId = R.id.first_label;
            AppCompatTextView firstLabel = (AppCompatTextView) KotlinIntrinsics.findChildViewById(R.id.first_label, view);
            if (firstLabel != null) {
                missingId = R.id.second_label;
                AppCompatTextView secondLabel = (AppCompatTextView) KotlinIntrinsics.findChildViewById(R.id.second_label, view);
                if (secondLabel != null) {
                    missingId = R.id.third_label;
                    AppCompatTextView thirdLabel = (AppCompatTextView) KotlinIntrinsics.findChildViewById(R.id.third_label, view);
                    if (thirdLabel != null) {
                        missingId = R.id.end_date_switcher;
                        TextWarpSwitcher endSwitcher = (TextWarpSwitcher) KotlinIntrinsics.findChildViewById(R.id.end_date_switcher, view);
                        if (endSwitcher != null) {
                            missingId = R.id.sleep_summary_title_text;
                            if ((TextView) KotlinIntrinsics.findChildViewById(R.id.sleep_summary_title_text, view) != null) {
                                missingId = R.id.summary_layout;
                                ConstraintLayout summaryLayout = (ConstraintLayout) KotlinIntrinsics.findChildViewById(R.id.summary_layout, view);
                                if (summaryLayout != null) {
                                    missingId = R.id.summary_text;
                                    TextView summaryText = (TextView) KotlinIntrinsics.findChildViewById(R.id.summary_text, view);
                                    if (summaryText != null) {
                                        missingId = R.id.header_card;
                                        ConstraintLayout dateRangeLayout = (ConstraintLayout) KotlinIntrinsics.findChildViewById(R.id.header_card, view);
                                        if (dateRangeLayout != null) {
                                            missingId = R.id.subtitle;
                                            AppCompatTextView subtitle = (AppCompatTextView) KotlinIntrinsics.findChildViewById(R.id.subtitle, view);
                                            if (subtitle != null) {
                                                missingId = R.id.recycler_view;
                                                RecyclerView recyclerView = (RecyclerView) KotlinIntrinsics.findChildViewById(R.id.recycler_view, view);
                                                if (recyclerView != null) {
                                                    missingId = R.id.refresh_layout;
                                                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) KotlinIntrinsics.findChildViewById(R.id.refresh_layout, view);
                                                    if (refreshLayout != null) {
                                                        missingId = R.id.setting_toolbar;
                                                        Toolbar toolbar = (Toolbar) KotlinIntrinsics.findChildViewById(R.id.setting_toolbar, view);
                                                        if (toolbar != null) {
                                                            missingId = R.id.start_date_switcher;
                                                            TextWarpSwitcher startSwitcher = (TextWarpSwitcher) KotlinIntrinsics.findChildViewById(R.id.start_date_switcher, view);
                                                            if (startSwitcher != null) {
                                                                missingId = R.id.title_switcher;
                                                                TextWarpSwitcher headerSwitcher = (TextWarpSwitcher) KotlinIntrinsics.findChildViewById(R.id.title_switcher, view);
                                                                if (headerSwitcher != null) {
                                                                    missingId = R.id.sleep_chart_layout;
                                                                    if ((ConstraintLayout) KotlinIntrinsics.findChildViewById(R.id.sleep_chart_layout, view) != null) {
                                                                        missingId = R.id.sleep_chart_card;
                                                                        if ((CardView) KotlinIntrinsics.findChildViewById(R.id.sleep_chart_card, view) != null) {
                                                                            // Reached only when all sixteen lookups succeed; the
                                                                            // root is cast to LinearLayout, so the layout's top
                                                                            // element must be one.
                                                                            LinearLayout root = (LinearLayout) view;
                                                                            // Argument order must match the binding constructor:
                                                                            // root, three labels, end switcher, summary layout
                                                                            // and text, header card, subtitle, list, refresh
                                                                            // layout, toolbar, start switcher, header switcher.
                                                                            this.binding = new SleepHistoryBinding(root, firstLabel, secondLabel, thirdLabel, endSwitcher, summaryLayout, summaryText, dateRangeLayout, subtitle, recyclerView, refreshLayout, toolbar, startSwitcher, headerSwitcher);
                                                                            setContentView(root);
                                                                            Map cache = UsageStatsCache.sCache;
                                                                            Context applicationContext = getApplicationContext();
                                                                            KotlinIntrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                                                                            // Must run before ContextHolder.get() is used for
                                                                            // the refresh colour further down in this method.
                                                                            ContextHolder.init(applicationContext);
                                                                            String string = getString(R.string.sleep_setting);
                                                                            KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                                                            SleepHistoryBinding sleepHistoryBinding = this.binding;
                                                                            if (sleepHistoryBinding == null) {
                                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            sleepHistoryBinding.toolbar.setTitle(string);
                                                                            SleepHistoryBinding sleepHistoryBinding2 = this.binding;
                                                                            if (sleepHistoryBinding2 == null) {
                                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            sleepHistoryBinding2.toolbar.setNavigationIcon(R.drawable.ic_back);
                                                                            SleepHistoryBinding sleepHistoryBinding3 = this.binding;
                                                                            if (sleepHistoryBinding3 == null) {
                                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            // The toolbar becomes the action bar before its
                                                                            // navigation listener is set, and
                                                                            // onCreateOptionsMenu later fills the menu it shows.
                                                                            setSupportActionBar(sleepHistoryBinding3.toolbar);
                                                                            SleepHistoryBinding binding = this.binding;
                                                                            if (binding == null) {
                                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            // The navigation and header-card listeners use the
                                                                            // same class with different integers (1 here, 0
                                                                            // below), which choose the behaviour inside that
                                                                            // class.
                                                                            binding.toolbar.setNavigationOnClickListener(new SleepClickListener(this, 1));
                                                                            SleepHistoryBinding binding2 = this.binding;
                                                                            if (binding2 == null) {
                                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            binding2.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                                                            ArrayList list = this.dataList;
                                                                            // dataList is final and initialised at declaration,
                                                                            // so this check passes whenever onCreate runs.
                                                                            KotlinIntrinsics.checkNotNullParameter(list, "dataList");
                                                                            TimelineAdapter tempAdapter = new TimelineAdapter();
                                                                            tempAdapter.items = list;
                                                                            // These match the chartStartMinute and
                                                                            // chartEndMinute defaults, 22:00 and 12:00 through
                                                                            // formatMinutes; change both places together.
                                                                            tempAdapter.startMinute = 1320;
                                                                            tempAdapter.endMinute = 720;
                                                                            this.adapter = tempAdapter;
                                                                            SleepHistoryBinding sleepHistoryBinding4 = this.binding;
                                                                            if (sleepHistoryBinding4 == null) {
                                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            sleepHistoryBinding4.recyclerView.setAdapter(tempAdapter);
                                                                            // Unit 1 is density-independent pixels, so 10 dp
                                                                            // becomes device pixels and is truncated by the int
                                                                            // cast. For example, a density of 2.0 gives 20 px
                                                                            // and 2.625 gives 26 px.
                                                                            int padding = (int) TypedValue.applyDimension(1, 10.0f, getResources().getDisplayMetrics());
                                                                            SleepHistoryBinding binding3 = this.binding;
                                                                            if (binding3 == null) {
                                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            // Factories must be set before any text is shown,
                                                                            // because a switcher needs them to create its child
                                                                            // views; updateTimeLabels below relies on this.
                                                                            binding3.headerSwitcher.setFactory(new PaddedTextFactory(padding, 0, this));
                                                                            SleepHistoryBinding binding4 = this.binding;
                                                                            if (binding4 == null) {
                                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            binding4.startDateSwitcher.setFactory(new StyledTextFactory(this, 0));
                                                                            SleepHistoryBinding binding5 = this.binding;
                                                                            if (binding5 == null) {
                                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            binding5.endDateSwitcher.setFactory(new StyledTextFactory(this, 1));
                                                                            // For theme types other than 9 and 1, the range is
                                                                            // fixed at offsets 6 and 0. Themes 9 and 1 shift
                                                                            // both ends by MainActivity.dayIndex, so with
                                                                            // dayIndex 2 the tags become 8 and 2, keeping a span
                                                                            // of six days in either case.
                                                                            if (9 != BaseAppActivity.getThemeType() && 1 != BaseAppActivity.getThemeType()) {
                                                                                SleepHistoryBinding binding6 = this.binding;
                                                                                if (binding6 == null) {
                                                                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                binding6.startDateSwitcher.setTag(Integer.valueOf(6));
                                                                                SleepHistoryBinding binding7 = this.binding;
                                                                                if (binding7 == null) {
                                                                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                binding7.endDateSwitcher.setTag(Integer.valueOf(0));
                                                                            } else {
                                                                                SleepHistoryBinding binding8 = this.binding;
                                                                                if (binding8 == null) {
                                                                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                binding8.startDateSwitcher.setTag(Integer.valueOf(MainActivity.dayIndex + 6));
                                                                                SleepHistoryBinding binding9 = this.binding;
                                                                                if (binding9 == null) {
                                                                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                binding9.endDateSwitcher.setTag(Integer.valueOf(MainActivity.dayIndex));
                                                                            }
                                                                            // Runs only after both tags are set, since it parses
                                                                            // them; calling it earlier would fail on a missing
                                                                            // tag.
                                                                            updateTimeLabels();
                                                                            SleepHistoryBinding binding10 = this.binding;
                                                                            if (binding10 == null) {
                                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            App app = App.instance;
                                                                            // Passes a one-element array, so the refresh spinner
                                                                            // cycles through just the primary colour.
                                                                            binding10.refreshLayout.setColorSchemeColors(new int[]{ColorCompat.getColor(ContextHolder.get(), R.color.colorPrimary)});
                                                                            SleepHistoryBinding binding11 = this.binding;
                                                                            if (binding11 == null) {
                                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            // Pull-to-refresh and the date-card tap are wired
                                                                            // before the first load, so the user can re-trigger
                                                                            // loading once the screen is shown.
                                                                            binding11.refreshLayout.setOnRefreshListener(new TaskDispatcher(16, this));
                                                                            SleepHistoryBinding binding12 = this.binding;
                                                                            if (binding12 == null) {
                                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            binding12.dateRangeLayout.setOnClickListener(new SleepClickListener(this, 0));
                                                                            // Starts the first load last, after the binding,
                                                                            // adapter and date tags are all in place, because it
                                                                            // reads the tags and needs the refresh layout.
                                                                            loadSleepData();
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null; getResourceName turns missingId into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single, menu);
        // A null menu leaves menuItemFindItem null, and both null-guarded calls below then do
        // nothing instead of throwing.
        MenuItem menuItemFindItem = menu != null ? menu.findItem(R.id.action_info) : null;
        if (menuItemFindItem != null) {
            menuItemFindItem.setTitle(R.string.sleep_setting);
        }
        if (menuItemFindItem != null) {
            menuItemFindItem.setIcon(R.drawable.ic_info);
        }
        // Returning true even when the item is missing still lets the inflated menu appear.
        return true;
    }

    @Override
    public final void onDestroy() {
        // Cancelling the subscription on destroy stops a load that is still running from
        // delivering results to this finished activity.
        super.onDestroy();
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        KotlinIntrinsics.checkNotNullParameter(item, "item");
        // Any other item, including the toolbar's home button, is passed to the base class
        // unchanged.
        if (item.getItemId() != R.id.action_info) {
            return super.onOptionsItemSelected(item);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_sleep_setting, null);
        EditText lateSleepInput = (EditText) dialogView.findViewById(R.id.late_sleep_input);
        EditText minSleepInput = (EditText) dialogView.findViewById(R.id.min_sleep_input);
        // The late-sleep hour defaults to 0 when no value is stored.
        int lateSleepHour = ResourceHolder.getInstance().getPrefInt("late_sleep_hour", 0);
        // The minimum awake time is stored in milliseconds in the secondary preferences and
        // defaults to 3000.
        long minSleepAwakeMs = ((SharedPreferences) ResourceHolder.getInstance().secondary).getLong("min_sleep_awake_ms_key", 3000L);
        lateSleepInput.setText(String.valueOf(lateSleepHour));
        // Shown in whole seconds by integer division, so 3000 ms appears as 3 and 4500 ms appears
        // as 4, dropping the remainder.
        minSleepInput.setText(String.valueOf(minSleepAwakeMs / 1000));
        // The positive button gets both inputs and this activity, and the listener decides what
        // happens with their values. Cancel has no listener, so it only closes the dialog.
        builder.setTitle(getString(R.string.sleep_setting)).setView(dialogView).setPositiveButton(getString(R.string.ok), new DialogClickListener(lateSleepInput, minSleepInput, this, 3)).setNegativeButton(getString(R.string.cancel), null).show();
        // Returning true marks the info item as handled, so the base class does not process it
        // again.
        return true;
    }
}
