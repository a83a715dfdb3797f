/*
 * Forwards each value the observer receives, null included, unchanged to the Function1 and
 * discards whatever the function returns.
 */
package func;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

/**
 * Hands every LiveData value to a Function1. The kind only names the call site.
 */
public final class ObserverAdapter implements Observer {
    public final Function1 callback;

    public ObserverAdapter(Function1 callback, int kind) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }
}
