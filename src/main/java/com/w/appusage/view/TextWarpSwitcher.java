/*
 * Animates a text change in the direction of an index change. switchText compares the new index
 * with lastIndex, builds slide-in and slide-out animations that each move one parent width, and
 * then stores the index for the next call. getText reads whichever child is current, so it shows
 * text only after the switcher's views exist.
 */
package com.w.appusage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * A TextSwitcher that slides the new text in from the side it comes from: switchText(index,
 * text) slides from the right when index grew since the last call and from the left when it
 * shrank; index -2 sets the text without animation.
 */
public class TextWarpSwitcher extends TextSwitcher {

    private static final long DURATION_MS = 250L;
    /**
     * -2 marks that there is no previous index, so the very first call never animates.
     */
    private int lastIndex = -2;

    public TextWarpSwitcher(Context context) {
        super(context);
    }

    public TextWarpSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void switchText(int index, CharSequence text) {
        // An unchanged index also sets the text in place, because there is no direction to slide
        // in.
        if (index == -2 || lastIndex == -2 || index == lastIndex) {
            setCurrentText(text);
        } else {
            // Example: going from 3 to 4, the new text enters from +1 (the right) to 0 and the old
            // text leaves to -1 (the left). Going from 4 to 3, both move the other way.
            boolean forward = index > lastIndex;
            setInAnimation(slide(forward ? 1f : -1f, 0f));
            setOutAnimation(slide(0f, forward ? -1f : 1f));
            setText(text);
        }
        // The index is stored even when it is -2, so the call after a -2 also sets its text
        // without animation.
        lastIndex = index;
    }

    /** Same as switchText. */
    public void setText(int index, CharSequence text) {
        switchText(index, text);
    }

    /** The text currently shown ("" before a factory made the views). */
    public CharSequence getText() {
        View current = getCurrentView();
        if (current instanceof TextView) {
            return ((TextView) current).getText();
        }
        return "";
    }

    private static Animation slide(float fromX, float toX) {
        // The offsets are fractions of the parent's width, and the Y offsets stay 0 so the text
        // moves only sideways.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(DURATION_MS);
        return animation;
    }
}
