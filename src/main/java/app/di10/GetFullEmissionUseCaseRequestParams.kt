/*
 * Bundles an authorization string and card selection data with order-id and purchase variants of
 * the card-list and auth request bodies, and the typealias gives it a second name.
 */
package app.di10

import spay.sdk.domain.model.request.AuthWithOrderIdRequestBody
import spay.sdk.domain.model.request.AuthWithPurchaseRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody

/**
 * All four request bodies are nullable, and nothing here checks which of them are set, so the
 * caller decides which variant applies.
 */
data class GetFullEmissionUseCaseRequestParams(
    val authorization: String,
    val cardSelectionData: CardSelectionData,
    val listOfCardsWithOrderIdRequestBody: ListOfCardsWithOrderIdRequestBody?,
    val listOfCardsWithPurchaseRequestBody: ListOfCardsWithPurchaseRequestBody?,
    val authWithOrderIdRequestBody: AuthWithOrderIdRequestBody?,
    val authWithPurchaseRequestBody: AuthWithPurchaseRequestBody?,
)

/** The full-emission request, under the name that the SDK's auth flow takes. */
typealias FullEmissionRequestParams = GetFullEmissionUseCaseRequestParams
