/*
 * Wraps one PopupMenu on an anchor and tracks whether it is showing. showPopup shows it and sets
 * the flag, and the dismiss listener clears the flag, so isShowing follows both. Setting
 * itemClickListener forwards it to the popup at once.
 */
package app.widget

import android.content.Context
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu

/**
 * A popup menu anchored to a view (stand-in over the support library's PopupMenu): the caller
 * fills [menu], sets [itemClickListener] and shows it through [popupHelper].
 */
class PopupMenuWrapper(context: Context, anchor: View) {

    private val popup = PopupMenu(context, anchor)
    private var showing = false

    init {
        popup.setOnDismissListener { showing = false }
    }

    val menu: Menu
        get() = popup.menu

    var itemClickListener: PopupMenu.OnMenuItemClickListener? = null
        set(value) {
            field = value
            popup.setOnMenuItemClickListener(value)
        }

    /**
     * As an inner class, Helper shares this wrapper's popup and showing flag.
     */
    val popupHelper = Helper(anchor)

    /** Shows the popup at its anchor and tells whether it is showing. */
    inner class Helper(val anchorView: View?) {

        fun isShowing(): Boolean = showing

        fun showPopup(xOffset: Int, yOffset: Int, useOffsets: Boolean, showTitle: Boolean) {
            popup.show()
            showing = true
        }
    }
}
