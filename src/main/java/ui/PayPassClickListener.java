/*
 * Click listener bound to a PayPassView, with a number fixed at construction that selects what a
 * click does.
 */
package ui;

import android.view.View;

import com.lzj.pass.dialog.PayPassView;

public final class PayPassClickListener implements View.OnClickListener {

    public final int size;
    public final PayPassView playDoodle;

    /**
     * The view comes first and the number second, which is the reverse of the field order.
     */
    public PayPassClickListener(PayPassView PayPassView, int i) {
        this.size = i;
        this.playDoodle = PayPassView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.size;
        PayPassView encryptService = this.playDoodle;
        // A value of 0 calls the view's a() and then onClear on its k. Any other value, negatives
        // included, only calls onConfirm on k.
        switch (i) {
            case 0:
                encryptService.a();
                encryptService.k.onClear();
                return;

            default:
                encryptService.k.onConfirm();
                return;
        }
    }
}
