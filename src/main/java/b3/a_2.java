/*
 * A single-method interface, so a lambda can supply the action for a view.
 */
package b3;

import android.view.View;

/**
 * Stand-in, under the made-up name the code uses, for AndroidX's AccessibilityViewCommand: runs
 * an accessibility action on a view and says whether it was handled.
 */
public interface a_2 {
    boolean b(View view);
}
