/*
 * Collects the setup that the per-app list screens repeat. showTitle looks up the package once and
 * sets the title, showList ties the adapter and pull-to-refresh to a load action supplied by the
 * caller and runs it once, and loadRows builds the Observable that this load action subscribes to.
 * The PackageInfo that showTitle returns is what the caller later passes to loadRows, so showTitle
 * has to run first. A null from it still yields rows, only without an ApplicationInfo.
 */
package com.w.appusage.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.w.appusage.databinding.AppListBinding;

import app.ui.list.AppInfoLoader;
import app.usage.chart.BlockManager;
import app.usage.ui.BaseAppActivity;
import app.util.PaletteItem;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The steps AppDetailActivity and AppWeekActivity share: one app's facts in the title, its rows in
 * the list (pull down to reload), the rows built by AppInfoLoader.
 */
final class AppInfoList {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private AppInfoList() {
    }

    /** The package's facts, or null when it is not installed; the title is its label, else the package name. */
    static PackageInfo showTitle(BaseAppActivity activity, String packageName, int flags) {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, flags);
            activity.setTitle(packageInfo.applicationInfo.loadLabel(activity.getPackageManager()));
            return packageInfo;
        } catch (Exception e) {
            activity.setTitle(packageName);
            return null;
        }
    }

    /** Puts the adapter in the screen's list, reloads on a pull and loads the first time. */
    static void showList(BaseAppActivity activity, AppListBinding binding, DetailRowAdapter adapter, final Runnable load) {
        binding.appInfoList.setLayoutManager(new LinearLayoutManager(activity));
        binding.appInfoList.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load.run();
            }
        });
        // Setting the refreshing state from code does not call the refresh listener, so the first
        // load is started on the next line. Only this first load shows the spinner without a pull.
        binding.refreshLayout.setRefreshing(true);
        load.run();
    }

    /** The rows of AppInfoLoader's {@code kind} (1 the day's detail, 2 the week), built on an io thread, seen on the main thread. */
    static Observable loadRows(BaseAppActivity activity, String packageName, PackageInfo packageInfo, int kind) {
        // When the package is not installed, the loader gets a null ApplicationInfo instead of
        // this method failing.
        ApplicationInfo applicationInfo = packageInfo != null ? packageInfo.applicationInfo : null;
        PaletteItem paletteItem = BlockManager.getPaletteItem(packageName);
        return Observable.create(new AppInfoLoader(activity, paletteItem, 0, applicationInfo, kind))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
