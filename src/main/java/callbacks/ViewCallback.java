/*
 * Has two methods, so implementers must be classes rather than lambdas. Both are notifications
 * that return nothing.
 */
package callbacks;

import android.view.View;

/**
 * Told when a view has been bound and when it is reset.
 */
public interface ViewCallback {

    void onViewBound(View view);

    void onReset();
}
