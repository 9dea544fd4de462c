/*
 * Request input pairing an authorization value with the body for listing cards with purchase.
 */
package app.di10

import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody

internal data class GetListOfCardsWithPurchaseUseCaseRequestParams(
    val authorization: String,
    val listOfCardsWithPurchaseRequestBody: ListOfCardsWithPurchaseRequestBody
)
