/*
 * Shows the list of lock periods and keeps a process-wide record of scheduled periods in
 * listeners. The static scheduleLock and cancelLock pass a LockPhoneInfo to the shared
 * BlockManager companion, then update listeners by id, so scheduling an id again replaces its
 * entry instead of adding a second one. onCreate inflates the layout by hand and sets up the
 * toolbar, the refresh control and an adapter over items. Each onResume starts a load on a
 * background thread and hands the result to a callback on the main thread. The add action in the
 * menu goes through a gate based on VIP level and App.isBeforeDeadline.
 */
package com.w.appusage.ui.service;

import com.w.appusage.R;

import app.health.BlackHoleListAction;
import app.health.ComponentFactory;
import app.result.SynchronizedLazy;
import app.task.TaskDispatcher;
import app.ui.list.AppListAdapter2;
import app.ui.list.DatabaseTask;
import app.ui.list.UiCallback;
import app.ui.list.ViewClickHandler;
import app.usage.chart.BlockManager;
import app.usage.ui.LockActivity;
import app.traffic.LockPhoneInfo;
import app.usage2.ConstantKeys;
import app.wallpaper.WallpaperHelper;
import app.widget.Function1Consumer;

import app.view.BlackHoleBinding;

import intrinsics.KotlinIntrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.w.appusage.App;

