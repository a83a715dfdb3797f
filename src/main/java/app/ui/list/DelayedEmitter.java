/*
 * Supplies the source for an RxJava Observable built from one string. Kinds 2 and 3 wait 200 ms
 * and then emit the string itself, while the other kinds emit the value that
 * AppGlobals.walletConfig returns for that string under query type 1. Each branch emits exactly
 * one item and then completes.
 */
package app.ui.list;

import static intrinsics.KotlinIntrinsics.checkParameterNotNull;

import io.reactivex.ObservableEmitter;
import app.util.AppGlobals;
import com.w.appusage.ui.service.LimitationNotifier;
import com.w.appusage.ui.service.LimitationService;

public final class DelayedEmitter implements io.reactivex.ObservableOnSubscribe {
    public final String data;
    public final int kind;

    public DelayedEmitter(String str, int id) {
        this.kind = id;
        this.data = str;
    }

    @Override
    public final void subscribe(final ObservableEmitter emitter) {
        final String str = data;
        // The thread that runs subscribe is chosen by the caller's subscribeOn, and the sleep in
        // kinds 2 and 3 blocks that thread.
        switch (this.kind) {
            case 0:
                checkParameterNotNull(str, "$data");
                emitter.onNext(AppGlobals.walletConfig.query(1, str).value);
                emitter.onComplete();
                return;
            case 1:
                checkParameterNotNull(str, "$data");
                emitter.onNext(AppGlobals.walletConfig.query(1, str).value);
                emitter.onComplete();
                return;
            case 2:
                checkParameterNotNull(str, "$newText");
                try {
                    // An interruption is swallowed, so the text is emitted early rather than the
                    // stream failing.
                    Thread.sleep(200);
                } catch (Exception e) {
                }
                emitter.onNext(str);
                emitter.onComplete();
                return;
            case 3:
                checkParameterNotNull(str, "$newText");
                try {
                    Thread.sleep(200);
                } catch (Exception e2) {
                }
                emitter.onNext(str);
                emitter.onComplete();
                return;

            default:

                LimitationNotifier notifier = LimitationService.settings;
                checkParameterNotNull(str, "$packageName");
                emitter.onNext(AppGlobals.walletConfig.query(1, str).value);
                emitter.onComplete();
                return;

        }
    }
}
