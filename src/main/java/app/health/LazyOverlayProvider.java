/*
 * Returns a value chosen by kind, which is fixed at construction. It implements invoke for both
 * LambdaBase and ChoiceCallback, so one instance can serve wherever a no-argument value supplier
 * of either type is expected.
 */
package app.health;

import android.content.Context;

import app.callback.ServiceLambda;
import functions.ChoiceCallback;
import S4.LambdaBase;
import app.wallpaper.WallpaperHelper;

/**
 * kind 0 yields a ServiceLambda over owner; any other kind yields the status bar height in pixels,
 * boxed.
 */
public final class LazyOverlayProvider extends LambdaBase implements ChoiceCallback {
        public final int kind;
        public final FloatingWidget owner;

        public LazyOverlayProvider(FloatingWidget owner, int kind) {
            this.kind = kind;
            this.owner = owner;
        }

        @Override
        public final Object invoke() {
            switch (kind) {
                case 0:
                    return new ServiceLambda(4, owner);
                default:
                    Context context = WallpaperHelper.getAppInstance();
                    // getIdentifier returns 0 when the platform defines no status_bar_height
                    // dimen, and the height then falls back to 0.
                    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    int statusBarHeight = resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
                    return statusBarHeight;
            }
        }
}
