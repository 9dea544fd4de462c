package ru.pridano.design.compose.designsystem.summary

import androidx.compose.runtime.Composable
import message.DeliveryMessage

/**
 * The order summary's values as shown: [itemsCount] items worth [itemsLabel], the discounts of the
 * cart, of the payment method and of the promo codes (empty text: none), the [totalPrice], how it
 * is paid ([paymentValue]), the bonuses spent, and whether the card payment button is shown; the
 * delivery's cost and the services' (empty text: none), the button's text and whether it may be tapped.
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
    val deliveryValue: DeliveryMessage,
    val servicesValue: DeliveryMessage,
    val buttonText: DeliveryMessage,
    val isEnabled: Boolean,
) {
    /** The order button's title: the total. */
    val title: DeliveryMessage get() = totalPrice
}

/** The text as the screen shows it. */
@Composable
internal fun DeliveryMessage.asString(): String = resolve()
