/*
 * Runs as a named task that passes a boolean derived from the function returned by gv.v().em() to
 * the load listener from i_2.u(), then calls g_2.s(); when i_2.u() returns null the task does
 * nothing.
 */
package app.activity.listeners;

import android.util.SparseArray;

import com.byazt.nf.gv;
import com.byazt.qdf.ja;

import java.util.function.Function;

public final class ApiCallTask
extends com.byazt.gzv.n_2 {
        public ApiCallTask(
                String name)
        {
                super(name);
        }

        @Override
        public final void run() {
                com.byazt.cd.u_2 loadListener = com.byazt.cd.i_2.u();
                if(loadListener != null) {
                        Function<SparseArray<Object>, Object> function = gv.v().em();
                        if (function != null) {
                                // ja.dh wraps the function, and booleanValue(1) reads key 1 from
                                // the wrapper; that value goes to the listener's yn.
                                loadListener.yn(ja.dh(function).booleanValue(1));
                        }
                        // Sits outside the null check on function, so g_2.s() runs whenever a
                        // listener exists, even when no function was returned.
                        com.byazt.nf.g_2.s();
                }
        }
}
