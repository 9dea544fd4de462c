/*
 * Models a network call's outcome as a parsed body, a thrown failure, or an HTTP error.
 */
package ru.dalvoza.data.network.callAdapter

sealed class ApiResult<out T> {
    data class Success<out T>(val value: T): ApiResult<T>()
    data class NetworkError<T>(val throwable: Throwable) : ApiResult<T>()
    data class Error(val code: Int? = null, val error: String? = null) : ApiResult<Nothing>()
}
