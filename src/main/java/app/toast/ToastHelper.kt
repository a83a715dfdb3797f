/*
 * Lets Java call show statically; it passes the text to CompatHelper.showShortToast.
 */
package app.toast

import app.compat.CompatHelper

/** Short toasts. */
object ToastHelper {
    @JvmStatic
    fun show(text: String) {
        CompatHelper.showShortToast(text)
    }
}
