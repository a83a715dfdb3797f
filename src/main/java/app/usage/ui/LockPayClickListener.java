/*
 * Adapts the PayPassCallback keypad to one PasswordDialogListener, which is built from the
 * LockActivity at construction. Each of the three callbacks is handed straight to it, so all state
 * and decisions live there.
 */
package app.usage.ui;

import ui.PayPassCallback;

/**
 * The keypad of a locked screen's password dialog (LockActivity). The work is
 * PasswordDialogListener's: the stored password (pref "p_str") unlocks the screen, a wrong one
 * clears the pad with a notice, "forgot" explains how to reset it, and closing the pad leaves
 * the screen.
 */
public final class LockPayClickListener implements PayPassCallback {
    /**
     * One instance serves every callback of this keypad.
     */
    private final PasswordDialogListener listener;

    public LockPayClickListener(LockActivity activity) {
        this.listener = new PasswordDialogListener(activity);
    }

    @Override
    public void onInput(String input) {
        listener.onInput(input);
    }

    @Override
    public void onConfirm() {
        listener.onConfirm();
    }

    @Override
    public void onClear() {
        listener.onClear();
    }
}
