package com.w.appusage.ui;

import com.w.appusage.R;

import app.task.TaskDispatcher;

import app.ui.list.AppListAdapter;
import app.ui.list.ViewClickHandler;

import databinding.ExAppListBinding;

import app.usage.ui.BaseAppActivity;

import app.usage2.UrlConstants;

import recycler.RecyclerAdapter;
import recycler.ScrollListener;

import delay.DelayedTask;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ExAppListActivity extends BaseAppActivity {
    public static final int defaultValue = 0;
    public ExAppListBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ExAppListBinding.inflate(getLayoutInflater());
        View root = this.binding.root;
        setContentView(root);

        this.binding.toolbar.setTitle(getString(R.string.ex_app_list));

        // 设置适配器
        RecyclerView recyclerView = this.binding.recyclerView;
        // The adapter gets its own copy of the URL set, so later changes to the set do not reach
        // the list.
        RecyclerAdapter adapter = new AppListAdapter(new ArrayList<>(UrlConstants.urlSet));
        recyclerView.setAdapter(adapter);

        // 监听滚动
        ScrollListener scrollListener = new ScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);

        // 交互初始化
        binding.refreshLayout.setRefreshing(true);
        // The refresh indicator is switched on before the listener is attached, so the first load
        // shows as already in progress.
        binding.refreshLayout.setOnRefreshListener(new TaskDispatcher(12, this));
        // 刷新列表数据
        RecyclerView listView = binding.recyclerView;
        if (listView != null) {
            RecyclerAdapter currentAdapter = (RecyclerAdapter) listView.getAdapter();
            if (currentAdapter != null) {
                currentAdapter.notifyDataChanged();
            }
        }
        // The task runs 500 ms after posting, once the list has had a chance to lay out.
        binding.recyclerView.postDelayed(new DelayedTask(5, this), 500L);
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(binding.toolbar);
        // 兼容返回按钮
        binding.toolbar.setNavigationOnClickListener(new ViewClickHandler(5, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    /** Read by the toolbar click handler only to make sure this class is initialised. */
    public static final int initMarker = 0;
}
