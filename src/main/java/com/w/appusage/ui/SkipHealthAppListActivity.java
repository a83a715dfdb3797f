/*
 * Lists installed apps so the user can mark the ones that health mode should skip. loadApps runs
 * AppListLoader on Schedulers.single() and delivers the result to SkipHealthListHandler on the
 * main thread. Pulling to refresh clears selectedItems and loads again. Leaving with back gathers
 * the marked packages from selectedItems and stores them as one string. That save is queued on the
 * same single thread, so it runs after any load already queued there.
 */
package com.w.appusage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.compat.ResourceHolder;
import app.helper.ActivityHelper;
import app.ui.list.AppListAdapter2;
import app.ui.list.ViewClickHandler;
import app.usage.ui.AppLimitItem;
import app.usage.ui.AppListLoader;
import app.usage.ui.BaseAppActivity;
import app.usage.ui.FunctionObserver;
import app.usage.ui.SkipHealthListHandler;
import binding.ActivityBinding;
import com.w.appusage.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The apps that health mode leaves alone: every app is listed, a marked one (time 1) is skipped.
 * The marks are stored on leaving as "[a, b]" under skip_health_theapplist.
 */
public final class SkipHealthAppListActivity extends BaseAppActivity {

    /** Opens the screen. */
    public static final class Companion {
        /**
         * Package-private; the one instance is the static Companion field.
         */
        Companion() {
        }

        public void open(Context context) {
            Intent intent = new Intent(context, SkipHealthAppListActivity.class);
            // A context that is not an Activity has no task to start into, so NEW_TASK is needed
            // there.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static final Companion Companion = new Companion();
    /** The companion object the list helpers read (kind 29); they only hold it. */
    public static final ActivityHelper companion = new ActivityHelper(29, 0);

    public ActivityBinding binding;
    /** The rows shown (all apps, or those matching the search). */
    public final ArrayList appList = new ArrayList();
    /** Every loaded app as an AppLimitItem; AppListLoader fills it. */
    public final ArrayList selectedItems = new ArrayList();
    /** true lists every installed app, false only apps with a launcher entry. */
    public boolean loading;

    /** The full list the search filters. */
    public ArrayList getTempAppInfos() {
        // Returns the field itself, so a search reads the live list rather than a snapshot.
        return selectedItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.skip_health_app_list, null, false);
        // The binding is put together by hand from the ids of the inflated view.
        binding = new ActivityBinding();
        binding.root = root;
        binding.toolbar = root.findViewById(R.id.skip_toolbar);
        binding.swipeRefresh = root.findViewById(R.id.skip_refresh);
        binding.recyclerView = root.findViewById(R.id.skip_recycler);
        setContentView(root);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_px);
        binding.toolbar.setNavigationOnClickListener(new ViewClickHandler(7, this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new AppListAdapter2(this, appList));
        binding.swipeRefresh.setOnRefreshListener(() -> {
            // Cleared first so the reload starts from an empty full list.
            selectedItems.clear();
            loadApps();
        });
        // The first load; loadApps turns the spinner on by itself.
        loadApps();
    }

    /** Loads the apps on the single background thread and shows them on the main thread. */
    public void loadApps() {
        binding.swipeRefresh.setRefreshing(true);
        // Schedulers.single() is one shared thread, so loads and the save on back run one at a
        // time, in the order they were queued.
        Observable.create(new AppListLoader(this, 1))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FunctionObserver(new SkipHealthListHandler(this, 0), 19));
    }

    @Override
    public void onBackPressed() {
        // Runs on the loader's single thread, so it follows any load still in progress.
        Schedulers.single().scheduleDirect(() -> {
            ArrayList<String> skipped = new ArrayList<>();
            for (Object item : selectedItems) {
                AppLimitItem app = (AppLimitItem) item;
                // Only time 1 counts as marked; any other value leaves the app out of the stored
                // list.
                if (app.time == 1L) {
                    skipped.add(app.packageName);
                }
            }
            // ArrayList.toString gives the "[a, b]" form; with no app marked, "[]" is stored.
            ResourceHolder.getInstance().putPrefString("skip_health_theapplist", skipped.toString());
        });
        // The screen closes without waiting for the save, which runs later on the single thread.
        super.onBackPressed();
    }
}
