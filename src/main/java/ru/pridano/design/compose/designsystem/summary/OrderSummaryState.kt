package ru.pridano.design.compose.designsystem.summary

import message.DeliveryMessage

/**
 * The order summary's values as shown: [itemsCount] items worth [itemsLabel], the discounts of the
 * cart, of the payment method and of the promo codes (empty text: none), the [totalPrice], how it
 * is paid ([paymentValue]), the bonuses spent, and whether the card payment button is shown.
 */
data class OrderSummaryState(
    val itemsCount: Int,
    val itemsLabel: DeliveryMessage,
    val discountValue: DeliveryMessage,
    val paymentDiscountValue: DeliveryMessage,
    val promoDiscountValue: DeliveryMessage,
    val totalPrice: DeliveryMessage,
    val paymentValue: DeliveryMessage,
    val bonusesValue: DeliveryMessage,
    val useSberPay: Boolean,
)
