/*
 * An RxJava ObservableTransformer applied with compose(). throttleFirst opens a window at each
 * passed item and drops the rest until the window ends, timed on the computation scheduler.
 */
package app.usage2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.util.concurrent.TimeUnit

/**
 * Lets the first item through and drops the ones that follow within [intervalMillis]
 * (e.g. repeated clicks on one view).
 */
class IntervalLimiter(val intervalMillis: Long) : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.throttleFirst(intervalMillis, TimeUnit.MILLISECONDS)
    }
}
