/*
 * When run, scrolls the RecyclerView of the activity that kind selects back to position 0, and
 * prints any failure instead of throwing it.
 */
package app.task

import com.w.appusage.ui.CheckAppListActivity
import com.w.appusage.ui.SkipHealthAppListActivity

/**
 * Run shortly after an app list was filtered: brings the list back to its first row. Kind 4 is
 * the limit list (CheckAppListActivity), any other kind the health skip list.
 */
class DelayedAction(val kind: Int, val target: Any) : Runnable {

    override fun run() {
        // A ClassCastException from a kind that does not match the target is caught here, so a
        // wrong pairing only prints a stack trace.
        try {
            when (kind) {
                4 -> (target as CheckAppListActivity).binding.recyclerView.scrollToPosition(0)
                else -> (target as SkipHealthAppListActivity).binding.recyclerView.scrollToPosition(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
