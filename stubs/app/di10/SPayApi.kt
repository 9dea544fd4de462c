// Stand-in for the SberPay gateway's Retrofit interface (spay.sdk is not served): the calls that
// SPayApiDataSource makes, with their arguments and answers. The gateway's paths are not in the
// tree, so it carries no Retrofit annotations and nothing here creates it.
package app.di10

import retrofit2.Response
import spay.sdk.data.dto.response.AuthResponseBodyDto
import spay.sdk.data.dto.response.ListOfCardsResponseBodyDto
import spay.sdk.data.dto.response.PaymentOrderResponseBodyDto
import spay.sdk.data.dto.response.PaymentPlanBnplResponseBodyDto
import spay.sdk.data.dto.response.PaymentTokenResponseBodyDto
import spay.sdk.data.dto.response.SessionIdResponseBodyDto
import spay.sdk.data.dto.response.otp.ConfirmOtpResponseBodyDto
import spay.sdk.data.dto.response.otp.CreateOtpSdkResponseBodyDto
import spay.sdk.domain.model.request.AuthWithOrderIdRequestBody
import spay.sdk.domain.model.request.AuthWithPurchaseRequestBody
import spay.sdk.domain.model.request.ConfirmOtpRequestBody
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.PaymentTokenWithOrderIdRequestBody
import spay.sdk.domain.model.request.PaymentTokenWithPurchaseRequestBody
import spay.sdk.domain.model.request.SessionIdWithOrderIdRequestBody
import spay.sdk.domain.model.request.SessionIdWithPurchaseRequestBody

interface SPayApi {
    suspend fun createOtp(authorization: String, createOtpSdkRequestBody: CreateOtpSdkRequestBody): Response<CreateOtpSdkResponseBodyDto>
    suspend fun confirmOtp(authorization: String, confirmOtpReqBody: ConfirmOtpRequestBody): Response<ConfirmOtpResponseBodyDto>
    suspend fun authWithOrderId(authorization: String, authWithOrderIdRequestBody: AuthWithOrderIdRequestBody): Response<AuthResponseBodyDto>
    suspend fun authWithPurchase(authorization: String, authWithPurchaseRequestBody: AuthWithPurchaseRequestBody): Response<AuthResponseBodyDto>
    suspend fun listOfCardsWithOrderId(authorization: String, listOfCardsWithOrderIdRequestBody: ListOfCardsWithOrderIdRequestBody): Response<ListOfCardsResponseBodyDto>
    suspend fun listOfCardsWithPurchase(authorization: String, listOfCardsWithPurchaseRequestBody: ListOfCardsWithPurchaseRequestBody): Response<ListOfCardsResponseBodyDto>
    suspend fun createSessionIdWithOrderId(authorization: String, sessionIdWithOrderIdReqBody: SessionIdWithOrderIdRequestBody): Response<SessionIdResponseBodyDto>
    suspend fun createSessionIdWithPurchase(authorization: String, sessionIdWithPurchaseReqBody: SessionIdWithPurchaseRequestBody): Response<SessionIdResponseBodyDto>
    suspend fun createBnplPaymentPlan(authorization: String, paymentPlanBnplRequestBody: PaymentBnplPlanRequestBody): Response<PaymentPlanBnplResponseBodyDto>
    suspend fun createPaymentTokenWithOrderId(authorization: String, paymentTokenWithOrderIdRequestBody: PaymentTokenWithOrderIdRequestBody): Response<PaymentTokenResponseBodyDto>
    suspend fun createPaymentTokenWithPurchase(authorization: String, paymentTokenWithPurchaseRequestBody: PaymentTokenWithPurchaseRequestBody): Response<PaymentTokenResponseBodyDto>
    suspend fun createPaymentOrder(authorization: String, paymentOrderRequestBody: PaymentOrderRequestBody): Response<PaymentOrderResponseBodyDto>
    suspend fun getPublicKey(traceId: String, spanId: String): Response<Unit>
}

/** Tells the device's address on the network, asked at the given address. */
interface IpService {
    suspend fun getIp(url: String): String
}
