/*
 * Same data shape as AppChartWidgetItem: an all-time label plus a per-app list, with value
 * equality over both fields. MarkChartRenderer.drawChart reads this type, iterating appDataList as
 * AppLauncherInfoData entries. equals requires the other object to be an AppChartWidgetItemV2, so
 * an AppChartWidgetItem with equal fields is never equal to it.
 */
package app.widget;

import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AppChartWidgetItemV2 {
    public final String allTimeWidget;
    /**
     * Stored without a null check; a null list breaks hashCode and the renderer's loop.
     */
    public final List appDataList;

    public AppChartWidgetItemV2(String allTimeWidget, ArrayList appDataList) {
        KotlinIntrinsics.checkNotNullParameter(allTimeWidget, "allTimeWidget");
        this.allTimeWidget = allTimeWidget;
        this.appDataList = appDataList;
    }


    public final String toString() {
        // Prints the same "AppChartWidgetItem(" prefix as the other class, so log text does not
        // show which of the two types it came from.
        return "AppChartWidgetItem(allTimeWidget=" + this.allTimeWidget + ", appDataList=" + this.appDataList + ")";
    }

    public final int hashCode() {
        return this.appDataList.hashCode() + (this.allTimeWidget.hashCode() * 31);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppChartWidgetItemV2)) {
            return false;
        }
        AppChartWidgetItemV2 appChartWidgetItem = (AppChartWidgetItemV2) other;
        String allTimeWidget = appChartWidgetItem.allTimeWidget;
        if (!KotlinIntrinsics.areEqual(this.allTimeWidget, allTimeWidget)) {
            return false;
        }
        return KotlinIntrinsics.areEqual(this.appDataList, appChartWidgetItem.appDataList);
    }
}
