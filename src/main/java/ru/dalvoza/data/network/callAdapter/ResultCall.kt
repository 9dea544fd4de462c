/*
 * Wraps a Retrofit Call so that, once enqueued, every outcome reaches the callback as a successful
 * Response holding an ApiResult. A non-2xx code becomes Error with that code and the error body. A
 * 2xx reply with a null body becomes Error with code 500. A transport failure becomes
 * NetworkError. Every other Call method forwards to the delegate except execute, which refuses to
 * run.
 */
package ru.dalvoza.data.network.callAdapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ResultCall<T: Any> (
    private val delegate: Call<T>,
) : Call<ApiResult<T>> {

    override fun enqueue(callback: Callback<ApiResult<T>>) {
        // The wrapped callback reports this wrapper, not the delegate, as the call the result
        // belongs to.
        return delegate.enqueue(ResultCallback(callback = callback, owner = this))
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun clone(): Call<ApiResult<T>> {
        // Wraps a fresh copy of the delegate, so the clone can be enqueued even after this call
        // has run.
        return ResultCall(delegate.clone())
    }

    override fun execute(): Response<ApiResult<T>> {
        throw UnsupportedOperationException("ResponseCall does not support execute.")
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    // Wraps every outcome of the delegate into an ApiResult delivered as a successful response.
    private class ResultCallback<T: Any> (
        private val callback: Callback<ApiResult<T>>,
        private val owner: ResultCall<T>,
    ) : Callback<T> {

        override fun onResponse(call: Call<T>, response: Response<T>) {
            val result = when {
                // Reading the error body as a string consumes it, so it is read only once, here.
                !response.isSuccessful -> {
                    ApiResult.Error(
                        code = response.code(),
                        error = response.errorBody()?.string(),
                    )
                }
                else -> {
                    val body = response.body()
                    when {
                        // A 2xx reply is Success only when Retrofit produced a body.
                        body != null -> ApiResult.Success(body)
                        else -> ApiResult.Error(code = 500, error = "No response body.")
                    }
                }
            }
            callback.onResponse(
                owner,
                Response.success(result),
            )
        }

        override fun onFailure(call: Call<T>, throwable: Throwable) {
            callback.onResponse(
                owner,
                Response.success(ApiResult.NetworkError<T>(throwable))
            )
            call.cancel()
        }
    }
}
