/*
 * Row holder whose summary, title and value text views start null and are filled outside the
 * constructor.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

public final class TextRowViewHolder extends ViewHolder {
    public TextView summaryView;
    public TextView titleView;
    public TextView valueView;

    public TextRowViewHolder(View view) {
        super(view);
    }
}
