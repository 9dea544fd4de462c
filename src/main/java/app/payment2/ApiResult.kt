/*
 * Three API call states: loading, idle, or an SDK error.
 */
package app.payment2

import spay.sdk.domain.model.response.ErrorEntity

sealed class ApiResult {
    object Loading : ApiResult()
    data class Error(val sPayApiError: ErrorEntity) : ApiResult()
    object Idle : ApiResult()
}
