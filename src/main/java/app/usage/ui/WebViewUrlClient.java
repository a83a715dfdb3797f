/*
 * Keeps link navigation inside the WebView: links starting with http, https or ftp load in place,
 * and any other non-empty link is consumed without loading.
 */
package app.usage.ui;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import intrinsics.KotlinIntrinsics;

public final class WebViewUrlClient extends WebViewClient {
    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        KotlinIntrinsics.checkNotNullParameter(webView, "view");
        KotlinIntrinsics.checkNotNullParameter(str, "url");
        super.onPageFinished(webView, str);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        KotlinIntrinsics.checkNotNullParameter(webView, "view");
        KotlinIntrinsics.checkNotNullParameter(str, "url");
        // Returning false for an empty URL lets the WebView handle it itself; returning true below
        // tells the WebView the load is already dealt with.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (str.startsWith("http") || str.startsWith("https") || str.startsWith("ftp")) {
            webView.loadUrl(str);
        }
        return true;
    }
}
