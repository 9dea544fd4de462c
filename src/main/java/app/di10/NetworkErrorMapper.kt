/*
 * Maps network failures to domain error entities: lookup failures, timeouts and certain HTTP
 * status codes each get their own entity.
 */
package app.di10

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

import spay.sdk.domain.model.response.ErrorEntity

internal class NetworkErrorMapper : ErrorMapper<Throwable> {

    override fun map(error: Throwable): ErrorEntity {
        return when (error) {
            is UnknownHostException -> ErrorEntity.NoInternet
            is SocketTimeoutException -> ErrorEntity.TimeOut
            is HttpException -> when (error.code()) {
                // Only 400, 401, 404 and 503 are told apart; for example, a 500 becomes Unknown.
                401 -> ErrorEntity.Unauthorized
                404 -> ErrorEntity.NotFound
                503 -> ErrorEntity.ServiceUnavailable
                400 -> ErrorEntity.BadRequest
                else -> ErrorEntity.Unknown
            }

            else -> ErrorEntity.Unknown
        }
    }

}
