/*
 * Supplies a fresh default object on each invoke: kind 0 gives a new empty ArrayList, and any
 * other kind gives an AppWidgetItem with three fields set to "-".
 */
package app.task;

import app.widget.AppWidgetItem;

import S4.h_2;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class DefaultValueFactory extends h_2 implements Function0 {
    /**
     * Must stay above APP_CLIENT_FACTORY, which copies this reference during static initialization
     * in textual order.
     */
    public static final DefaultValueFactory INSTANCE = new DefaultValueFactory(0);
    public static final DefaultValueFactory PLACEHOLDER_FACTORY = new DefaultValueFactory(1);
    public final int kind;
    public DefaultValueFactory(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            // Builds a new object per call, so no two callers share one list.
            case 0:
                return new ArrayList();
            default:
                AppWidgetItem item = new AppWidgetItem();
                item.allTimeWidget = "-";
                item.launcherCountWidget = "-";
                item.appCountWidgetTV = "-";
                return item;
        }
    }

    /** Makes the list of open activities that App.appClient holds (a new ArrayList, kind 0). */
    public static final DefaultValueFactory APP_CLIENT_FACTORY = INSTANCE;
}
