/*
 * Inflates menu resources into a menu through one support inflater built from the given context,
 * and skips a null menu without error.
 */
package app.view

import android.content.Context
import android.view.Menu
import androidx.appcompat.view.SupportMenuInflater

/**
 * Inflates a menu resource into a menu (stand-in over the support library's menu inflater).
 */
class MenuInflaterWrapper(context: Context) {

    private val inflater = SupportMenuInflater(context)

    fun inflate(menuRes: Int, menu: Menu?) {
        if (menu != null) {
            inflater.inflate(menuRes, menu)
        }
    }
}
