package app.widget;

import kotlin.jvm.functions.Function0;

/**
 * Builds the shared chart renderer the first time MarkChartRenderer.lazyDefault is read.
 */
public final class LimitationServiceHelper implements Function0<MarkChartRenderer> {
    public static final LimitationServiceHelper INSTANCE = new LimitationServiceHelper();

    private LimitationServiceHelper() {
    }

    @Override
    public MarkChartRenderer invoke() {
        return new MarkChartRenderer();
    }
}
