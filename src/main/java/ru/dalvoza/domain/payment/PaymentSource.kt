/*
 * Identifies what a payment is for, a courier delivery or an order, as Parcelable values that can
 * be put into a Bundle or Intent.
 */
package ru.dalvoza.domain.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface PaymentSource : Parcelable {

    @Parcelize
    data class CourierDeliverySource(
        val deliveryId: String,
        val orderNumber: String
    ) : PaymentSource {
        override fun toString(): String {
            return "CourierDelivery(deliveryId=$deliveryId, orderNumber=$orderNumber)"
        }
    }

    @Parcelize
    data class OrderSource(
        val orderId: String,
        val orderNumber: String
    ) : PaymentSource  {
        override fun toString(): String {
            return "Order(orderId=$orderId, orderNumber=$orderNumber)"
        }
    }
}
