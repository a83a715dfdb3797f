/*
 * Sets state directly, using BottomSheetBehavior's constants, for example 4 for collapsed.
 */
package app.ui.list

import com.google.android.material.bottomsheet.BottomSheetBehavior

/** BottomSheetBehavior.setState under the short name the list click handler calls (3 = expanded). */
fun BottomSheetBehavior<*>.A(state: Int) {
    this.state = state
}
