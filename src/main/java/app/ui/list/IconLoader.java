/*
 * Loads an app's icon when subscribed, caches it on the AppLimitationItem, then emits it once and
 * completes, as an RxJava ObservableOnSubscribe. The icon (load with 1) and the palette (load with
 * 2) both come from the BlockManager in AppGlobals.walletConfig, keyed by package name.
 */
package app.ui.list;

import android.graphics.Bitmap;

import app.usage.chart.BlockManager;
import app.usage.ui.AppLimitationItem;
import app.util.AppGlobals;
import app.util.PaletteItem;

import io.reactivex.ObservableOnSubscribe;

import intrinsics.KotlinIntrinsics;

import io.reactivex.ObservableEmitter;

public final class IconLoader implements ObservableOnSubscribe {
    public final AppLimitationItem app;
    public final int mode;
    public final AppIconAdapter2 owner;

    public IconLoader(AppLimitationItem app, int mode, AppIconAdapter2 owner) {
        this.app = app;
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        AppLimitationItem app = this.app;
        KotlinIntrinsics.checkNotNullParameter(app, "$app");
        AppIconAdapter2 owner = this.owner;
        KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
        BlockManager manager = AppGlobals.walletConfig;
        String packageName = app.packageName;
        Bitmap bitmap = manager.load(1, packageName).iconBitmap;
        // Only the first item in mode 0 reports its palette colour.
        if (this.mode == 0 && !owner.dirty) {
            // The owner's flag is set before the palette load, so later loaders sharing this owner
            // skip the block even if this load fails.
            owner.dirty = true;
            PaletteItem paletteItem = manager.load(2, packageName);
            Integer iconSize = owner.iconSize;
            Integer color = paletteItem.rgb;
            owner.listener.onResult(iconSize, color);
        }
        app.icon = bitmap;
        emitter.onNext(bitmap);
        emitter.onComplete();
    }
}
