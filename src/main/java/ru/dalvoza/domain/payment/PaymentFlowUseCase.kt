/*
 * Sends a payment request for either a courier delivery or an order, choosing the OrderApi call by
 * the PaymentInfo variant in the params.
 */
package ru.dalvoza.domain.payment

import io.reactivex.Single
import ru.dalvoza.domain.order.OrderApi
import usecase.UseCase

class PaymentFlowUseCase(
    private val paymentDataSource: OrderApi
) : UseCase<PaymentFlowUseCase.Params, Single<*>>(0) {
    override fun execute(params: Params): Single<*> {
        // Both branches send the chosen payment option's id, keyed by delivery id or by order id;
        // with no else branch, a new PaymentInfo subtype must be handled here.
        return when (val context = params.paymentContext) {
            is PaymentInfo.CourierPaymentInfo -> paymentDataSource.requestDeliveryOptions(
                context.deliveryId,
                context.paymentOption.id,
            )
            is PaymentInfo.OrderPaymentInfo -> paymentDataSource.requestOrderHistory(
                context.orderId,
                context.paymentOption.id,
            )
        }
    }

    class Params(
        val paymentContext: PaymentInfo
    )
}
