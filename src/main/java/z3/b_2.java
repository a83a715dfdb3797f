/*
 * Each subscription builds a fresh RxView.clicks observable for the stored view and subscribes the
 * observer to it, so every click arrives as Unit; that observable installs the view's click
 * listener.
 */
package z3;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import kotlin.Unit;

/**
 * Stand-in for RxBinding's view click observable under a made-up name (kind 0: clicks): hands the
 * subscriber on to RxView.clicks of the view.
 */
public final class b_2 extends Observable<Unit> {
    private final View view;

    public b_2(int kind, View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Unit> observer) {
        com.jakewharton.rxbinding3.view.RxView.clicks(view).subscribe(observer);
    }
}
