package listeners;

import android.view.ViewTreeObserver;

import intro.IntroTour;

/**
 * Global-layout callback. Kind 4 (the only kind the tree builds): once the coach-mark tour has
 * been laid out it is marked layoutCompleted, its info and dot views are placed, and the callback
 * removes itself.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;

    public LayoutListener(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        IntroTour tour = (IntroTour) target;
        tour.layoutCompleted = true;
        tour.placeViews();
        tour.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
