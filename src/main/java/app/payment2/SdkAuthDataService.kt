/*
 * Performs SDK authorization through SpayApi with either an order-id or a purchase request body
 * and maps the response to an IncomeEvent. getSdkAuthData picks which call to make. mapResponse
 * then converts the ContentResponse, so both paths map errors the same way.
 */
package app.payment2

import app.di10.SpayApi
import logging.Logger2
import spay.sdk.domain.model.request.AuthWithOrderIdRequestBody
import spay.sdk.domain.model.request.AuthWithPurchaseRequestBody
import spay.sdk.domain.model.response.AuthResponseBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

class SdkAuthDataService(
    val sPayRepository: SpayApi
) {

    suspend fun getSdkAuthData(
        purchaseBody: AuthWithPurchaseRequestBody?,
        orderIdBody: AuthWithOrderIdRequestBody?,
        authorization: String
    ): IncomeEvent {
        // An order-id body wins when both bodies are given. With neither, no request is made: an
        // error is logged and defaultError is returned.
        return if (orderIdBody != null) {
            val response = sPayRepository.authWithOrderId(authorization, orderIdBody)
            mapResponse(response)
        } else if (purchaseBody != null) {
            val response = sPayRepository.authWithPurchase(authorization, purchaseBody)
            mapResponse(response)
        } else {
            Logger2.error("something wrong with request params")
            defaultError()
        }
    }

    private fun mapResponse(response: ContentResponse<AuthResponseBody>): IncomeEvent {
        return when (response) {
            is ContentResponse.Failure -> {
                // Unlike the use-case lambdas, NoInternet is not turned into a Retry here. It
                // falls to the default branch along with the other unlisted errors.
                when (response.error) {
                    is ErrorEntity.ApiError -> {
                        IncomeEvent.ApiError(response.error)
                    }

                    ErrorEntity.TimeOut -> {
                        IncomeEvent.Timeout()
                    }

                    ErrorEntity.Unknown -> {
                        unknownError()
                    }

                    else -> defaultError()
                }
            }

            is ContentResponse.Success -> IncomeEvent.Success(response.data!!)
        }
    }
}
