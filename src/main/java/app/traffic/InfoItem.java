/*
 * An immutable row; showDivider is a boxed Boolean, so it can be null as well as true or false.
 */
package app.traffic;

/**
 * One fact in an app's detail list (a name and its value); showDivider marks the last row of a
 * group.
 */
public final class InfoItem {
    public final String title;
    public final String summary;
    public final Boolean showDivider;

    public InfoItem(String title, String summary, Boolean showDivider) {
        this.title = title;
        this.summary = summary;
        this.showDivider = showDivider;
    }
}
