package com.w.appusage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.w.appusage.R;

import java.util.List;

/**
 * The rows of an app's detail or week screen (header, charts, sections, info rows), one text row
 * each, showing the row's own text form.
 */
public final class DetailRowAdapter extends RecyclerView.Adapter<DetailRowAdapter.RowHolder> {
    public final List rows;

    public DetailRowAdapter(List rows) {
        this.rows = rows;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h6_item_detail_row, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.text.setText(String.valueOf(rows.get(position)));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public RowHolder(View itemView) {
            super(itemView);
            this.text = (TextView) itemView;
        }
    }
}
