/*
 * Callback interface with three hooks: confirm, text input and clear.
 */
package ui;

public interface PayPassCallback {
    void onConfirm();

    void onInput(String input);

    void onClear();
}
