/*
 * Hosts a WebView for one page named by the intent. onCreate sets the title from the extra, turns
 * on JavaScript, DOM storage and multiple windows, and attaches the URL and chrome clients. With
 * no url it shows the empty view; otherwise it starts the spinner and loads the url after passing
 * it through ApiServerOverride.local. A pending file request in filePathCallback is answered once
 * in onActivityResult, and back walks the page history before leaving the screen.
 */
package com.w.appusage.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.w.appusage.R;

import app.ui.list.ViewClickHandler;
import app.usage.ui.BaseAppActivity;
import app.usage.ui.WebActivityChromeClient;
import app.usage.ui.WebViewUrlClient;

/**
 * Shows one web page (agreement, privacy policy, help) inside the app. Extras: "url" (the page)
 * and "title" (shown until the page names itself). Pull down to reload; pages may ask for an image
 * file, which is picked with the system chooser.
 */
public final class WebActivity extends BaseAppActivity {
    /** Read by the helpers before they open this screen. */
    public static final int defaultCode = 0;
    /**
     * The intent extras that this screen reads.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public WebView webView;
    public WebRefreshLayout refreshLayout;
    public boolean refreshEnabled = true;
    /** A list adapter of pages that show a list instead of a page; none here. */
    public Object adapter;
    /**
     * Tied to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The pending answer to a page's file request; null when no request is waiting.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * The request code the file chooser is started with; onActivityResult ignores every other
     * code.
     */
    public final int fileChooserRequestCode = 1001;
    public Toolbar toolbar;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        toolbar = findViewById(R.id.web_toolbar);
        emptyView = findViewById(R.id.web_empty);
        refreshLayout = findViewById(R.id.web_refresh);
        webView = findViewById(R.id.web_view);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new ViewClickHandler(9, this));
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing title extra gives an empty toolbar title.
        setupToolbar(title == null ? "" : title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        webView.setWebViewClient(new WebViewUrlClient());
        webView.setWebChromeClient(new WebActivityChromeClient(this));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        // A null or empty url both show the empty view, and nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            showEmptyView();
        } else {
            // startRefresh only shows the spinner and does not call the refresh listener, so the
            // load starts on the next line.
            refreshLayout.startRefresh();
            webView.loadUrl(app.usage2.ApiServerOverride.local(url));
        }
    }

    public final void setupToolbar(String title) {
        toolbar.setTitle(title);
    }

    /** The page could not be shown: a short notice takes its place. */
    public final void showEmptyView() {
        // The whole pull frame is hidden, so after this the page cannot be pulled to reload.
        refreshLayout.setRefreshing(false);
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, or results that arrive when nothing is waiting, are dropped.
        if (requestCode != fileChooserRequestCode || filePathCallback == null) {
            return;
        }
        // Stays null when the pick is cancelled or yields nothing, which tells the page that no
        // file was chosen.
        Uri[] result = null;
        if (resultCode == RESULT_OK && data != null) {
            // A multiple selection arrives as ClipData; a single pick arrives only in getData.
            if (data.getClipData() != null) {
                int n = data.getClipData().getItemCount();
                result = new Uri[n];
                for (int i = 0; i < n; i++) {
                    result[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        filePathCallback.onReceiveValue(result);
        // Cleared so that each request is answered once; a later result with the same code is then
        // ignored.
        filePathCallback = null;
    }

    @Override
    public void onBackPressed() {
        // Back first goes back through the page history and leaves the screen only from the first
        // page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Releases the WebView; the null check covers an onCreate that stopped before the view
            // was found.
            webView.destroy();
        }
        super.onDestroy();
    }
}