import io.reactivex.Observable;
import launcher.ServiceLauncher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BlackHoleListActivity extends LockActivity {

    public static final BlockManager Companion = new BlockManager(7, 0);
    /** The same companion under the name BlockLockSubscriber reads. */
    public static final BlockManager companion = Companion;
    public static final ServiceLauncher launcher = new ServiceLauncher(7, 0);
    public static final SynchronizedLazy allowedFilter;
    public static boolean isBlackHoleEnabled = false;
    /**
     * Scheduled periods, held as LockPhoneInfo (removePeriod casts each entry). It is
     * copy-on-write, so loops work on a snapshot while entries are removed or added.
     */
    public static final CopyOnWriteArrayList listeners;
    public static final SynchronizedLazy blockedFilter;
    public BlackHoleBinding binding;
    /**
     * Rows for the list; this same list object is handed to AppListAdapter2 in onCreate.
     */
    public final ArrayList items = new ArrayList();

    static {
        // Both lazy holders are built from ComponentFactory constants when the class loads;
        // nothing in this class reads their values.
        ComponentFactory alarmReceiver = ComponentFactory.TIMING_ALARM_RECEIVER;
        allowedFilter = new SynchronizedLazy(alarmReceiver);
        listeners = new CopyOnWriteArrayList();
        ComponentFactory receiverHolder = ComponentFactory.RECEIVER_HOLDER;
        blockedFilter = new SynchronizedLazy(receiverHolder);
    }

    /**
     * The period's alarms (BlockManager.applyLock; replace cancels its old ones first), and the
     * period kept in listeners in place of the one with the same id.
     */
    public static void scheduleLock(LockPhoneInfo info, Context context, boolean replace) {
        Companion.applyLock(info, context, replace);
        // Removing by id before adding is what makes a reschedule replace the old entry: if the
        // removal ran after the add, the new entry with the same id would be dropped as well.
        removePeriod(info.id);
        listeners.add(info);
    }

    /** Cancels the period's alarms (BlockManager.delete) and drops it from listeners. */
    public static void cancelLock(Context context, LockPhoneInfo info) {
        Companion.delete(context, info);
        removePeriod(info.id);
    }

    /**
     * Drops every entry whose id matches, not only the first, so duplicates left by other writers
     * to the public list are cleared too.
     */
    private static void removePeriod(int id) {
        // The loop walks a snapshot of the copy-on-write list, so calling remove inside it throws
        // no ConcurrentModificationException.
        for (Object item : listeners) {
            if (((LockPhoneInfo) item).id == id) {
                listeners.remove(item);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent because the root is installed afterwards through
        // setContentView.
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_black_hole_list, null, false);

        // i is set to each id just before that id is looked up, so when a lookup returns null the
        // exception at the end names the first view that was missing.
        int i = R.id.black_hole_list;
        RecyclerView list = (RecyclerView) KotlinIntrinsics.findChildViewById(R.id.black_hole_list, viewInflate);
        if (list != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) KotlinIntrinsics.findChildViewById(R.id.toolbar, viewInflate);
            if (toolbar != null) {
                i = R.id.refresh_layout;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) KotlinIntrinsics.findChildViewById(R.id.refresh_layout, viewInflate);
                if (refreshLayout != null) {
                    // Casting the inflated root requires the layout's root element to be a
                    // RelativeLayout; any other type throws ClassCastException here.
                    RelativeLayout root = (RelativeLayout) viewInflate;
                    BlackHoleBinding newBinding = new BlackHoleBinding(root, list, toolbar, refreshLayout, 8);

                    // Set the binding
                    this.binding = newBinding;
                    // The binding is stored before setContentView, so every step below can read it
                    // back from the field.
                    setContentView(root);

                    String string = getString(R.string.black_hole);
                    KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Each step re-reads the binding field and checks it for null; the field was
                    // assigned just above, so these checks pass during onCreate.
                    BlackHoleBinding binding = this.binding;
                    if (binding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.toolbar.setTitle(string);
                    BlackHoleBinding binding2 = this.binding;
                    if (binding2 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.toolbar.setNavigationIcon(R.drawable.ic_back);
                    BlackHoleBinding binding3 = this.binding;
                    if (binding3 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    setSupportActionBar(binding3.toolbar);
                    BlackHoleBinding binding4 = this.binding;
                    if (binding4 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The toolbar's back arrow gets its own click handler rather than going
                    // through onOptionsItemSelected.
                    binding4.toolbar.setNavigationOnClickListener(new ViewClickHandler(16, this));
                    BlackHoleBinding binding5 = this.binding;
                    if (binding5 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) binding5.refreshLayout).setRefreshing(true);
                    BlackHoleBinding binding6 = this.binding;
                    if (binding6 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) binding6.refreshLayout).setOnRefreshListener(new TaskDispatcher(22, this));
                    BlackHoleBinding binding7 = this.binding;
                    if (binding7 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((RecyclerView) binding7.content).setAdapter(new AppListAdapter2(this, items));
                    return;
                }
            }
        }
        // Reached only when one of the three lookups above returned null; getResourceName turns i
        // into the resource name that appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        KotlinIntrinsics.checkNotNullParameter(menu, "menu");
        // The shared single-item menu is reused: its action_info item is given the add title and
        // the add icon in place of its own.
        getMenuInflater().inflate(R.menu.menu_single, menu);
        MenuItem item = menu.findItem(R.id.action_info);
        item.setTitle(R.string.add);
        item.setIcon(R.drawable.ic_add);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        KotlinIntrinsics.checkNotNullParameter(item, "item");
        // isVip is true only when getVipLevel returns 9 or 1; the level is read again for the
        // second comparison.
        boolean isVip;
        App app = App.instance;
        WallpaperHelper.getAppInstance();
        // Trace: a level of 1 fails this test, then the second test sets isVip to true; a level of
        // 0 leaves isVip false.
        if (9 == App.getVipLevel()) {
            isVip = true;
        } else {
            WallpaperHelper.getAppInstance();
            isVip = 1 == App.getVipLevel();
        }

        // The item id is not checked, so every selected menu item runs this gate. The prompt is
        // shown only when both the deadline flag and isVip are false; either one being true opens
        // BlockManager directly.
        if (!App.isBeforeDeadline && !isVip) {
            String string = ConstantKeys.DEFAULT_KEY;
            String string2 = getString(R.string.black_hole_vip_tip);
            KotlinIntrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            BlackHoleListAction block = new BlackHoleListAction(this, 1);
            // The dialog shows the VIP tip text and receives a BlackHoleListAction that is bound
            // to this activity.
            BlockManager.showPromptDialog(this, string2, block);
        } else {
            BlockManager.open(this, null);
        }

        // super's result is returned in both branches.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The load repeats on every resume. Schedulers.single() runs it on one shared background
        // thread, so the loads from successive resumes run one after another, and observeOn moves
        // the result back to the main thread before UiCallback receives it.
        Observable.create(new DatabaseTask(1))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Function1Consumer(new UiCallback(5, this), 14));
    }
}
