/*
 * Keeps a busy state on a button. The text shown before loading is saved and then restored when
 * loading ends, and the button cannot be clicked in between.
 */
package com.w.appusage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that shows it is busy while a request runs: startLoading disables it and appends
 * "…" to its text, stopLoading restores text and state.
 */
public class LoadingBtn extends AppCompatButton {

    private CharSequence idleText;
    private boolean loading;

    public LoadingBtn(Context context) {
        super(context);
    }

    public LoadingBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startLoading() {
        // A second start is ignored, so idleText is never overwritten with the text that already
        // carries the suffix.
        if (loading) {
            return;
        }
        loading = true;
        idleText = getText();
        setEnabled(false);
        setText(idleText + " …");
    }

    public void stopLoading() {
        // Without an earlier start, idleText may still be null, so stop does nothing in that case.
        if (!loading) {
            return;
        }
        loading = false;
        setEnabled(true);
        setText(idleText);
    }

    public boolean isLoading() {
        return loading;
    }
}
