package app.traffic;

/** Detail-list section heading: a title and subtitle, and whether the summary view is shown. */
public final class SectionItem {

    public final String title;
    public final String subtitle;
    public final boolean showSummary;

    public SectionItem(String title, String subtitle, boolean showSummary) {
        this.title = title;
        this.subtitle = subtitle;
        this.showSummary = showSummary;
    }

    public SectionItem(String title, String subtitle) {
        this(title, subtitle, false);
    }
}
