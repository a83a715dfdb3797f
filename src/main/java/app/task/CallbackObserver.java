/*
 * Adapts one Function1 into both an RxJava Consumer and an AndroidX lifecycle Observer, so a
 * single object can take values from an Rx stream or from LiveData. accept and onChanged each
 * switch on kind. Every branch in both methods checks that callback is non-null and then invokes
 * it with the incoming value unchanged. kind and callback are fixed in the constructor and nothing
 * else is stored, so behaviour never changes after construction.
 */
package app.task;

import androidx.lifecycle.Observer;

import app.helper.ActivityHelper;

import com.w.appusage.App;
import com.w.appusage.ui.AppDetailActivity;
import com.w.appusage.ui.AppWeekActivity;
import com.w.appusage.ui.CheckAppListActivity;
import com.w.appusage.ui.DataMigrationActivity;
import com.w.appusage.ui.DesktopThemeActivity;
import com.w.appusage.ui.ExportActivity;
import com.w.appusage.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * 通用观察者：按 kind 分派，把收到的值交给保存的 lambda，
 * 避免每处都写匿名类。
 */
public final class CallbackObserver implements Consumer,Observer {
    /**
     * Fixed at construction; accept and onChanged each read it on their own terms.
     */
    public final int kind;
    /**
     * Receives every value passed to accept or onChanged. A null here is not caught until the
     * first call, when checkNotNullParameter throws before anything is invoked.
     */
    public final Function1 callback;
    /**
     * Stores both arguments without validation. Any int is a legal kind, since a kind with no
     * case, negative ones included, lands in each switch's default branch.
     */
    public CallbackObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
    /**
     * t reaches the callback as is, whether it is null or any other object, and no branch filters
     * or transforms it.
     */
    @Override
    public void accept(Object t) {
        // Kinds 0 through 28 have their own cases and everything else takes default, but all 30
        // branches end in the same check and invoke, so kind 5 and kind 99 behave identically
        // here.
        switch (kind){
            case 0: {
                App app = App.instance;
                // The string $tmp0 is only the parameter name that appears in the exception
                // message when callback is null.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // The callback's return value is dropped, and anything it throws reaches the
                // caller of accept.
                callback.invoke(t);
                // Without this break, case 0 would fall into case 1 and invoke the callback a
                // second time for the same value.
                break;
            }
            case 1:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 5:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 7:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 8:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 9:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 10:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 11:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 12:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 13: {
                int detailId = AppDetailActivity.defaultValue;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 14: {
                int detailId = AppDetailActivity.defaultValue;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 15: {
                String weekKey = AppWeekActivity.TAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 16: {
                String weekKey = AppWeekActivity.TAG;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 17: {
                ActivityHelper Companion = CheckAppListActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 18: {
                ActivityHelper Companion = CheckAppListActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 19:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 20:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 21:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 22:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 23:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 24:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 25:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            case 26: {
                ActivityHelper Companion = DesktopThemeActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 27: {
                ActivityHelper defaults = ExportActivity.DEFAULTS;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 28: {
                ActivityHelper defaults = ExportActivity.DEFAULTS;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            // As the last branch it needs no break; kinds 29 and up and all negative kinds arrive
            // here.
            default: {
                ActivityHelper defaults = ExportActivity.DEFAULTS;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
            }
        }
    }
    /**
     * When registered with LiveData this runs on the main thread, so a slow callback delays the
     * UI.
     */
    @Override
    public void onChanged(Object t) {
        // This switch has its own case numbering, separate from accept's, so the same kind can take a
        // different branch here than in accept.
        switch (kind) {
            // Only kinds 0 through 6 have cases here, and kind 1, which the one-argument
            // constructor picks, is one of them.
            case 0: {
                ActivityHelper cc = DataMigrationActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // As in accept, the result is dropped, and exceptions propagate to whoever called onChanged.
                callback.invoke(t);
                // Stops fall-through into case 1, which would otherwise run the callback twice.
                break;
            }
            // Cases 1 through 6 repeat case 0 exactly, so what onChanged does cannot tell kinds 0
            // to 6 apart.
            case 1: {
                ActivityHelper cc = DataMigrationActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 2: {
                ActivityHelper cc = DataMigrationActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 3: {
                ActivityHelper cc = DataMigrationActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 4: {
                ActivityHelper cc = DataMigrationActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 5: {
                ActivityHelper cc = DataMigrationActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            case 6: {
                ActivityHelper cc = DataMigrationActivity.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
                break;
            }
            // Every kind from 7 upward and every negative kind lands here. For example, kind 13
            // uses case 13 in accept but default in onChanged, and either way the callback gets t
            // once.
            default: {
                int dayIndex = MainActivity.dayIndex;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(t);
            }
        }
    }

    /** One-argument form used by the bar adapters: kind 1, which hands every value to the callback. */
    public CallbackObserver(Function1 callback) {
        // Chaining to the two-argument constructor keeps field assignment in one place. Kind 1
        // then selects case 1 in both accept and onChanged.
        this(callback, 1);
    }
}
