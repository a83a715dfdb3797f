/*
 * Handles errors as a Kotlin Function1. invoke() casts its argument to Throwable, runs onError and
 * returns UnitValue.INSTANCE. Every type value behaves the same: it prints the stack trace, shows
 * one fixed short toast and shows the given dialog again when one is present.
 */
package app.usage.ui;

import android.app.AlertDialog;

import app.compat.CompatHelper;
import app.result.UnitValue;

import S4.LambdaBase;

import kotlin.jvm.functions.Function1;

public final class ErrorDialogCallback extends LambdaBase implements Function1 {
    public final int type;
    public final AlertDialog dialog;

    public ErrorDialogCallback(AlertDialog alertDialog, int i) {
        this.type = i;
        this.dialog = alertDialog;
    }

    /**
     * The type switch has no effect: all three branches print, show the same toast and show the
     * dialog if it is not null.
     */
    public final void onError(Throwable th) {
        AlertDialog alertDialog = this.dialog;
        switch (this.type) {
            case 0:
                th.printStackTrace();
                CompatHelper.showShortToast("实验激活码失败，请重试");
                if (alertDialog != null) {
                    alertDialog.show();
                    return;
                }
                return;
            case 1:
                th.printStackTrace();
                CompatHelper.showShortToast("实验激活码失败，请重试");
                if (alertDialog != null) {
                    alertDialog.show();
                    return;
                }
                return;
            default:
                th.printStackTrace();
                CompatHelper.showShortToast("实验激活码失败，请重试");
                if (alertDialog != null) {
                    alertDialog.show();
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Throwable, or the cast throws a ClassCastException before onError
        // runs.
        Throwable th = (Throwable) obj;
        switch (this.type) {
            case 0:
                onError(th);
                return UnitValue.INSTANCE;
            case 1:
                onError(th);
                return UnitValue.INSTANCE;
            default:
                onError(th);
                return UnitValue.INSTANCE;
        }
    }
}
