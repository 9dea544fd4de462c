/*
 * Bundles the request bodies and authorization for loading an order screen: a card list by order
 * id or by purchase, plus a BNPL plan body.
 */
package app.di10

import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody

/**
 * The two list bodies default to null, but the BNPL body and authorization have no default.
 * Callers must pass both, by name when they skip the defaults.
 */
data class OrderScreenInteractorParams(
    val listOfCardsWithOrderIdRequestBody: ListOfCardsWithOrderIdRequestBody? = null,
    val listOfCardsWithPurchaseRequestBody: ListOfCardsWithPurchaseRequestBody? = null,
    val paymentPlanBnplRequestBody: PaymentBnplPlanRequestBody?,
    val authorization: String
) {

    override fun toString(): String =
        "OrderScreenInteractorRequestParams(listOfCardsWithOrderIdRequestBody=$listOfCardsWithOrderIdRequestBody, " +
            "listOfCardsWithPurchaseRequestBody=$listOfCardsWithPurchaseRequestBody, " +
            "paymentPlanBnplRequestBody=$paymentPlanBnplRequestBody, authorization=$authorization)"
}
