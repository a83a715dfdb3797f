/*
 * Routes a row click back into the owning TimeRangeAdapter by invoking one of its two callbacks
 * with the row position fixed at construction. Kind 0 selects the transform callback and any other
 * kind the listener callback.
 */
package app.ui.list;

import static intrinsics.KotlinIntrinsics.checkParameterNotNull;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ForwardClickListener implements View.OnClickListener {
    public final int position;
    public final TimeRangeAdapter owner;
    public final int kind;

    public ForwardClickListener(TimeRangeAdapter timeRangeAdapter, int i, int id) {
        kind = id;
        this.owner = timeRangeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        TimeRangeAdapter this$0 = owner;
        int i = position;
        // The chosen callback must be a Function1 or the cast throws.
        switch (kind) {
            case 0:
                checkParameterNotNull(this$0, "this$0");
                ((kotlin.jvm.functions.Function1) this$0.transform).invoke(i);
                return;

            default:
                checkParameterNotNull(this$0, "this$0");
                ((Function1) this$0.listener).invoke(i);
        }
    }
}
