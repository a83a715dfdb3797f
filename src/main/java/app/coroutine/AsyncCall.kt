/*
 * Gives Retrofit's Call<Any> a short alias and adds a handler that cancels that call when invoked.
 */
package app.coroutine

/**
 * A web request awaited by the suspend helpers: a Retrofit call.
 */
typealias AsyncCall = retrofit2.Call<Any>

/**
 * Cancels the awaited request when the waiting coroutine is cancelled. The kind only names the
 * helper that installed it.
 */
class CancelHandler(val call: AsyncCall, val kind: Int) : (Throwable?) -> Unit {
    // The cause is never read, so any cause, null included, cancels the call.
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
