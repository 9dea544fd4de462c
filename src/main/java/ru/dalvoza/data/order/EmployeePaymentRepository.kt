/*
 * Exposes payment calls for orders and deliveries as Rx streams. Each payment method builds a
 * request body and passes the paymentApi call to network.execute. Where a value is returned,
 * SingleMap narrows the response to it. The chain is then wrapped in SingleSubscribeOn or
 * CompletableSubscribeOn on the io scheduler. Methods come in order and delivery pairs: Url
 * variants yield a checkout url, Cash variants a payment id, TwoCan variants a PaymentRequest, and
 * the two send methods report a transaction back. The OrderApi overrides only forward to them.
 */
package ru.dalvoza.data.order

import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.SingleMap
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.domain.order.OrderApi
import ru.dalvoza.domain.order.PaymentRepository
import ru.dalvoza.domain.order.PaymentRequest

/**
 * Keeps no state beyond three collaborators: paymentApi builds each call, network.execute turns it
 * into the returned stream, and schedulers supplies the io scheduler.
 */
class EmployeePaymentRepository(
    private val network: NetworkClient2,
    private val paymentApi: OrderPaymentApi,
    private val schedulers: SchedulerProvider
) : PaymentRepository, OrderApi {

    // OrderApi is this repository's interface under another name, member for member in the same order.
    override fun requestOrderList(token: String, companyId: String, query: String?) = checkoutIssuingOrderUrl(token, companyId, query)
    /**
     * Arguments are passed by position, so here token becomes deliveryId, companyId becomes
     * paymentOptionId and orderNumber becomes returnUrl. The neighbouring forwarders map token and
     * companyId the same way onto the first two parameters.
     */
    override fun requestOrderDetails(token: String, companyId: String, orderNumber: String?) = checkoutDeliveryUrl(token, companyId, orderNumber)
    override fun requestDeliveryOptions(token: String, companyId: String) = checkoutDeliveryCash(token, companyId)
    override fun requestPaymentOptions(token: String, companyId: String) = checkoutDeliveryTwoCan(token, companyId)
    override fun requestOrderPrice(token: String, companyId: String) = checkoutIssuingOrderTwoCan(token, companyId)
    override fun requestOrderHistory(token: String, companyId: String) = checkoutIssuingOrderCash(token, companyId)

    /**
     * A null returnUrl is sent as a null return_url field. The response is reduced to its url only.
     */
    override fun checkoutIssuingOrderUrl(orderId: String, paymentOptionId: String, returnUrl: String?): SingleSubscribeOn<String> =
        SingleSubscribeOn(
            SingleMap(
                network.execute(
                    paymentApi.checkoutWithReturnUrl(
                        orderId,
                        CheckoutWithReturnUrlRequest(
                            returnUrl = returnUrl,
                            paymentOptionId = paymentOptionId
                        )
                    )
                )
            ) { it.checkoutData.url },
            schedulers.ioScheduler
        )

    /**
     * Delivery counterpart of checkoutIssuingOrderUrl: it sends the same request body and keeps
     * only the url, but goes to checkoutDeliveryWithReturnUrl keyed by deliveryId.
     */
    override fun checkoutDeliveryUrl(deliveryId: String, paymentOptionId: String, returnUrl: String?): SingleSubscribeOn<String> =
        SingleSubscribeOn(
            SingleMap(
                network.execute(
                    paymentApi.checkoutDeliveryWithReturnUrl(
                        deliveryId,
                        CheckoutWithReturnUrlRequest(
                            returnUrl = returnUrl,
                            paymentOptionId = paymentOptionId
                        )
                    )
                )
            ) { it.checkoutData.url },
            schedulers.ioScheduler
        )

    /**
     * info may be null and is then sent as a null data field. The request goes to touchPayment,
     * keyed by orderId.
     */
    override fun sendOrderUpdate(orderId: String, paymentId: String, info: com.google.gson.JsonObject?): CompletableSubscribeOn =
        CompletableSubscribeOn(
            network.execute(paymentApi.touchPayment(orderId, PaymentBody(paymentId = paymentId, transactionJson = info))),
            schedulers.ioScheduler
        )

    /**
     * Sends only the payment option id and keeps just paymentId from the response.
     */
    override fun checkoutDeliveryCash(
        deliveryId: String,
        paymentOptionId: String
    ): SingleSubscribeOn<String> = SingleSubscribeOn(
        SingleMap(
            network.execute(
                paymentApi.checkoutDeliveryPaymentOption(
                    deliveryId,
                    PaymentOptionRequest(
                        paymentOptionId = paymentOptionId
                    )
                )
            )
        ) { it.paymentId },
        schedulers.ioScheduler
    )

    override fun checkoutDeliveryTwoCan(
        deliveryId: String,
        paymentOptionId: String
    ): SingleSubscribeOn<PaymentRequest> = SingleSubscribeOn(
        SingleMap(
            network.execute(
                paymentApi.checkoutDeliveryPaymentOptionRequest(
                    deliveryId,
                    PaymentOptionRequest(
                        paymentOptionId = paymentOptionId
                    )
                )
            )
        ) { requireNotNull(it.iBoxConfig) { "no payment request in the response" }.toDomain(it.settings) },
        schedulers.ioScheduler
    )

    override fun checkoutIssuingOrderTwoCan(
        orderId: String,
        paymentOptionId: String
    ): SingleSubscribeOn<PaymentRequest> = SingleSubscribeOn(
        SingleMap(
            network.execute(
                paymentApi.checkoutOrderPaymentOption(
                    orderId,
                    PaymentOptionRequest(
                        paymentOptionId = paymentOptionId
                    )
                )
            )
        ) { result ->
            requireNotNull(result.iBoxConfig) { "no payment request in the response" }.toDomain(result.settings)
        },
        schedulers.ioScheduler
    )

    /**
     * Delivery counterpart of sendOrderUpdate: the same PaymentBody, with info possibly null, goes
     * to touchDeliveryPayment keyed by deliveryId. Completion carries no value.
     */
    override fun sendOrderCancel(
        deliveryId: String,
        paymentId: String,
        info: com.google.gson.JsonObject?
    ): CompletableSubscribeOn =
        CompletableSubscribeOn(
            network.execute(paymentApi.touchDeliveryPayment(deliveryId, PaymentBody(paymentId = paymentId, transactionJson = info))),
            schedulers.ioScheduler
        )

    /**
     * Order counterpart of checkoutDeliveryCash, calling checkoutPaymentOption.
     */
    override fun checkoutIssuingOrderCash(
        orderId: String,
        paymentOptionId: String
    ): SingleSubscribeOn<String> =
        SingleSubscribeOn(
            SingleMap(
                network.execute(
                    paymentApi.checkoutPaymentOption(
                        orderId,
                        PaymentOptionRequest(
                            paymentOptionId = paymentOptionId
                        )
                    )
                )
            ) { it.paymentId },
            schedulers.ioScheduler
        )

}
