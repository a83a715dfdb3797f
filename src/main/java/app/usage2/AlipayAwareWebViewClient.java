/*
 * Steers navigation in the login sheet's WebView. URLs with the alipays: or alipay prefix open in
 * an external app and mark the sheet for a retry, URLs starting with http load inside the same
 * WebView, and anything else is dropped.
 */
package app.usage2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.compat.CompatHelper;

public final class AlipayAwareWebViewClient extends WebViewClient {
    public final LoginPromptSheet fragment;

    public AlipayAwareWebViewClient(LoginPromptSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        LoginPromptSheet fragment = this.fragment;
        Context activity = fragment.getActivity();
        // Every path returns true, so the WebView never navigates by itself; a null URL falls
        // through and is ignored.
        if ((str == null || !str.startsWith("alipays:")) && (str == null || !str.startsWith("alipay"))) {
            if ((str != null && str.startsWith("http")) || (str != null && str.startsWith("https"))) {
                if (webView != null) {
                    webView.loadUrl(str);
                }
                return true;
            }
        } else {
            try {
                if (activity != null) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)).addFlags(268435456));
                }
                // Set even when the fragment has no activity to launch from. It is skipped only if
                // startActivity throws, and the not-installed toast shows instead.
                fragment.retryPending = true;
            } catch (Exception unused) {
                CompatHelper.showShortToast("未安装支付宝");
            }
            return true;
        }
        return true;
    }
}
