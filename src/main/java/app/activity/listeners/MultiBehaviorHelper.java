/*
 * One class serves several unrelated callback roles, chosen by the constructor that builds it:
 * type records the role and target holds the object that role works on. Methods assume target has
 * the type their role needs and cast it without checking. Roles include a map-key collector, a
 * Predicate that checks a flag or class membership, a bottom-sheet insets listener, a
 * swipe-to-dismiss handler, a refresh trigger, a ValueSet reader, an observer set and a
 * native-page close handler.
 */
package app.activity.listeners;

import androidx.core.view.WindowInsetsCompat;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.byazt.di.pb;
import com.byazt.icg.dh;
import com.byazt.icg.za;
import com.byazt.ja.oq;
import com.byazt.nk.ja;
import com.byazt.zwu.yn;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismissFields;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.refreshlayoutview.RefreshLayoutView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public final class MultiBehaviorHelper implements yn, N.p_2, androidx.core.view.OnApplyWindowInsetsListener, b3.a_2, b0.j_2, io.reactivex.functions.Predicate, io.reactivex.functions.BiConsumer {
    /**
     * Role tag set by the constructors; test branches on it, and the values set or checked here
     * include 1, 4, 8, 12, 15 and 16.
     */
    public int type;
    /**
     * Role-specific object, such as a Function, Class, a3.g_2, SwipeDismissBehavior,
     * RefreshLayoutView, ValueSet, Set or TTNativePageActivity; the ValueSet constructor leaves it
     * null when given a null set.
     */
    public Object target;

    public MultiBehaviorHelper(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public MultiBehaviorHelper(int type) {
        this.type = type;
        // Every type other than 16 becomes the minute-based variant (type 15).
        if (type != 16) {
            this.type = 15;
            target = new b5.g_2(TimeUnit.MINUTES);
            return;
        }
        // Type 16 gets an insertion-ordered set, which removeObserver later removes from.
        target = new LinkedHashSet<>();
    }

    /**
     * Same as the type 15 case of the int constructor, but with the caller's time unit instead of
     * minutes.
     */
    public MultiBehaviorHelper(TimeUnit unit) {
        type = 15;
        target = new b5.g_2(unit);
    }

    @Override
    public final void accept(Object map, Object value) throws Exception {
        // target must be a Function that maps a value to its key. An entry with the same key is
        // replaced.
        Object key = ((io.reactivex.functions.Function) target).apply(value);
        ((Map) map).put(key, value);
    }

    @Override
    public final boolean test(final Object o) {
        switch (type) {
            // Type 12 passes only while the j flag on target is false, whatever o is.
            case 12:
                return !((p4.s_2) target).j;
            // Every other type treats target as a Class, so a null o fails and an instance of a
            // subclass passes.
            default:
                return
                        ((Class<?>) target)
                                .isInstance(o);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The callback already stored in field j is removed first so that only one stays
        // registered; then an a3.f_2 built from f and the new insets is stored in j and added to
        // behavior c.
        a3.g_2 dialog = (a3.g_2) target;
        BottomSheetBehavior.BottomSheetCallback previousCallback = dialog.j;
        if (previousCallback != null) {
            BottomSheetBehavior behavior = dialog.c;
            behavior.removeBottomSheetCallback(previousCallback);
        }

        a3.g_2 updatedDialog = (a3.g_2) target;
        updatedDialog.j = new a3.f_2(updatedDialog.f, insets);

        a3.g_2 registeringDialog = (a3.g_2) target;
        BottomSheetBehavior sheetBehavior = registeringDialog.c;
        BottomSheetBehavior.BottomSheetCallback callback = registeringDialog.j;
        sheetBehavior.addBottomSheetCallback(callback);

        // The insets are returned unchanged, with nothing consumed.
        return insets;
    }

    @Override
    public final boolean b(View view) {
        boolean swipable = ((SwipeDismissBehavior) target).canSwipeDismissView(view);
        int isRtl = 0;
        if (swipable) {
            WeakHashMap resolver = M.x_2.a;
            if (view.getLayoutDirection() == 1) {
                isRtl = 1;
            }

            int swipeDirection = SwipeDismissFields.swipeDirection((SwipeDismissBehavior) target);
            boolean makeNegative;
            // The view slides to the negative side when direction 0 meets right-to-left layout or
            // direction 1 meets left-to-right; for example, direction 0 in left-to-right layout
            // keeps a 300-pixel width at +300, and direction 2 always stays positive.
            if (swipeDirection == 0 && isRtl != 0 || swipeDirection == 1 && isRtl == 0) {
                makeNegative = true;
            } else {
                makeNegative = false;
            }

            // Gets the width of the View to animate
            int width = view.getWidth();

            if (makeNegative) {
                width = -width;
            }

            M.x_2.i(width, view);
            // Alpha drops to zero so the view is already hidden when the dismiss listener runs.
            view.setAlpha(0.0F);
            SwipeDismissBehavior.OnDismissListener listener = ((SwipeDismissBehavior) target).getListener();
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        // Views the behavior may not swipe-dismiss are left untouched.
        return false;
    }

    @Override
    public final void c() {
        ((RefreshLayoutView) target).o();
    }

    /**
     * These getters return 0 or an empty string when hasValues is false, and otherwise read keys
     * 8561, 8010 and 8003 from the set.
     */
    public final int getDuration() {
        if (hasValues()) {
            return ((ValueSet) target).intValue(8561);
        }
        return 0;
    }

    public final String getSubtitle() {
        if (hasValues()) {
            return ((ValueSet) target).stringValue(8010);
        }
        return "";
    }

    public final String getTitle() {
        if (hasValues()) {
            return ((ValueSet) target).stringValue(8003);
        }
        return "";
    }

    public final boolean hasValues() {
        // The null check comes first; a non-null target is cast to ValueSet, so this only fits the
        // ValueSet role.
        return target != null && !((ValueSet) target).isEmpty();
    }

    /**
     * Synchronized on this instance; works on the set created for type 16.
     */
    public final synchronized void removeObserver(Y4.L_2 observer) {
        ((Set) target).remove(observer);
    }

    @Override
    public final void yn(View view) { }

    @Override
    public final void yn(int i) {
        // The argument i is ignored. Without an intent nothing happens and the activity stays
        // open.
        TTNativePageActivity activity = (TTNativePageActivity) target;
        WeakReference reference = TTNativePageActivity.P;
        Intent intent = activity.getIntent();
        if (intent != null) {
            // Replacement only happens when the intent asks for it and P still refers to a live
            // object; that object then receives two yn calls and P is cleared so it is not used
            // again.
            if (intent.getBooleanExtra("is_replace_dialog", false) && TTNativePageActivity.P != null && TTNativePageActivity.P.get() != null) {
                ((com.byazt.tiq.u_2) TTNativePageActivity.P.get()).yn(false);
                ((com.byazt.tiq.u_2) TTNativePageActivity.P.get()).yn(oq.li(activity.uv_2), false);
                TTNativePageActivity.P = null;
            } else {
                // The video web page is chosen only when both pb.ja and oq.tv hold for uv_2; every
                // other case opens the plain web page, carrying the same extras.
                boolean isInterstitialVideo = pb.ja(activity.uv_2);
                Intent webIntent;
                if (isInterstitialVideo) {
                    if (oq.tv(activity.uv_2)) {
                        webIntent = new Intent(activity, TTVideoWebPageActivity.class);
                    } else {
                        webIntent = new Intent(activity, TTWebPageActivity.class);
                    }
                } else {
                    webIntent = new Intent(activity, TTWebPageActivity.class);
                }
                webIntent.putExtras(intent);
                // A failed launch is logged under the TTNativePageActivity tag and swallowed, so
                // the activity still finishes.
                try {
                    dh.yn(activity.l, webIntent, null);
                } catch (Throwable th) {
                    za.dh("TTNativePageActivity", th);
                }

            }
            // Runs after either branch, but only when an intent exists.
            activity.finish();
        }
    }

    // Special Constructors
    public MultiBehaviorHelper(ValueSet valueSet) {
        // If the set holds a non-empty SparseArray under key 8424, target becomes the ValueSet
        // derived from it by ja.yn(...).dh(); otherwise it is the set itself. A null set leaves
        // target null, which hasValues reports as having no values.
        type = 1;
        if (valueSet != null) {
            SparseArray nativeObjSparseArray = valueSet.objectValue(8424, SparseArray.class);
            ValueSet paramsSet = null;
            if (nativeObjSparseArray != null && nativeObjSparseArray.size() > 0) {
                paramsSet = ja.yn(nativeObjSparseArray).dh();
            }

            if (paramsSet != null) {
                target = paramsSet;
            } else {
                target = valueSet;
            }
        }

    }

    public MultiBehaviorHelper(SwipeDismissBehavior mSwipeDismissBehavior) {
        type = 8;
        target = mSwipeDismissBehavior;
        // Clamping to 0..1 leaves 0.1 and 0.6 unchanged, so fading starts at a tenth and ends at
        // six tenths of the view's width.
        mSwipeDismissBehavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0F, 0.1F), 1.0F));

        mSwipeDismissBehavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0F, 0.6F), 1.0F));
        // Direction 0 is start-to-end; b reads it back to pick the sign of the slide.
        mSwipeDismissBehavior.setSwipeDirection(0);
    }

    public MultiBehaviorHelper(MaterialButtonToggleGroup mBtnGroup) {
        this (4, mBtnGroup);
    }
}
