/*
 * Shows one app across a week range, taking its package and range from statics that the caller
 * fills before it starts the screen. onCreate resolves the PackageInfo through
 * AppInfoList.showTitle and hands load to showList, which runs it once and again on every pull.
 * Each load replaces the previous subscription held in disposable, and onDestroy disposes that
 * subscription. The export menu item runs AppWeekSubscriber on an io thread and reports through a
 * second AppWeekCallback.
 */
package com.w.appusage.ui;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;


import com.w.appusage.R;
import com.w.appusage.databinding.AppListBinding;

import java.util.ArrayList;

import app.task.CallbackObserver;
import app.usage.ui.AppWeekCallback;
import app.usage.ui.AppWeekSubscriber;
import app.usage.ui.BaseAppActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One app over the days of the week page it was picked on. The caller sets the statics before
 * starting it: the package, the per-day usage lists of the range and the range's day indexes.
 * The list (AppInfoLoader, week kind) holds the app's use per day and its package facts; the menu
 * exports the app's installation file.
 */
public final class AppWeekActivity extends BaseAppActivity {
    public static final String TAG = "AppWeekActivity";
    /**
     * Static, so it keeps whatever value the last caller set until it is overwritten.
     */
    public static String packageName = "";
    /** Per day of the range, the AppUsageRecord2 list of that day. */
    public static ArrayList weekAllTimeList = new ArrayList();
    public static int startIndex;
    public static int endIndex;

    public AppListBinding binding;
    /**
     * The adapter is built over this very list, so whatever is added to it is what the list shows.
     */
    public final ArrayList dataList = new ArrayList();
    /**
     * Null when the package lookup failed; the export item is then ignored.
     */
    public PackageInfo packageInfo;
    public Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_app_info, null, false);
        binding = AppListBinding.bind(root);
        setContentView(root);
        packageInfo = AppInfoList.showTitle(this, packageName, 0);
        AppInfoList.showList(this, binding, new DetailRowAdapter(dataList), new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    public final void load() {
        // Ends the previous load before another starts, so a pull during a load does not leave two
        // subscriptions delivering rows.
        if (disposable != null) {
            disposable.dispose();
        }
        // Kind 2 selects AppInfoLoader's week rows.
        disposable = AppInfoList.loadRows(this, packageName, packageInfo, 2)
                .subscribe(new CallbackObserver(new AppWeekCallback(this, 0), 15));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Id 1 is the id that onOptionsItemSelected checks for the export.
        menu.add(0, 1, 0, R.string.menu_export_apk);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without package info there is nothing to export, so the item falls through to the
        // default handling.
        if (item.getItemId() == 1 && packageInfo != null) {
            binding.refreshLayout.setRefreshing(true);
            AppWeekSubscriber subscriber = new AppWeekSubscriber(this);
            // doFinally runs the same AppWeekSubscriber as its Action once the stream completes,
            // fails or is disposed.
            Observable.create(subscriber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(subscriber)
                    .subscribe(new CallbackObserver(new AppWeekCallback(this, 1), 16));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a load that is still running, so its rows do not arrive after the screen is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
