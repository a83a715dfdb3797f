/*
 * Declares what a card's drawing code needs from its host: a background, a view and a call that
 * sets four padding edges.
 */
package q5;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for CardView's delegate (CardViewDelegate) under a made-up name: {@code b} is the card
 * background, {@code c} the card view, and {@code p} sets the card's shadow padding.
 */
public interface f_2 {
    Drawable getB();

    View getC();

    void p(int left, int top, int right, int bottom);
}
