/*
 * Extends a widget with its child list, minimum size, a pass counter and a dependency-graph flag.
 * layout raises the container's own size to at least its minimum.
 */
package constraint;

import java.util.ArrayList;

/**
 * The root widget of a constraint layout (ConstraintLayout's ConstraintWidgetContainer, under a
 * made-up name): its children, its minimum size, the measure pass it is in and the dependency graph
 * of its children.
 */
public class WidgetContainer extends Widget {
    public final ArrayList<Widget> children = new ArrayList<>();
    public final DependencyGraph graph = new DependencyGraph();
    public int minWidth;
    public int minHeight;
    public int pass;

    /**
     * Lays the container out: its size is kept at least its minimum size. (Solving the children's
     * constraints is not part of this stand-in.)
     */
    public void layout() {
        // The size is only ever raised: a width of 50 with minWidth 80 becomes 80, while 120 stays
        // 120. The children are not touched.
        if (getWidth() < minWidth) {
            setWidth(minWidth);
        }
        if (getHeight() < minHeight) {
            setHeight(minHeight);
        }
    }

    /** The children's dependency graph; invalidated means it must be rebuilt before the next pass. */
    public static final class DependencyGraph {
        /**
         * Starts true, so the graph of a new container counts as needing a rebuild.
         */
        public boolean invalidated = true;
    }
}
