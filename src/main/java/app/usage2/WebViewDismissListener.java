/*
 * On dialog dismiss, tears down the WebView shown in it: the view is removed from its parent first
 * and then destroyed, since a WebView should be detached before destroy. After this the WebView
 * can't be reused.
 */
package app.usage2;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import intrinsics.KotlinIntrinsics;

public final class WebViewDismissListener implements DialogInterface.OnDismissListener {
    public final WebView webView;

    public WebViewDismissListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int flag = LoginPromptSheet.defaultFlag;
        WebView webView = this.webView;
        KotlinIntrinsics.checkNotNullParameter(webView, "$webView");
        ViewParent parent = webView.getParent();
        ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (group != null) {
            group.removeView(webView);
        }
        webView.destroy();
    }
}
