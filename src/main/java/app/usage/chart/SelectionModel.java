package app.usage.chart;

import java.util.ArrayList;

/**
 * The data of a range of days, loaded one day after another (oldest first). Per-day lists hold
 * one entry per loaded day; the "all" lists hold the entries of every day together.
 */
public final class SelectionModel {
    /** Names the loaded range ("start-end"); a matching key reuses the data. */
    public String key = "";
    /** Per day: the overlap (counted twice) time in milliseconds. */
    public final ArrayList<Long> overlapTimes = new ArrayList<>();
    /** Per day: the list of AppUsageRecord2. */
    public final ArrayList<ArrayList<app.traffic.AppUsageRecord2>> mergedEvents = new ArrayList<>();
    /** Every day's AppUsageRecord2. */
    public final ArrayList<app.traffic.AppUsageRecord2> allMergedEvents = new ArrayList<>();
    /** Per day: the list of app (notification) events. */
    public final ArrayList appEventLists = new ArrayList();
    /** Every day's app events. */
    public final ArrayList allAppEvents = new ArrayList();
    /** Per day: the list of unlock records. */
    public final ArrayList usageRecordLists = new ArrayList();
    /** Every day's unlock records. */
    public final ArrayList allUsageRecords = new ArrayList();
}
