package func;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

/**
 * Hands every LiveData value to a Function1. The kind only names the call site.
 */
public final class ObserverAdapter implements Observer {
    public final Function1 callback;
    public final int kind;

    public ObserverAdapter(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }
}
