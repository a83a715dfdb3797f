/*
 * Adapts a Kotlin one-argument function to the ValueConsumer interface, so each accepted value is
 * handed to the wrapped function and its return value is dropped. The kind tag only selects a
 * switch branch. Every branch, including default for any kind above 20 or below 0, null-checks the
 * function and then invokes it with the value. Kinds 4 and 15 upward also read a static field
 * first, which makes the JVM initialize that holder class, if it has not been yet, before the
 * callback runs.
 */
package app.health;

import app.usage2.LoginPromptSheet;
import app.usage2.ConfigHolder;
import intrinsics.KotlinIntrinsics;
import app.result.SynchronizedLazy;
import app.rx.ValueConsumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements ValueConsumer {
    /**
     * Branch selector for accept, fixed at construction. Values 0 to 20 have their own cases and
     * anything else falls to default; all of them end in the same invoke call.
     */
    public final int kind;
    /**
     * Callback for every accepted value. The constructor does not reject null; a null function
     * only fails later, inside accept.
     */
    public final Function1 function;
    /**
     * Arguments come in the order function, then kind, while the fields are assigned the other way
     * round; neither argument is validated here.
     */
    public FunctionConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
    @Override
    public final void accept(Object value) {
        Function1 function = this.function;
        switch (this.kind) {
            case 0:
                // The intrinsic check throws when the function is null, so a null callback
                // surfaces at the first accepted value rather than when the consumer is built.
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 1:
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 2:
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 3:
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 4:
                // Reading this static field forces ConfigHolder to be initialized before the
                // callback runs; the local is not used afterwards.
                SynchronizedLazy cache = ConfigHolder.DEFAULT_CACHE;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 5:
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 6:
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 7:
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 8:
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 9:
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 10:
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 11:
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 12:
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 13:
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 14:
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            case 15: {
                // Reading defaultFlag forces LoginPromptSheet's class initialization before the
                // call. Cases 16 to 20 and default repeat the same step.
                int flag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 16: {
                int flag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 17: {
                int flag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 18: {
                int flag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 19: {
                int flag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 20: {
                int flag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
            // Any kind outside 0 to 20, for example 21 or -1, arrives here and behaves exactly
            // like cases 15 to 20.
            default: {
                int flag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                break;
            }
        }
    }
}
