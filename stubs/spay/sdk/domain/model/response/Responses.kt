// Stand-ins for the SberPay SDK's response models (spay.sdk, not served): the answer of a call
// (ContentResponse), its errors (ErrorEntity) and the bodies the SDK's code in app/di10 and
// app/payment2 reads, with only the members it reads.
package spay.sdk.domain.model.response

/** A call's answer: its body, or the error it failed with. */
sealed class ContentResponse<out T> {
    data class Success<T>(val data: T?) : ContentResponse<T>()
    data class Failure(val error: ErrorEntity) : ContentResponse<Nothing>()
}

/** Why a call failed. */
sealed class ErrorEntity {
    class ApiError : ErrorEntity()
    object NoInternet : ErrorEntity()
    object TimeOut : ErrorEntity()
    object Unauthorized : ErrorEntity()
    object NotFound : ErrorEntity()
    object ServiceUnavailable : ErrorEntity()
    object BadRequest : ErrorEntity()
    object Unknown : ErrorEntity()
}

class AuthResponseBody
class PaymentOrderResponseBody
class PaymentPlanBnplResponseBody
class PaymentTokenResponseBody
class SPaySdkConfig
/** The order screen's data: the order itself and, when the payer may pay in parts, the plan. */
class OrderScreenDataResponse(val orderScreenData: OrderScreenBody? = null, val bnplPlanData: BnplPlanData? = null)

/** The merchant's order as the order screen shows it. */
class OrderScreenBody

/** The pay-in-parts plan offered to the payer. */
class BnplPlanData(val isBnplEnabled: Boolean)
data class SessionIdResponseBody(val isBnplEnabled: Boolean?)

/** The payer's cards (payment tools). */
data class ListOfCardsResponseBody(val paymentToolInfo: List<PaymentToolInfo>?)

data class PaymentToolInfo(
    val paymentId: Int,
    val cardNumber: String?,
    val countAdditionalCards: Int?,
    val paymentSystemType: String?,
    val cardLogoUrl: String?,
)
