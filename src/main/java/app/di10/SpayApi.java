/*
 * Declares the payment flow's remote calls in Kotlin coroutine style: every method takes a
 * trailing Continuation and returns Object, delivering a ContentResponse around a typed body.
 * Every call except getVersion takes a non-null token string first, then a request body or query.
 * Several operations come in pairs, one keyed by an order ID and one by purchase data: auth,
 * payment token, card list and session ID.
 */
package app.di10;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.common.UnitValue;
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
import spay.sdk.domain.model.response.AuthResponseBody;
import spay.sdk.domain.model.response.ContentResponse;
import spay.sdk.domain.model.response.ListOfCardsResponseBody;
import spay.sdk.domain.model.response.PaymentOrderResponseBody;
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.PaymentTokenResponseBody;
import spay.sdk.domain.model.response.SessionIdResponseBody;
import spay.sdk.domain.model.response.otp.ConfirmOtpResponseBody;
import spay.sdk.domain.model.response.otp.CreateOtpSdkResponseBody;

public interface SpayApi {
    /**
     * The only call without a token; its response wraps a plain string.
     */
    Object getVersion(@NotNull Continuation<? super ContentResponse<String>> continuation);

    /**
     * Both OTP calls use request and response types from the otp packages, apart from the other
     * bodies.
     */
    Object confirmOtp(@NotNull String token, @NotNull ConfirmOtpRequestBody confirmOtpRequestBody, @NotNull Continuation<? super ContentResponse<ConfirmOtpResponseBody>> continuation);

    Object createPaymentOrder(@NotNull String token, @NotNull PaymentOrderRequestBody paymentOrderRequestBody, @NotNull Continuation<? super ContentResponse<PaymentOrderResponseBody>> continuation);

    /**
     * createOtp is the counterpart of confirmOtp; each takes the token plus its own request body.
     */
    Object createOtp(@NotNull String token, @NotNull CreateOtpSdkRequestBody createOtpSdkRequestBody, @NotNull Continuation<? super ContentResponse<CreateOtpSdkResponseBody>> continuation);

    /**
     * Yields the same PaymentTokenResponseBody as getPaymentToken, so both variants can be handled
     * by one result path.
     */
    Object getPaymentTokenWithOrderId(@NotNull String token, @NotNull PaymentTokenWithOrderIdRequestBody paymentTokenWithOrderIdRequestBody, @NotNull Continuation<? super ContentResponse<PaymentTokenResponseBody>> continuation);

    /**
     * Shares AuthResponseBody with authWithPurchase; only the request body differs.
     */
    Object authWithOrderId(@NotNull String token, @NotNull AuthWithOrderIdRequestBody authWithOrderIdRequestBody, @NotNull Continuation<? super ContentResponse<AuthResponseBody>> continuation);

    /**
     * Unlike the other token calls, this one takes a plain query string instead of a request body,
     * and its response wraps UnitValue rather than a data body.
     */
    Object getCardDetails(@NotNull String token, @NotNull String query, @NotNull Continuation<? super ContentResponse<UnitValue>> continuation);

    /**
     * Takes a PaymentBnplPlanRequestBody and yields a PaymentPlanBnplResponseBody; it has no
     * order-ID or purchase variant.
     */
    Object createBnplPlan(@NotNull String token, @NotNull PaymentBnplPlanRequestBody paymentBnplPlanRequestBody, @NotNull Continuation<? super ContentResponse<PaymentPlanBnplResponseBody>> continuation);

    Object authWithPurchase(@NotNull String token, @NotNull AuthWithPurchaseRequestBody authWithPurchaseRequestBody, @NotNull Continuation<? super ContentResponse<AuthResponseBody>> continuation);

    /**
     * The purchase-data counterpart of getPaymentTokenWithOrderId.
     */
    Object getPaymentToken(@NotNull String token, @NotNull PaymentTokenWithPurchaseRequestBody paymentTokenWithPurchaseRequestBody, @NotNull Continuation<? super ContentResponse<PaymentTokenResponseBody>> continuation);

    /**
     * Both card-list variants yield ListOfCardsResponseBody and differ only in how the order is
     * identified.
     */
    Object listOfCardsWithPurchase(@NotNull String token, @NotNull ListOfCardsWithPurchaseRequestBody listOfCardsWithPurchaseRequestBody, @NotNull Continuation<? super ContentResponse<ListOfCardsResponseBody>> continuation);

    Object listOfCardsWithOrderId(@NotNull String token, @NotNull ListOfCardsWithOrderIdRequestBody listOfCardsWithOrderIdRequestBody, @NotNull Continuation<? super ContentResponse<ListOfCardsResponseBody>> continuation);

    /**
     * Both session-ID variants yield SessionIdResponseBody; this one takes purchase data, the next
     * an order ID.
     */
    Object getSessionIdWithPurchase(@NotNull String token, @NotNull SessionIdWithPurchaseRequestBody sessionIdWithPurchaseRequestBody, @NotNull Continuation<? super ContentResponse<SessionIdResponseBody>> continuation);

    Object getSessionIdWithOrderId(@NotNull String token, @NotNull SessionIdWithOrderIdRequestBody sessionIdWithOrderIdRequestBody, @NotNull Continuation<? super ContentResponse<SessionIdResponseBody>> continuation);
}
