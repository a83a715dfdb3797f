/*
 * Exposes the renderer factory under a second name. INSTANCE is the same object as
 * RendererFactory.markFactory, read once when this class loads.
 */
package app.widget;

/**
 * The name MarkChartRenderer uses for the factory of its lazy shared renderer: the same
 * {@link RendererFactory#markFactory}, which builds a MarkChartRenderer.
 */
public final class LimitationServiceHelper {
    public static final RendererFactory INSTANCE = RendererFactory.markFactory;

    private LimitationServiceHelper() {
    }
}
