/*
 * An immutable heading. The two-argument constructor always sets showSummary to false, and the
 * three-argument one takes it as given.
 */
package app.traffic;

/**
 * Section heading of an app's detail list: a title and a subtitle; the summary line stays hidden.
 */
public final class SectionItem {
    public final String title;
    public final String subtitle;
    public final boolean showSummary;

    public SectionItem(String title, String subtitle) {
        // Title and subtitle are stored as passed, nulls included.
        this.title = title;
        this.subtitle = subtitle;
        this.showSummary = false;
    }

    /** A heading whose summary line shows when {@code showSummary} is set. */
    public SectionItem(String title, String subtitle, boolean showSummary) {
        this.title = title;
        this.subtitle = subtitle;
        this.showSummary = showSummary;
    }
}
