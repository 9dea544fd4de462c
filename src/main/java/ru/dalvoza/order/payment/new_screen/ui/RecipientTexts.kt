package ru.dalvoza.order.payment.new_screen.ui

import androidx.compose.runtime.Composable
import message.DeliveryMessage
import ru.dalvoza.domain.order.Recipient

/** The message as text, in the composition's context. */
@Composable
internal fun DeliveryMessage.asString(): String = resolve()

/** The card that a recipient's reward goes to: the loyalty card is found by the recipient's phone. */
internal fun Recipient.cardNumber(): String = phone
