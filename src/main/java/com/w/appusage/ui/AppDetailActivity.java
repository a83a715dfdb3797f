/*
 * Detail screen for one package. onCreate reads the package name and the day-start preference,
 * builds the usage cache and the title, and sets up the list, handing load to AppInfoList.showList
 * as a Runnable. load replaces any running list load with a new subscription. The menu's one item
 * builds the package's full details on an io thread and shows them in a dialog. Two disposal
 * holders tie background work to the screen: disposable for the list load and detailDisposables
 * for detail lookups, both released in onDestroy.
 */
package com.w.appusage.ui;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;


import com.w.appusage.R;
import com.w.appusage.databinding.AppListBinding;

import java.util.ArrayList;

import app.compat.ResourceHolder;
import app.task.CallbackObserver;
import app.traffic.UsageStatsCache;
import app.usage.ui.AppDetailCallback;
import app.usage.ui.AppDetailListener;
import app.usage.ui.BaseAppActivity;
import app.wallpaper.WallpaperHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One app on the day shown on the main screen (extras "packageName" and "time", "yyyy-MM-dd"):
 * its hourly use, the last seven days, and its package facts (AppInfoLoader kind 1). Pull down to
 * reload; the menu shows the package's full details.
 */
public final class AppDetailActivity extends BaseAppActivity {
    /** Read by the helpers before touching this screen. */
    public static final int defaultValue = 0;

    public AppListBinding binding;
    /**
     * This same list object goes to DetailRowAdapter in onCreate, so it must stay this instance.
     */
    public final ArrayList dataList = new ArrayList();
    /**
     * Never null: a missing extra becomes "".
     */
    public String packageName = "";
    /**
     * The menu item does nothing while this is null.
     */
    public PackageInfo packageInfo;
    /** Detail flags handed to AppUsageUtils.getPackageDetail (0 = everything). */
    public int detailOptions;
    /**
     * Built once in onCreate from the application context.
     */
    public UsageStatsCache useTimeDataManager;
    /** The hour the user's day starts at (pref "day_start_time"). */
    public int startHour;
    /**
     * The current list load, kept so a new load or onDestroy can cancel it.
     */
    public Disposable disposable;
    /**
     * Collects every detail lookup started from the menu. Several may run at once, and all are
     * disposed together.
     */
    private final CompositeDisposable detailDisposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_app_info, null, false);
        binding = AppListBinding.bind(root);
        setContentView(root);
        String extra = getIntent().getStringExtra("packageName");
        packageName = extra == null ? "" : extra;
        // Defaults to 0 when the preference is unset.
        startHour = ResourceHolder.getInstance().getPrefInt("day_start_time", 0);
        useTimeDataManager = WallpaperHelper.createWallpaperCache(getApplicationContext());
        // GET_SIGNATURES asks for the signing info along with the package.
        packageInfo = AppInfoList.showTitle(this, packageName, PackageManager.GET_SIGNATURES);
        AppInfoList.showList(this, binding, new DetailRowAdapter(dataList, startHour), new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    /** Rebuilds the whole list on an io thread; the list is redrawn on the main thread. */
    public final void load() {
        // Disposing the previous subscription first stops an older load from delivering after a
        // newer one has started, for example on a quick second pull.
        if (disposable != null) {
            disposable.dispose();
        }
        // Uses packageInfo as it was read in onCreate.
        disposable = AppInfoList.loadRows(this, packageName, packageInfo, 1)
                .subscribe(new CallbackObserver(new AppDetailCallback(this, 0), 13), new CallbackObserver(new Function1() {
                    @Override
                    public Object invoke(Object error) {
                        // On error only the refresh spinner stops, and the rows already shown
                        // stay.
                        binding.refreshLayout.setRefreshing(false);
                        return Unit.INSTANCE;
                    }
                }, 14));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the one matched in onOptionsItemSelected.
        menu.add(0, 1, 0, R.string.menu_package_details);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without packageInfo the tap falls through to the default handling.
        if (item.getItemId() == 1 && packageInfo != null) {
            binding.refreshLayout.setRefreshing(true);
            // One listener serves as both the emitting source and the doFinally action.
            AppDetailListener listener = new AppDetailListener(this);
            // subscribeOn io moves the detail work off the main thread, and observeOn main lets
            // the dialog be built on the main thread.
            detailDisposables.add(Observable.create(listener)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(listener)
                    .subscribe(new CallbackObserver(new Function1() {
                        @Override
                        public Object invoke(Object text) {
                            // The dialog title is the package name and its body is the emitted
                            // text; String.valueOf turns a null into "null".
                            new AlertDialog.Builder(AppDetailActivity.this)
                                    .setTitle(packageName)
                                    .setMessage(String.valueOf(text))
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                            return Unit.INSTANCE;
                        }
                    }, 13)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops pending results from reaching a destroyed activity.
        detailDisposables.dispose();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
