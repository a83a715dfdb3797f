/*
 * Turns the mixed rows built for the detail and week screens into plain text. onBindViewHolder
 * passes each row to describe, which chooses a format by the row's runtime type and falls back to
 * String.valueOf for any other type. Lists of hours go through hours, which labels the i-th value
 * with startHour + i wrapped at 24 and leaves out hours with no use. The adapter holds the
 * caller's list itself, so the caller must notify it after changing the rows.
 */
package com.w.appusage.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.w.appusage.R;

import java.util.List;

import app.traffic.AppDetailHeader;
import app.traffic.HourlyUsageItem;
import app.traffic.InfoItem;
import app.traffic.SectionItem;
import app.traffic.UsageChartItem;
import app.usage.chart.DayInfoData;
import app.usage2.DurationFormatter;

/**
 * The rows of an app's detail or week screen (header, charts, sections, info rows), one text row
 * each: the header and hourly rows list the minutes of each used hour, a chart row the time of
 * each day, section and info rows their title and value.
 */
public final class DetailRowAdapter extends RecyclerView.Adapter<DetailRowAdapter.RowHolder> {
    /**
     * The caller's own list; its entries may be of any type.
     */
    public final List rows;
    /** The hour the hourly values start at (the detail's day start; 0 on the week screen). */
    public final int startHour;

    /**
     * Hour labels start at 0.
     */
    public DetailRowAdapter(List rows) {
        this(rows, 0);
    }

    public DetailRowAdapter(List rows, int startHour) {
        this.rows = rows;
        this.startHour = startHour;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of the row layout must be a TextView, because RowHolder casts the item view to
        // one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_row, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.text.setText(describe(holder.text.getContext(), rows.get(position)));
    }

    /** The text shown for one row. */
    public final String describe(Context context, Object row) {
        if (row instanceof AppDetailHeader) {
            AppDetailHeader header = (AppDetailHeader) row;
            // Each hour line starts with a newline, so the hours follow the label and time on
            // lines of their own.
            return header.label + "  " + header.time + hours(context, header.values);
        }
        if (row instanceof HourlyUsageItem) {
            // trim removes the newline before the first hour; an item with no used hour gives an
            // empty string.
            return hours(context, ((HourlyUsageItem) row).values).trim();
        }
        if (row instanceof UsageChartItem) {
            UsageChartItem chart = (UsageChartItem) row;
            // The heading is the title, else the label, else empty.
            StringBuilder text = new StringBuilder(chart.title != null ? chart.title : chart.label != null ? chart.label : "");
            for (DayInfoData day : chart.days) {
                // Each day's time is passed to DurationFormatter as a long. The trim below drops
                // the leading newline when there is no heading.
                text.append('\n').append(DurationFormatter.format(context, (long) day.time));
            }
            return text.toString().trim();
        }
        if (row instanceof SectionItem) {
            SectionItem section = (SectionItem) row;
            // For example, title "Usage" and subtitle "Today" give "Usage  Today"; a null title
            // with a subtitle starts with the two spaces.
            return (section.title != null ? section.title : "") + (section.subtitle != null ? "  " + section.subtitle : "");
        }
        if (row instanceof InfoItem) {
            InfoItem info = (InfoItem) row;
            // An empty title shows only the summary. Otherwise the row is the title, a line break
            // and the summary, with nothing after the break when the summary is null.
            return info.title.isEmpty() ? String.valueOf(info.summary) : info.title + "\n" + (info.summary != null ? info.summary : "");
        }
        return String.valueOf(row);
    }

    /** One line per hour with use: "10:00  20 min". */
    private String hours(Context context, List<Float> minutes) {
        StringBuilder text = new StringBuilder();
        String unit = context.getString(R.string.duration_min);
        for (int i = 0; i < minutes.size(); i++) {
            float value = minutes.get(i);
            // Hours with no minutes are left out, so only used hours get a line.
            if (value > 0) {
                // With startHour 22, index 3 is labelled (22 + 3) % 24 = 1, shown as "1:00". Whole
                // values drop the fraction, so 20.0 prints "20" while 7.5 prints "7.5".
                text.append('\n').append((startHour + i) % 24).append(":00  ")
                        .append(value == (int) value ? String.valueOf((int) value) : String.valueOf(value)).append(' ').append(unit);
            }
        }
        return text.toString();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public RowHolder(View itemView) {
            super(itemView);
            // Relies on the root of the inflated row being a TextView.
            this.text = (TextView) itemView;
        }
    }
}
