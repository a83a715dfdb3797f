/*
 * Click listener made for each keypad cell. It keeps the cell's position and hands it to the pad
 * when the cell is clicked.
 */
package com.google.android.material.datepicker;

import android.view.View;

import ui.PassGridAdapter;

/**
 * Not Material: the click listener of one cell of the password keypad, under a made-up name in
 * Material's package. kind 1 (the only kind the code creates) is a keypad cell: the click goes to
 * the password pad with the cell's position (a digit, the empty cell or delete).
 */
public final class w_2 implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final Object target;

    public w_2(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Any other kind is ignored. For kind 1 the target is cast, so it must be a
        // PassGridAdapter or the click throws ClassCastException.
        if (kind == 1) {
            ((PassGridAdapter) target).playDoodle.onKeyClicked(position);
        }
    }
}
