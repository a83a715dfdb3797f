/*
 * Base for lambda objects. getArity works out the arity from the Kotlin FunctionN interface the
 * runtime object implements, not from a constructor value.
 */
package S4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Stand-in for kotlin.jvm.internal.Lambda, the base class of compiled Kotlin lambdas. Subclasses
 * implement one of the Kotlin FunctionN interfaces (directly or through the app's callback
 * interfaces); the arity reported to the Kotlin runtime follows the interface they implement.
 */
public abstract class LambdaBase extends Lambda {

    public LambdaBase() {
        super(-1);
    }

    @Override
    public int getArity() {
        // Checks run from zero arguments upward and the first match wins, so a class implementing
        // both Function0 and Function2 reports 0.
        if (this instanceof Function0) {
            return 0;
        }
        if (this instanceof Function1) {
            return 1;
        }
        if (this instanceof Function2) {
            return 2;
        }
        if (this instanceof Function3) {
            return 3;
        }
        // -1 means none of Function0 to Function3 is implemented.
        return -1;
    }

    /** For subclasses that state their arity (as Kotlin lambdas do). */
    public LambdaBase(int arity) {
        super(arity);
    }
}
