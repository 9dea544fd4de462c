package ru.dalvoza.domain.order

import android.os.Parcelable
import billing.PaymentMethodDetails
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.payment.PaymentSource

/**
 * What the payment screen needs to take payment for an order: the order's id and number, the
 * amount to pay, how it is delivered, the payment options offered, an optional QR code and where
 * the payment was started from.
 */
@Parcelize
data class OrderSummary(
    val orderId: String,
    val orderNumber: String,
    val toPay: Double,
    val deliveryType: OrderDeliveryType,
    val paymentOptions: List<PaymentMethodDetails>,
    val qrCode: String?,
    val source: PaymentSource,
) : Parcelable
