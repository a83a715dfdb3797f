package o0;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for ViewPager.PageTransformer under a made-up name: {@code f} is transformPage.
 */
public interface i_2 extends ViewPager.PageTransformer {
    void f(View page, float position);

    @Override
    default void transformPage(View page, float position) {
        f(page, position);
    }
}
