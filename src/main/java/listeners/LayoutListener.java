package listeners;

import android.view.ViewTreeObserver;

import intro.IntroTour;

/**
 * Layout listener of an intro tour (kind 4): once the tour is laid out and its target has a
 * place, the info card and the dot are placed and the listener removes itself.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final IntroTour tour;

    public LayoutListener(int kind, IntroTour tour) {
        this.kind = kind;
        this.tour = tour;
    }

    @Override
    public void onGlobalLayout() {
        if (IntroTour.onLaidOut(tour)) {
            tour.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
