/*
 * An RxJava error callback for the password-reset dialog. invoke casts its argument to Throwable
 * and passes it to onError, which stops the spinner on the button that started the request and
 * prints the trace. Type 0 is the send-code button and any other type is the submit button.
 * FormClickHandler wraps it in a FunctionConsumer as the error half of subscribe.
 */
package app.usage2;

import com.w.appusage.view.LoadingBtn;

import kotlin.jvm.functions.Function1;

import M3.DialogBinding;

public final class ErrorHandler extends S4.h_2 implements Function1 {
    public final int type;
    public final DialogBinding binding;

    public ErrorHandler(DialogBinding binding, int type) {
        this.type = type;
        this.binding = binding;
    }

    public final void onError(Throwable e) {
        int type = this.type;
        DialogBinding binding = this.binding;
        switch (type) {
            case 0:
                // A failure to stop the spinner is printed on its own and does not keep e from
                // being printed after it.
                try {
                    ((LoadingBtn) binding.sendCodeButton).stopLoading();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
                return;
            default:
                try {
                    ((LoadingBtn) binding.submitButton).stopLoading();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
                return;
        }
    }

    @Override
    public final Object invoke(Object o) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.type) {
            case 0:
                onError((Throwable) o);
                return unit;
            default:
                onError((Throwable) o);
                return unit;
        }
    }
}
