package ru.dalvoza.data.network

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import json.JsonSerializer
import retrofit2.HttpException
import ru.dalvoza.domain.ForbiddenException
import ru.dalvoza.domain.NetworkException
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.ServerException

/**
 * Runs the back end's Retrofit calls: an HTTP error response becomes a domain exception carrying the
 * server's message (403 gives [ForbiddenException], 404 [NotFoundException], any other status a
 * [ServerException] with the field and code the server named); other errors pass unchanged.
 */
class NetworkClient2(
    private val context: Context? = null,
    private val jsonSerializer: JsonSerializer = JsonSerializer(),
) {

    /** The device's connectivity service, through the client's context. */
    val connectivityManager: ConnectivityManager
        get() = checkNotNull(context) { "NetworkClient2 has no context" }.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The error that a request ends with while the device has no network. */
    fun createNoConnectionError(message: String?): Throwable = NetworkException(message)

    fun <T : Any> execute(request: Single<T>): Single<T> =
        request.onErrorResumeNext { error: Throwable -> Single.error(mapError(error)) }

    fun execute(request: Completable): Completable =
        request.onErrorResumeNext { error: Throwable -> Completable.error(mapError(error)) }

    fun <T : Any> execute(request: Maybe<T>): Maybe<T> =
        request.onErrorResumeNext { error: Throwable -> Maybe.error(mapError(error)) }

    fun <T : Any> execute(request: Observable<T>): Observable<T> =
        request.onErrorResumeNext { error: Throwable -> Observable.error(mapError(error)) }

    /** Like [execute], subscribed on the IO scheduler. */
    fun <T : Any> applySchedulers(request: Single<T>): Single<T> =
        execute(request).subscribeOn(Schedulers.io())

    /**
     * The exception a failed call ends with. The error body is read as JSON: the message is taken
     * from "detail", "message" or "error", and for validation errors ({"field": ["text"]}) from
     * the first field, which is also reported as the field.
     */
    fun mapError(error: Throwable): Throwable {
        if (error !is HttpException) return error
        val status = error.code()
        val body = runCatching { error.response()?.errorBody()?.string() }.getOrNull()
        val json = body?.takeIf { it.isNotBlank() }?.let {
            runCatching { jsonSerializer.fromJson(it, object : TypeToken<JsonObject>() {}) }.getOrNull()
        }
        var field: String? = null
        var message: String? = null
        var code: String? = null
        if (json != null) {
            message = listOf("detail", "message", "error")
                .firstNotNullOfOrNull { key -> json.get(key)?.takeIf { it.isJsonPrimitive }?.asString }
            code = json.get("code")?.takeIf { it.isJsonPrimitive }?.asString
            if (message == null) {
                val first = json.entrySet().firstOrNull()
                if (first != null) {
                    field = first.key
                    val value = first.value
                    message = when {
                        value.isJsonArray && value.asJsonArray.size() > 0 -> value.asJsonArray[0].toString().trim('"')
                        value.isJsonPrimitive -> value.asString
                        else -> value.toString()
                    }
                }
            }
        }
        val text = message ?: error.message() ?: "HTTP $status"
        return when (status) {
            403 -> ForbiddenException(text)
            404 -> NotFoundException(text, status)
            else -> ServerException(text, field, code)
        }.apply { initCause(error) }
    }
}
