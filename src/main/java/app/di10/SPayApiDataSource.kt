/*
 * Implements PaymentApi by forwarding each payment call to SPayApi with the same authorization
 * string and request body. Those calls cover OTP creation and confirmation, authorisation, card
 * lists, session ids, payment tokens, payment orders and BNPL plans. The Retrofit Response comes
 * back unchanged, so callers read the status and body themselves. No method adds retries, mapping
 * or error handling, so any exception thrown by SPayApi reaches the caller. Two methods differ:
 * getPublicKey fills in missing trace and span ids, and getDeviceInfo queries IpService at a fixed
 * address instead of SPayApi.
 */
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

/**
 * Holds no mutable state of its own, so each call's outcome depends only on its arguments and the
 * two injected services.
 */
class SPayApiDataSource(
    private val sPayApi: SPayApi,
    private val ipServiceIp: IpService,
) : PaymentApi {
    /**
     * The authorization string is passed through untouched, so any scheme prefix must already be
     * part of it.
     */
    override suspend fun createOtp(
        authorization: String,
        createOtpSdkRequestBody: CreateOtpSdkRequestBody,
    ): Response<CreateOtpSdkResponseBodyDto> =
        sPayApi.createOtp(
            authorization = authorization,
            createOtpSdkRequestBody = createOtpSdkRequestBody,
        )

    /**
     * This is the purchase-body counterpart of createPaymentTokenWithOrderId, and both return
     * PaymentTokenResponseBodyDto.
     */
    override suspend fun createPaymentTokenWithPurchase(
        authorization: String,
        paymentTokenWithPurchaseRequestBody: PaymentTokenWithPurchaseRequestBody,
    ): Response<PaymentTokenResponseBodyDto> =
        sPayApi.createPaymentTokenWithPurchase(
            authorization = authorization,
            paymentTokenWithPurchaseRequestBody = paymentTokenWithPurchaseRequestBody,
        )

    /**
     * This is the order-id counterpart of authWithPurchase below, and both return
     * AuthResponseBodyDto.
     */
    override suspend fun authWithOrderId(
        authorization: String,
        authWithOrderIdRequestBody: AuthWithOrderIdRequestBody,
    ): Response<AuthResponseBodyDto> =
        sPayApi.authWithOrderId(
            authorization = authorization,
            authWithOrderIdRequestBody = authWithOrderIdRequestBody,
        )

    /**
     * Arguments go to SPayApi by name, so renaming confirmOtpReqBody on either side breaks this
     * call at compile time.
     */
    override suspend fun confirmOtp(
        authorization: String,
        confirmOtpReqBody: ConfirmOtpRequestBody,
    ): Response<ConfirmOtpResponseBodyDto> =
        sPayApi.confirmOtp(
            authorization = authorization,
            confirmOtpReqBody = confirmOtpReqBody,
        )

    override suspend fun createPaymentTokenWithOrderId(
        authorization: String,
        paymentTokenWithOrderIdRequestBody: PaymentTokenWithOrderIdRequestBody,
    ): Response<PaymentTokenResponseBodyDto> =
        sPayApi.createPaymentTokenWithOrderId(
            authorization = authorization,
            paymentTokenWithOrderIdRequestBody = paymentTokenWithOrderIdRequestBody,
        )

    /**
     * It uses a block body, but behaves exactly like the expression-bodied forwarders around it.
     */
    override suspend fun createPaymentOrder(
        authorization: String,
        paymentOrderRequestBody: PaymentOrderRequestBody,
    ): Response<PaymentOrderResponseBodyDto> {
        return sPayApi.createPaymentOrder(
            authorization = authorization,
            paymentOrderRequestBody = paymentOrderRequestBody,
        )
    }

    override suspend fun authWithPurchase(
        authorization: String,
        authWithPurchaseRequestBody: AuthWithPurchaseRequestBody,
    ): Response<AuthResponseBodyDto> =
        sPayApi.authWithPurchase(
            authorization = authorization,
            authWithPurchaseRequestBody = authWithPurchaseRequestBody,
        )

    /**
     * A null trace or span id becomes the string -1, so SPayApi always receives both values. For
     * example, traceId null with spanId abc sends -1 and abc. With Response<Unit>, only the status
     * and headers carry information.
     */
    override suspend fun getPublicKey(
        traceId: String?,
        spanId: String?,
    ): Response<Unit> = sPayApi.getPublicKey(
        traceId = traceId ?: "-1",
        spanId = spanId ?: "-1",
    )

    /**
     * This method and listOfCardsWithPurchase share ListOfCardsResponseBodyDto, so callers can
     * handle both results with one path.
     */
    override suspend fun listOfCardsWithOrderId(
        authorization: String,
        listOfCardsWithOrderIdRequestBody: ListOfCardsWithOrderIdRequestBody,
    ): Response<ListOfCardsResponseBodyDto> {
        return sPayApi.listOfCardsWithOrderId(
            authorization = authorization,
            listOfCardsWithOrderIdRequestBody = listOfCardsWithOrderIdRequestBody,
        )
    }

    override suspend fun listOfCardsWithPurchase(
        authorization: String,
        listOfCardsWithPurchaseRequestBody: ListOfCardsWithPurchaseRequestBody,
    ): Response<ListOfCardsResponseBodyDto> {
        return sPayApi.listOfCardsWithPurchase(
            authorization = authorization,
            listOfCardsWithPurchaseRequestBody = listOfCardsWithPurchaseRequestBody,
        )
    }

    /**
     * The order-id variant of session creation. It and createSessionIdWithPurchase both yield
     * SessionIdResponseBodyDto.
     */
    override suspend fun createSessionIdWithOrderId(
        authorization: String,
        sessionIdWithOrderIdReqBody: SessionIdWithOrderIdRequestBody,
    ): Response<SessionIdResponseBodyDto> {
        return sPayApi.createSessionIdWithOrderId(
            authorization = authorization,
            sessionIdWithOrderIdReqBody = sessionIdWithOrderIdReqBody,
        )
    }

    override suspend fun createSessionIdWithPurchase(
        authorization: String,
        sessionIdWithPurchaseReqBody: SessionIdWithPurchaseRequestBody,
    ): Response<SessionIdResponseBodyDto> {
        return sPayApi.createSessionIdWithPurchase(
            authorization = authorization,
            sessionIdWithPurchaseReqBody = sessionIdWithPurchaseReqBody,
        )
    }

    /**
     * Forwards the BNPL plan request, returning the raw PaymentPlanBnplResponseBodyDto response.
     */
    override suspend fun createBnplPaymentPlan(
        authorization: String,
        paymentPlanBnplRequestBody: PaymentBnplPlanRequestBody,
    ): Response<PaymentPlanBnplResponseBodyDto> {
        return sPayApi.createBnplPaymentPlan(
            authorization = authorization,
            paymentPlanBnplRequestBody = paymentPlanBnplRequestBody,
        )
    }

    /**
     * Bypasses SPayApi and returns the string from IpService's lookup at a fixed endpoint as the
     * device info. Any failure of that lookup is thrown to the caller.
     */
    override suspend fun getDeviceInfo(): String {
        return ipServiceIp.getIp("https://ift.safepayonline.ru/sdk-api/getIp")
    }
}
