package M;

import android.view.View;

/**
 * Stand-in, under the made-up name the code uses, for AndroidX's OnApplyWindowInsetsListener:
 * told the window insets a view receives and returns the insets to pass on.
 */
public interface k_2 {
    O_2 f(View view, O_2 insets);
}
