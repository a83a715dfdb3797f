/*
 * Sizes the dialog's window when it is created: full width, with the height the default display
 * reports, and translucent status and navigation bars.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import dialogs.BaseDialog

class DialogWindowSizer : BaseDialog {
    constructor(context: Context, i: Int) : super(context, i)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wm =
            context
                .getSystemService("window") as WindowManager
        val point = Point()
        wm.getDefaultDisplay().getSize(point)
        var height = point.y
        // A reported height of zero would make the window zero pixels high, so match-parent is
        // used instead.
        if (height.also { it } == 0) height = ViewGroup.LayoutParams.MATCH_PARENT
        window
            ?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
