/*
 * Caches three text views of one row; each field is null until the adapter assigns it.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

public final class TextTripleViewHolder extends ViewHolder {
    public TextView firstView;
    public TextView secondView;
    public TextView thirdView;

    public TextTripleViewHolder(View view) {
        super(view);
    }
}
