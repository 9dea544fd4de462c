/*
 * Describes a payment to make as one of two variants, a courier delivery or an order, both
 * carrying the order number, the amount due and the chosen payment method.
 */
package ru.dalvoza.domain.payment

import billing.PaymentMethodDetails

sealed interface PaymentInfo {
    val paymentOption: PaymentMethodDetails
    val orderNumber: String
    val toPay: Double

    data class CourierPaymentInfo(
        val deliveryId: String,
        override val orderNumber: String,
        override val toPay: Double,
        override val paymentOption: PaymentMethodDetails,
    ) : PaymentInfo {
        /**
         * The text starts with CourierDelivery rather than the class name, the same prefix
         * PaymentSource's courier variant prints, so both read alike in logs.
         */
        override fun toString(): String {
            return "CourierDelivery(deliveryId=$deliveryId, orderNumber=$orderNumber, toPay=$toPay, paymentOption=$paymentOption)"
        }
    }

    data class OrderPaymentInfo(
        val orderId: String,
        override val orderNumber: String,
        override val toPay: Double,
        override val paymentOption: PaymentMethodDetails,
    ) : PaymentInfo  {
        override fun toString(): String {
            return "Order(orderId=$orderId, orderNumber=$orderNumber, toPay=$toPay, paymentOption=$paymentOption)"
        }
    }
}
