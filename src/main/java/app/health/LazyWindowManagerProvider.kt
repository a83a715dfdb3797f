package app.health

import android.content.Context
import android.view.WindowManager
import app.callback.ServiceLambda

class LazyWindowManagerProvider(
    val context: OverlayLockManager,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // kind 0 fetches the window manager from the lock manager's context. Any other
                // kind wraps the manager in a ServiceLambda (its configuration receiver).
                return context.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }
            else -> {
                return ServiceLambda(5, context)
            }
        }
    }
}
