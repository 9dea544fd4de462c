// Stand-ins for the SberPay SDK's request bodies (spay.sdk, not served): the types the SDK's calls in
// app/di10 and app/payment2 name, with the members they read (the BNPL flag of the token requests).
package spay.sdk.domain.model.request

class AuthWithOrderIdRequestBody
class AuthWithPurchaseRequestBody
class ConfirmOtpRequestBody
class CreateOtpSdkRequestBody
class ListOfCardsWithOrderIdRequestBody
class ListOfCardsWithPurchaseRequestBody
class PaymentBnplPlanRequestBody
class PaymentOrderRequestBody
class SessionIdWithOrderIdRequestBody
class SessionIdWithPurchaseRequestBody
data class PaymentTokenWithOrderIdRequestBody(val isBnplEnabled: Boolean)
data class PaymentTokenWithPurchaseRequestBody(val isBnplEnabled: Boolean)
