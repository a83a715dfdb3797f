package gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the app's GDT splash ad request. No ad can be loaded in this build, so invoking it
 * tells the listener at once that there is no ad; the splash screen then goes on to the main
 * screen.
 */
public final class GdtLoadCallback implements Function0<Unit> {
    /** Error code reported for "no ad". */
    public static final int NO_AD = 5004;

    public final SplashADListener listener;

    public GdtLoadCallback(Activity activity, ViewGroup container, SplashADListener listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        if (listener != null) {
            listener.onNoAD(new AdError(NO_AD, "no ad"));
        }
        return Unit.INSTANCE;
    }
}
