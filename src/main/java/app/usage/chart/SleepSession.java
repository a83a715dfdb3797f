/*
 * A plain holder with public fields whose defaults are an empty range text, zero duration and an
 * empty segment list.
 */
package app.usage.chart;

import java.util.ArrayList;

/**
 * One stretch of phone use in the day timeline: its time range text ("HH:mm..."), its length in
 * milliseconds and the usage records it is made of. TimeGrid (a row of the day chart) is one.
 */
public class SleepSession {

    public String timeRange = "";
    public long duration;
    public ArrayList segments = new ArrayList();
}
