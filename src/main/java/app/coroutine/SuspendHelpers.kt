/*
 * Turns callback-based AsyncCall work into suspending calls and offers a way to throw from a real
 * suspension point. Each await function suspends a cancellable coroutine and hands the call to
 * handlers that resume or cancel it; the two functions differ only in the integer those handlers
 * receive.
 */
package app.coroutine

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitCallback(call: AsyncCall): Any {
    return suspendCancellableCoroutine<Any> { continuation ->
        continuation.invokeOnCancellation(CancelHandler(call, 0))
        // The cancel handler is registered before enqueueing, so a cancellation that arrives while
        // the call is queued still reaches it.
        call.enqueue(ResultCallback(continuation, 0))
    }
}

suspend fun awaitCallbackWithTimeout(call: AsyncCall): Any {
    return suspendCancellableCoroutine<Any> { continuation ->
        continuation.invokeOnCancellation(CancelHandler(call, 2))
        call.enqueue(ResultCallback(continuation, 2))
    }
}


suspend fun throwSuspended(e: Exception) {
    // Suspends, then resumes the caller with the exception on its own dispatcher, scheduled from a Default dispatcher thread.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(e)
        })
        // Returning this marker makes the caller suspend, so the dispatched task is the only path
        // that resumes it.
        COROUTINE_SUSPENDED
    }
}
