/*
 * Chooses the renderer a lazy creates: kind 0 (chartFactory) returns a new ChartBitmapRenderer and
 * any other kind, such as markFactory's 1, a new MarkChartRenderer, on each invoke.
 */
package app.widget;

import functions.ChoiceCallback;

import S4.LambdaBase;

public final class RendererFactory extends LambdaBase implements ChoiceCallback {
    public static final RendererFactory chartFactory = new RendererFactory(0);
    public static final RendererFactory markFactory = new RendererFactory(1);

    public final int kind;

    public RendererFactory(int i) {
        this.kind = i;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ChartBitmapRenderer();
            default:
                return new MarkChartRenderer();
        }
    }
}
