/*
 * Shows one day's app details: the toolbar title is a date that MainActivity.dayIndex picks from a
 * list of day times, and a DayUsageFragment fills the container. onCreate sets up the toolbar and
 * adds the fragment, then calls BlockHelper.showBlock unless the deadline flag or the member type
 * allows access. Back collapses the fragment's bottom sheet before leaving, and the info menu item
 * opens an explanatory dialog.
 */
package com.w.appusage.ui.main;

import com.w.appusage.R;

import app.ui.list.ViewClickHandler;

import databinding.FragmentBinding;

import base.BaseActivity;
import app.background.DialogClickListener;

import week.BlockHelper;
import app.usage.chart.DayUsageFragment;

import app.usage2.ConstantKeys;
import app.usage2.DayRangeList;
import app.usage2.TimeUtils;
import app.usage2.DurationFormatter;

import helper.UiHelper;

import checks.Checks;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.c_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.w.appusage.App;
import com.w.appusage.ui.MainActivity;

import java.text.SimpleDateFormat;

/**
 * 周应用详情
 */
public final class WeekDetailAppTimesActivity extends BaseActivity {
    /**
     * Created together with the activity, so onCreate adds this same instance and onBackPressed
     * reads it.
     */
    public final DayUsageFragment fragment;
    public UiHelper binding;
    public static final int dayOffset = 0;

    public WeekDetailAppTimesActivity() {
        this.fragment = new DayUsageFragment();
    }

    @Override
    public final void onBackPressed() {

        // The fragment's binding must exist, meaning its view has been created, or checkNotNull
        // throws.
        FragmentBinding fragmentBinding = this.fragment.binding;
        Checks.checkNotNull(fragmentBinding);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(fragmentBinding.bottomSheet);
        int state = behavior.getState();
        // In BottomSheetBehavior, 4 is collapsed and 5 is hidden; from any other state, such as
        // expanded, back collapses the sheet and stays on this screen.
        if (state != 4 && state != 5) {
            behavior.setState(4);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View binding = this.getLayoutInflater().inflate(R.layout.activity_week_detail_app_times, null,
                false);
        // missingId names the view being looked up so the final exception reports it; it switches
        // to the toolbar's ID only if the toolbar lookup fails.
        int missingId = R.id.fragment_container;
        FrameLayout container = (FrameLayout) Checks.findView(R.id.fragment_container, binding);
        if (container != null) {
            Toolbar toolbar = (Toolbar) Checks.findView(R.id.setting_toolbar, binding);
            if (toolbar != null) {
                // The inflated root must be a LinearLayout, or this cast throws.
                LinearLayout root = (LinearLayout) binding;
                this.binding =
                        new UiHelper(root, container, toolbar, 14, 0);
                // The switch value is the constant 14, so only the default branch runs.
                switch (14) {
                    default:
                        this.setContentView(root);
                        c_2.u(this);
                        // The day offset is 0, so this is the current time. A positive
                        // DurationFormatter.dayStartOffset moves it earlier before the day times are built;
                        // for example, 3,600,000 moves it back one hour.
                        long now = System.currentTimeMillis() - (long) 0 * 24L * 60L * 60L * 1000L;
                        if (DurationFormatter.dayStartOffset > 0) {
                            now -= (long) DurationFormatter.dayStartOffset;
                        }

                        DayRangeList data = new DayRangeList(now);
                        // MainActivity.dayIndex picks which entry of the day times gives the
                        // title date.
                        int n = MainActivity.dayIndex;
                        // dayIndex must be a valid index into the list, or get throws.
                        long timesMillis = ((Number) data.get(n)).longValue();
                        // The date is formatted as year-month-day in the default time zone, and
                        // then the suffix string is appended.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String mDatetime = sdf.format(timesMillis);
                        mDatetime = mDatetime + this.getString(R.string.app_open_times_suffix);
                        // binding is re-read and checked before each use; it was assigned just
                        // above, so these checks pass in the normal flow.
                        UiHelper current = this.binding;
                        if (current == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }

                        String tag = mDatetime;
                        ((Toolbar) current.toolbar).setTitle(tag);
                        current = this.binding;
                        if (current == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }

                        ((Toolbar) current.toolbar).setNavigationIcon(R.drawable.ic_back);
                        current = this.binding;
                        if (current == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }

                        this.setSupportActionBar((Toolbar) current.toolbar);
                        current = this.binding;
                        if (current != null) {
                            ((Toolbar) current.toolbar).setNavigationOnClickListener(new ViewClickHandler(11, this));
                            FragmentManager fragmentManager = this.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // Puts the fragment into the container in place of any restored one, committed as with commit().
                            transaction.replace(R.id.fragment_container, this.fragment, (String) null);
                            transaction.commit();
                            // Runs after the fragment is committed: the deadline flag or member
                            // type 9 or 1 returns here, and otherwise BlockHelper.showBlock runs.
                            if (App.isBeforeDeadline || 9 == BaseActivity.getMemberType() || 1 == BaseActivity.getMemberType()) {
                                return;
                            }

                            tag = ConstantKeys.KEY;
                            BlockHelper.showBlock(this, 1);
                            return;
                        }

                        Checks.throwUninitialized("binding");
                        throw null;
                }
            }

            missingId = R.id.setting_toolbar;
        }

        // Reached only when a lookup failed; the message holds the full resource name of
        // missingId.
        String resourceName = binding.getResources().getResourceName(missingId);
        resourceName = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(resourceName);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu_single layout and gives its action_info item the info title and icon.
        this.getMenuInflater().inflate(R.menu.menu_single, menu);
        MenuItem infoItem = menu.findItem(R.id.action_info);
        infoItem.setTitle(R.string.info);
        infoItem.setIcon(R.drawable.ic_info);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only action_info is handled, by showing a dialog with an HTML-formatted message; every
        // item, handled or not, still goes to the superclass, and its result is returned.
        switch (item.getItemId()) {
            case R.id.action_info:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                String title = this.getString(R.string.app_times_info_title);
                dialogBuilder.setTitle(title).setMessage(Html.fromHtml(this.getString(R.string.app_times_info_message)));
                dialogBuilder.setPositiveButton(this.getString(R.string.ok), new DialogClickListener(8));
                dialogBuilder.show();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /** Read by the toolbar click handler only to make sure this class is initialised. */
    public static final int initMarker = 0;
}
