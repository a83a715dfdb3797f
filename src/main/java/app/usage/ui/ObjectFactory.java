/*
 * Supplies new objects on demand for lazily created fields. invoke returns a fresh ArrayList for
 * kind 1 and a fresh PieChartController for any other kind.
 */
package app.usage.ui;

import java.util.ArrayList;

import functions.ChoiceCallback;
import S4.LambdaBase;

public final class ObjectFactory extends LambdaBase implements ChoiceCallback {
    /**
     * These are shared singletons, so each lazy field reuses one factory but still gets a new
     * object on every invoke call.
     */
    public static final ObjectFactory pieControllerFactory = new ObjectFactory(0);
    public static final ObjectFactory listFactory = new ObjectFactory(1);
    public static final ObjectFactory secondPieControllerFactory = new ObjectFactory(2);
    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }

    @Override // functions.ChoiceCallback
    public final Object invoke() {
        // Both branches of the nested switches return a PieChartController, so only kind 1 behaves
        // differently.
        switch (this.kind) {
            case 0:
                switch (kind) {
                    case 0:
                        return new PieChartController();
                    default:
                        return new PieChartController();
                }
            case 1:
                return new ArrayList();
            default:
                switch (kind) {
                    case 0:
                        return new PieChartController();
                    default:
                        return new PieChartController();
                }
        }
    }

    /** The names the activities read: MainActivity's list and pie helper, WeeklyNewspaperActivity's pie. */
    public static final ObjectFactory ITEM_LIST = listFactory;
    public static final ObjectFactory PIE_CHART_HELPER = pieControllerFactory;
    public static final ObjectFactory DEFAULT = secondPieControllerFactory;
}
