/*
 * Turns a PaymentSource into the matching PaymentInfo variant, keeping its id and order number and
 * adding the chosen payment method and the amount to pay.
 */
package ru.dalvoza.domain.payment

import billing.PaymentMethodDetails

fun PaymentSource.toPaymentInfo(
    paymentOption: PaymentMethodDetails,
    toPay: Double
): PaymentInfo {
    return when (this) {
        is PaymentSource.CourierDeliverySource -> PaymentInfo.CourierPaymentInfo(deliveryId, orderNumber, toPay, paymentOption)
        is PaymentSource.OrderSource -> PaymentInfo.OrderPaymentInfo(orderId, orderNumber, toPay, paymentOption)
    }
}
