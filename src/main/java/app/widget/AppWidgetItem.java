/*
 * Mutable holder for three widget display strings with value-based equality and a readable
 * toString. There is no constructor, so all three fields start as null and must be assigned by
 * callers. equals is null-tolerant field by field, but hashCode calls hashCode() directly on
 * allTimeWidget and appCountWidgetTV, so those two must be non-null before hashing.
 */
package app.widget;

import app.text.TextJoiner;

import text.StringFormatter;

import intrinsics.KotlinIntrinsics;

public final class AppWidgetItem {

    public String allTimeWidget;

    public String launcherCountWidget;

    public String appCountWidgetTV;

    public final int hashCode() {
        // The allTimeWidget hash is multiplied by 31 and passed into TextJoiner.hashStep together
        // with launcherCountWidget and the multiplier 31. The appCountWidgetTV hash is added to
        // that result.
        return this.appCountWidgetTV.hashCode()
                + TextJoiner.hashStep(this.launcherCountWidget, this.allTimeWidget.hashCode() * 31, 31);
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AppWidgetItem)) {
            return false;
        }
        AppWidgetItem other = (AppWidgetItem) object;
        if (!KotlinIntrinsics.areEqual(this.allTimeWidget, other.allTimeWidget)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.launcherCountWidget, other.launcherCountWidget)) {
            return false;
        }
        return KotlinIntrinsics.areEqual(this.appCountWidgetTV, other.appCountWidgetTV);
    }

    public final String toString() {
        String allTimeWidget = this.allTimeWidget;
        String launcherCountWidget = this.launcherCountWidget;
        String appCountWidgetTV = this.appCountWidgetTV;
        // The literal pieces lay the output out as AppWidgetItem(allTimeWidget=…,
        // launcherCountWidget=…, appCountWidgetTV=…). The last field and the closing parenthesis
        // are appended by appendAndBuild.
        StringBuilder summ = TextJoiner.builderOf(
                "AppWidgetItem(allTimeWidget=", allTimeWidget, ", launcherCountWidget=", launcherCountWidget
                , ", appCountWidgetTV="
        );
        return StringFormatter.appendAndBuild(summ, appCountWidgetTV, ")");
    }
}
