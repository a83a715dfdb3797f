package M;

import androidx.core.view.WindowInsetsCompat;

/**
 * Stand-in, under the made-up name the code uses, for AndroidX's WindowInsetsCompat: the real
 * class does the work.
 */
public class O_2 extends WindowInsetsCompat {
    public O_2(WindowInsetsCompat insets) {
        super(insets);
    }
}
