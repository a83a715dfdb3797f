/*
 * Holds the data for a chart widget: an all-time label and a list of per-app entries, compared by
 * value. The constructor null-checks only the label and stores the given list reference as is.
 * equals compares the label first, then the list, both null-tolerant. hashCode combines the same
 * two fields, so equal items hash alike.
 */
package app.widget;

import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AppChartWidgetItem {
    public final String allTimeWidget;
    /**
     * Can be null, since the constructor does not check it; hashCode then throws
     * NullPointerException because it calls appDataList.hashCode().
     */
    public final List appDataList;

    public AppChartWidgetItem(String allTimeWidget, ArrayList appDataList) {
        KotlinIntrinsics.checkNotNullParameter(allTimeWidget, "allTimeWidget");
        this.allTimeWidget = allTimeWidget;
        this.appDataList = appDataList;
    }


    public final String toString() {
        return "AppChartWidgetItem(allTimeWidget=" + this.allTimeWidget + ", appDataList=" + this.appDataList + ")";
    }

    public final int hashCode() {
        // Uses the 31-multiplier pattern: a label hash of 2 and a list hash of 5 give 5 + 2 * 31 =
        // 67.
        return this.appDataList.hashCode() + (this.allTimeWidget.hashCode() * 31);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppChartWidgetItem)) {
            return false;
        }
        AppChartWidgetItem appChartWidgetItem = (AppChartWidgetItem) other;
        String allTimeWidget = appChartWidgetItem.allTimeWidget;
        if (!KotlinIntrinsics.areEqual(this.allTimeWidget, allTimeWidget)) {
            return false;
        }
        return KotlinIntrinsics.areEqual(this.appDataList, appChartWidgetItem.appDataList);
    }
}
