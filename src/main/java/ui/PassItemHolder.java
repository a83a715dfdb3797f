/*
 * View holder kept in each grid cell's tag, so PassGridAdapter can reuse the cell's label without
 * calling findViewById again.
 */
package ui;

import android.widget.TextView;

public final class PassItemHolder {

    public TextView label;

}
