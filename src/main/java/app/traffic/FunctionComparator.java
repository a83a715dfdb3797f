/*
 * Adapts a two-argument function to java.util.Comparator. Every branch of compare calls the stored
 * function with both objects and returns its Number result as an int, so the function decides the
 * whole ordering. The kind value only selects which branch runs, and only the default branch also
 * reads SkipHealthAppListActivity.Companion.
 */
package app.traffic;

import com.w.appusage.ui.SkipHealthAppListActivity;
import functions.BinaryFunction;
import intrinsics.KotlinIntrinsics;
import app.helper.ActivityHelper;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final int kind;
    public final BinaryFunction comparator;

    /**
     * The function comes first and kind second, the reverse of the field order; any kind other
     * than 0 to 3 reaches the default branch.
     */
    public FunctionComparator(BinaryFunction binaryFunction, int i) {
        this.kind = i;
        this.comparator = binaryFunction;
    }

    /**
     * The function must return a Number; any other result type fails the cast with
     * ClassCastException, and a result outside the int range is cut down by intValue. A null
     * function is rejected by checkNotNullParameter before it is called.
     */
    public final int compare(Object obj1, Object obj2) {
        switch (this.kind) {
            case 0: {
                BinaryFunction binaryFunction = this.comparator;
                KotlinIntrinsics.checkNotNullParameter(binaryFunction, "$tmp0");
                return ((Number) binaryFunction.apply(obj1, obj2)).intValue();
            }
            case 1: {
                BinaryFunction binaryFunction = this.comparator;
                KotlinIntrinsics.checkNotNullParameter(binaryFunction, "$tmp0");
                return ((Number) binaryFunction.apply(obj1, obj2)).intValue();
            }
            case 2: {
                BinaryFunction binaryFunction = this.comparator;
                KotlinIntrinsics.checkNotNullParameter(binaryFunction, "$tmp0");
                return ((Number) binaryFunction.apply(obj1, obj2)).intValue();
            }
            case 3: {
                BinaryFunction binaryFunction = this.comparator;
                KotlinIntrinsics.checkNotNullParameter(binaryFunction, "$tmp0");
                return ((Number) binaryFunction.apply(obj1, obj2)).intValue();
            }
            default: {
                // reading the companion makes sure the activity class is initialized
                SkipHealthAppListActivity.Companion companion = SkipHealthAppListActivity.Companion;
                BinaryFunction binaryFunction = this.comparator;
                KotlinIntrinsics.checkNotNullParameter(binaryFunction, "$tmp0");
                return ((Number) binaryFunction.apply(obj1, obj2)).intValue();
            }
        }
    }
}
