/*
 * Drives the WebActivity's refresh indicator from page-load progress, sets its toolbar title from
 * the page title, opens an image picker for file inputs and keeps pop-up windows in the same
 * WebView. Picker callbacks are stored on the activity, which owns the pending-chooser state.
 */
package app.usage.ui

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.ui.list.AppListAdapter
import com.w.appusage.ui.WebActivity

class WebActivityChromeClient(val activity: WebActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        with(activity) {
            when {
                // Above 80 the refresh stops and pull-to-refresh goes back to refreshEnabled; at
                // 80 or less a refresh is started if none is running, so progress 50 starts it and
                // 90 ends it.
                newProgress > 80 -> {
                    refreshLayout!!.apply {
                        if (isRefreshing) {
                            isRefreshing = false
                            isEnabled = refreshEnabled
                            if (adapter != null) {
                                if ((adapter as AppListAdapter).items.isNullOrEmpty()) {
                                    // The empty view is shown only when the adapter's item list is
                                    // null or empty.
                                    mainHandler.post { showEmptyView() }
                                }
                            }
                        }
                    }
                }
                !refreshLayout!!.isRefreshing -> {
                    refreshLayout!!.startRefresh()
                }
            }
        }
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        activity.setupToolbar(title)
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        with(activity) {
            // While an earlier chooser is still pending, both callbacks are answered with null and
            // no second chooser opens.
            if (this.filePathCallback != null) {
                this.filePathCallback?.onReceiveValue(null)
                this.filePathCallback = null
                filePathCallback?.onReceiveValue(null)
            } else {
                this.filePathCallback = filePathCallback
                // The picker asks for images whatever fileChooserParams request.
                val imageIntent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "image/*"
                }
                startActivityForResult(Intent.createChooser(imageIntent, null), fileChooserRequestCode)
            }
        }
        // Returning true tells the WebView that this client will answer the callback.
        return true
    }

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        (resultMsg.obj as WebView.WebViewTransport).webView = activity.webView
        resultMsg.sendToTarget()
        return true
    }
}
