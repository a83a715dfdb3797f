/*
 * Returns the owner context's window manager for kind 0, else a ServiceLambda built with code 2
 * and the owner.
 */
package app.health

import android.content.Context
import android.view.WindowManager
import app.callback.ServiceLambda

class WindowServiceLambda(
    val owner: HealthHeadsUpWindowManager,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> owner.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        else -> ServiceLambda(2, owner)
    }
}
