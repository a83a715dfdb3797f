/*
 * Bridges Retrofit's callback style to a suspended coroutine. Each of the two callback methods
 * ends by resuming the continuation, either with a value or with an exception.
 */
package app.coroutine

import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes a coroutine that awaits a web request (like Retrofit's await helpers). Kind 0 resumes
 * with the body of a successful response (a missing body is an error); any other kind resumes
 * with the response itself. A failed call, or for kind 0 an unsuccessful status, resumes with
 * the exception.
 */
class ResultCallback(val continuation: CancellableContinuation<Any>, val kind: Int) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Any kind other than 0 hands over the raw Response, so error statuses such as 404 reach
        // the caller as values, not exceptions.
        if (kind != 0) {
            continuation.resume(response)
            return
        }
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                // A successful response with no body, such as a 204, leaves body null, and kind 0
                // reports that as an exception naming the request URL.
                continuation.resumeWithException(
                    KotlinNullPointerException("Response from ${call.request().url()} was null but the awaited result is non-null")
                )
            } else {
                continuation.resume(body)
            }
        } else {
            // HttpException keeps the Response, so the status code and error body stay readable
            // where it is caught.
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
