/*
 * Adapts a one-argument function to the ValueConsumer interface, and accept hands each received
 * value to the stored callback. The kind chosen at construction picks a switch branch. Every
 * branch, the default included, ends by calling callback.invoke with the same value and returning,
 * so the forwarded value and the call are identical for all kinds. Some branches first read a
 * static field of an activity class into a local. The observer holds no mutable state.
 */
package app.usage.ui;

import com.w.appusage.ui.ExportActivity;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.SkipHealthAppListActivity;
import com.w.appusage.ui.SplashActivity2;
import com.w.appusage.ui.WeeklyNewspaperActivity;

import kotlin.jvm.functions.Function1;

import app.helper.ActivityHelper;
import app.rx.ValueConsumer;
import intrinsics.KotlinIntrinsics;

public final class FunctionObserver implements ValueConsumer {

    /**
     * Branch selector. Values 0 to 28 have explicit cases, and any other value, negative ones
     * included, takes the default branch, which forwards the value the same way.
     */
    public final int kind;

    /**
     * Function that receives every accepted value; accept discards whatever it returns.
     */
    public final Function1 callback;

    /**
     * The callback is stored unchecked; its null check runs only inside accept, once per value.
     */
    public FunctionObserver(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    /**
     * Each call is synchronous: the callback runs on the caller's thread before accept returns,
     * and anything it throws propagates to the caller of accept.
     */
    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // The only difference between the 30 branches is the static read some of them make; the
        // null check, the call and the return are the same code in each.
        switch (kind) {
            // Kinds 0 to 9 first read the static ExportActivity.DEFAULTS into a local, then
            // forward obj unchanged.
            case 0: {
                ActivityHelper companion = ExportActivity.DEFAULTS;
                // The null check is labeled "$tmp0" and runs before the callback is invoked, in
                // every branch.
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                // obj is passed as is, with no cast, so its type is whatever the callback expects.
                callback.invoke(obj);
                return;
            }
            case 1: {
                ActivityHelper companion = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                ActivityHelper companion = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                ActivityHelper companion = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                ActivityHelper companion = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                ActivityHelper companion = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                ActivityHelper companion = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                ActivityHelper companion = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                ActivityHelper companion = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                ActivityHelper companion = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // Kinds 10 to 15 read MainActivity.dayIndex first; the callback still receives obj
            // unchanged.
            case 10: {
                int dayIndex = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                int dayIndex = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                int dayIndex = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                int dayIndex = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 14: {
                int dayIndex = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 15: {
                int dayIndex = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // Kinds 16, 17, 18, 21, 26, 27 and 28 make no read and go straight to the null check
            // and the call.
            case 16:
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 17:
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 18:
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            // Kinds 19 and 20 read SkipHealthAppListActivity.companion first.
            case 19: {
                ActivityHelper companion = SkipHealthAppListActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 20: {
                ActivityHelper companion = SkipHealthAppListActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 21:
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            // Kinds 22 and 23 read SplashActivity2.defaultValue first.
            case 22: {
                int defaultValue = SplashActivity2.defaultValue;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 23: {
                int defaultValue = SplashActivity2.defaultValue;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // Kinds 24 and 25 read WeeklyNewspaperActivity.DEFAULT_RANGE first.
            case 24: {
                ActivityHelper companion = WeeklyNewspaperActivity.DEFAULT_RANGE;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 25: {
                ActivityHelper companion = WeeklyNewspaperActivity.DEFAULT_RANGE;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 26:
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 27:
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 28:
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            // Unlisted kinds end here with the same null check and call, so a new kind needs no
            // case of its own to forward values.
            default:
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
        }
    }
}
