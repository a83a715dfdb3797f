package app.health

import android.content.Context
import android.view.WindowManager
import callbacks.WindowLockProvider

class LazyWindowManagerProvider(
    val context: OverlayLockManager,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // kind 0 fetches the window manager from the lock manager's context. Any other
                // kind wraps the manager in a WindowLockProvider.
                return context.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }
            else -> {
                return WindowLockProvider(5, context)
            }
        }
    }
}
