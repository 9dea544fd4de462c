package ru.dalvoza.order.payment.new_screen.presentation

import message.DeliveryMessage
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore

/**
 * One payment method of the select-payment screen as shown: its texts, the bonuses it gives
 * ([bonusText], null: none), why it can't be chosen ([description], only when it isn't available)
 * and whether it is the one selected.
 */
data class PaymentMethodViewModel(
    val method: SelectPaymentMethodStore.PaymentMethod,
    val isAvailable: Boolean,
    val id: String,
    val title: String,
    val bonusText: DeliveryMessage?,
    val subtitle: String?,
    val description: String?,
    val iconUrl: String?,
    val isSelected: Boolean,
)
