/*
 * A SingleTransformer used with compose(). subscribeOn puts the work on the io pool, and observeOn
 * moves the success or error callback to the main thread.
 */
package app.usage2

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs a request on the io scheduler and delivers its result on the main thread. */
class SchedulerTransformer : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
