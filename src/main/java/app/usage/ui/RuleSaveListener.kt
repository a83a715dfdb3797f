/*
 * Captures what the save needs at construction and passes it unchanged to
 * AppLimitDialogs.subscribeRules on click.
 */
package app.usage.ui

import android.app.AlertDialog
import android.content.DialogInterface
import app.dialog.AppLimitDialogs
import java.util.ArrayList

/**
 * The save button of the limit-group dialog: stores the group (its apps and time ranges, or the
 * changes to existingGroup) and closes the dialog held in dialogHolder.
 */
class RuleSaveListener(
    val timeRanges: ArrayList<AppLimitationTime>,
    val dialogHolder: kotlin.jvm.internal.Ref.ObjectRef<AlertDialog>,
    val packageNames: String,
    val appItems: ArrayList<AppLimitationItem>,
    val existingGroup: AppLimitationGroup?,
    val listener: ((Any?) -> Unit)?
) : DialogInterface.OnClickListener {

    /**
     * dialogHolder is read only at click time, so the dialog may be put into the Ref after this
     * listener is built; a null element skips the dismiss.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        AppLimitDialogs.subscribeRules(existingGroup, packageNames, timeRanges, appItems, listener)
        dialogHolder.element?.dismiss()
    }
}
