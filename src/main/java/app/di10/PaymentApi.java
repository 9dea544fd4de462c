/*
 * Declares the payment network calls as Kotlin suspend functions seen from Java. Each takes a
 * Continuation last and returns Object, which is either the result or the coroutine suspension
 * marker, so callers normally reach these calls from Kotlin. Results come back as Retrofit
 * Responses, which keep the status code and headers beside the parsed body; for a non-2xx status
 * the body is null and errorBody holds the payload. The first argument splits the calls into
 * groups: authentication and OTP confirmation take a phone; card listing, session creation and OTP
 * creation take a token; and plan, payment-token and order creation take an otpToken.
 */
package app.di10;

import org.jetbrains.annotations.NotNull;

import app.common.UnitValue;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import spay.sdk.data.dto.response.AuthResponseBodyDto;
import spay.sdk.data.dto.response.ListOfCardsResponseBodyDto;
import spay.sdk.data.dto.response.PaymentOrderResponseBodyDto;
import spay.sdk.data.dto.response.PaymentPlanBnplResponseBodyDto;
import spay.sdk.data.dto.response.PaymentTokenResponseBodyDto;
import spay.sdk.data.dto.response.SessionIdResponseBodyDto;
import spay.sdk.data.dto.response.otp.ConfirmOtpResponseBodyDto;
import spay.sdk.data.dto.response.otp.CreateOtpSdkResponseBodyDto;
import spay.sdk.domain.model.request.AuthWithOrderIdRequestBody;
import spay.sdk.domain.model.request.AuthWithPurchaseRequestBody;
import spay.sdk.domain.model.request.ConfirmOtpRequestBody;
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody;
import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody;
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody;
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody;
import spay.sdk.domain.model.request.PaymentOrderRequestBody;
import spay.sdk.domain.model.request.PaymentTokenWithOrderIdRequestBody;
import spay.sdk.domain.model.request.PaymentTokenWithPurchaseRequestBody;
import spay.sdk.domain.model.request.SessionIdWithOrderIdRequestBody;
import spay.sdk.domain.model.request.SessionIdWithPurchaseRequestBody;

public interface PaymentApi {

    /**
     * Neither id carries a nullness annotation, unlike the other calls. The response body type is
     * Unit, so only status and headers carry information.
     */
    Object getPublicKey(String organizationId, String orderId, @NotNull Continuation<? super Response<kotlin.Unit>> $completion);

    /**
     * The device's address on the network, as the IP service reports it.
     */
    Object getDeviceInfo(@NotNull Continuation<? super String> $completion);

    /**
     * Each WithPurchase and WithOrderId pair returns the same response type and differs only in
     * the request body it sends.
     */
    Object authWithPurchase(@NotNull String phone, @NotNull AuthWithPurchaseRequestBody requestBody, @NotNull Continuation<? super Response<AuthResponseBodyDto>> $completion);

    Object authWithOrderId(@NotNull String phone, @NotNull AuthWithOrderIdRequestBody requestBody, @NotNull Continuation<? super Response<AuthResponseBodyDto>> $completion);

    /**
     * This call is also keyed by phone, but it returns a ConfirmOtpResponseBodyDto rather than the
     * auth response.
     */
    Object confirmOtp(@NotNull String phone, @NotNull ConfirmOtpRequestBody requestBody, @NotNull Continuation<? super Response<ConfirmOtpResponseBodyDto>> $completion);

    /**
     * Both card-listing variants share ListOfCardsResponseBodyDto; here the parameter is named
     * listOfCardsRequestBody rather than requestBody.
     */
    Object listOfCardsWithOrderId(@NotNull String token, @NotNull ListOfCardsWithOrderIdRequestBody listOfCardsRequestBody, @NotNull Continuation<? super Response<ListOfCardsResponseBodyDto>> $completion);

    Object listOfCardsWithPurchase(@NotNull String token, @NotNull ListOfCardsWithPurchaseRequestBody listOfCardsRequestBody, @NotNull Continuation<? super Response<ListOfCardsResponseBodyDto>> $completion);

    Object createSessionIdWithOrderId(@NotNull String token,@NotNull SessionIdWithOrderIdRequestBody requestBody, @NotNull Continuation<? super Response<SessionIdResponseBodyDto>> $completion);

    Object createSessionIdWithPurchase(@NotNull String token, @NotNull SessionIdWithPurchaseRequestBody requestBody, @NotNull Continuation<? super Response<SessionIdResponseBodyDto>> $completion);

    /**
     * This is the only call returning a PaymentPlanBnplResponseBodyDto, and it has no order-id or
     * purchase variant.
     */
    Object createBnplPaymentPlan(@NotNull String otpToken, @NotNull PaymentBnplPlanRequestBody requestBody, @NotNull Continuation<? super Response<PaymentPlanBnplResponseBodyDto>> $completion);

    Object createPaymentTokenWithOrderId(@NotNull String otpToken,@NotNull PaymentTokenWithOrderIdRequestBody requestBody, @NotNull Continuation<? super Response<PaymentTokenResponseBodyDto>> $completion);

    Object createPaymentTokenWithPurchase(@NotNull String otpToken, @NotNull PaymentTokenWithPurchaseRequestBody requestBody, @NotNull Continuation<? super Response<PaymentTokenResponseBodyDto>> $completion);

    /**
     * Unlike payment-token creation, order creation has a single request body type and no paired
     * variant.
     */
    Object createPaymentOrder(@NotNull String otpToken, @NotNull PaymentOrderRequestBody requestBody, @NotNull Continuation<? super Response<PaymentOrderResponseBodyDto>> $completion);

    /**
     * This call takes the plain token, the same kind of argument as card listing and session
     * creation.
     */
    Object createOtp(@NotNull String token, @NotNull CreateOtpSdkRequestBody requestBody, @NotNull Continuation<? super Response<CreateOtpSdkResponseBodyDto>> $completion);
}
